// Stand-in for the Facebook Android SDK (com.facebook); written here from its callers.
package com.facebook;

import org.json.JSONObject;

/** The answer of a Graph request: its JSON object, or the error when it has none. */
public class GraphResponse {
    private final JSONObject jsonObject;
    private final String error;

    GraphResponse(JSONObject jsonObject, String error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    @Override
    public String toString() {
        return "{Response: " + (jsonObject != null ? jsonObject : "error: " + error) + "}";
    }
}
