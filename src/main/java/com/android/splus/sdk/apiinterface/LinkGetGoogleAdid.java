package com.android.splus.sdk.apiinterface;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Reads the Google advertising id through Play services. It must run off the main thread, and it
 * throws when Google Play is not installed or its service cannot be reached; callers catch that
 * and go on without an id.
 */
public class LinkGetGoogleAdid {

    public static String getGoogleAdId(Context context) throws Exception {
        return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
    }
}
