// Stand-in for the ironSource / LevelPlay mediation SDK (com.ironsource.mediationsdk); written here from its callers.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

/** Checks that the app is set up for ads: here, the network permissions the SDK needs. */
public class IntegrationHelper {
    private static final String TAG = "IntegrationHelper";

    public static void validateIntegration(Activity activity) {
        for (String p : new String[]{"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE"}) {
            boolean ok = activity.getPackageManager().checkPermission(p, activity.getPackageName())
                    == PackageManager.PERMISSION_GRANTED;
            Log.i(TAG, p + (ok ? " - VERIFIED" : " - MISSING"));
        }
    }
}
