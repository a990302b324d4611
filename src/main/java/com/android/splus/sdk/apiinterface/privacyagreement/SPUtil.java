/*
 * Stores values in one private SharedPreferences file. put chooses the typed setter from the
 * value's runtime class, and get chooses the getter from the class of its default. A key must
 * therefore be read with a default of the same type it was written with. apply updates memory at
 * once and writes to disk later.
 */
package com.android.splus.sdk.apiinterface.privacyagreement;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's persistent key/value store. get returns a value of the type of its default.
 */
public class SPUtil {
    private static final String FILE_NAME = "link_sdk_data";

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        putValue(editor, key, object);
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        return getValue(context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE), key, defaultObject);
    }

    public static void remove(Context context, String key) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }


    static void putValue(SharedPreferences.Editor editor, String key, Object object) {
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other class is stored as text, so a Double 1.5 becomes "1.5" and a null value
            // becomes the string "null".
            editor.putString(key, String.valueOf(object));
        }
    }

    static Object getValue(SharedPreferences sp, String key, Object defaultObject) {
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Reached for a String or null default; any other default class fails this cast, and a key
        // stored with a non-string type throws ClassCastException from getString.
        return sp.getString(key, (String) defaultObject);
    }
}
