// Stand-in for the Adjust SDK (com.adjust.sdk), an ad-attribution service; written here from its callers.
package com.adjust.sdk;

/** What the service answered when it took a session. */
public class AdjustSessionSuccess {
    public String message;
    public String timestamp;
    public String adid;

    @Override
    public String toString() {
        return "Message:" + message + " timestamp:" + timestamp + " adid:" + adid;
    }
}
