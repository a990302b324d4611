// Stand-in for the Adjust SDK (com.adjust.sdk), an ad-attribution service; written here from its callers.
package com.adjust.sdk.oaid;

import android.content.Context;
import android.util.Log;

/** Lets the SDK read the OAID, the advertising id of devices without Google Play services. */
public class AdjustOaid {
    private static boolean readOaid;

    public static void readOaid(Context context) {
        readOaid = true;
        Log.d("Adjust", "OAID reading enabled");
    }
}
