/*
 * Uses the same typed put and get as SPUtil, through its putValue and getValue, but in a separate
 * private preferences file. Values therefore follow SPUtil's type rules, and clear empties only
 * this file.
 */
package com.android.splus.sdk.apiinterface.privacyagreement;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The login store (oauth_code, login_time, udid), kept apart from SPUtil so that logout can clear
 * it alone.
 */
public class SPLoginUtil {
    private static final String FILE_NAME = "link_sdk_login";

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        SPUtil.putValue(editor, key, object);
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        return SPUtil.getValue(context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE), key, defaultObject);
    }


    public static void clear(Context context) {
        // Removes every key in this file only; nothing in SPUtil's file is touched.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
