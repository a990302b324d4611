/*
 * Static wrappers that pass tag and message to Android's Log at debug or error level.
 */
package com.android.splus.sdk.apiinterface;

import android.util.Log;

public class SDKLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
