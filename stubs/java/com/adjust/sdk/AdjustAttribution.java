// Stand-in for the Adjust SDK (com.adjust.sdk), an ad-attribution service; written here from its callers.
package com.adjust.sdk;

/** Where the install came from, and the device id the service gave it. */
public class AdjustAttribution {
    public String trackerToken;
    public String trackerName;
    public String network;
    public String adid;

    @Override
    public String toString() {
        return "tt:" + trackerToken + " tn:" + trackerName + " net:" + network + " adid:" + adid;
    }
}
