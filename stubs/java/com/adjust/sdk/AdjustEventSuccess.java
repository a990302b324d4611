// Stand-in for the Adjust SDK (com.adjust.sdk), an ad-attribution service; written here from its callers.
package com.adjust.sdk;

/** What the service answered when it took a tracked event. */
public class AdjustEventSuccess {
    public String message;
    public String timestamp;
    public String adid;
    public String eventToken;

    @Override
    public String toString() {
        return "Message:" + message + " timestamp:" + timestamp + " adid:" + adid + " eventToken:" + eventToken;
    }
}
