/*
 * Reads and writes typed values in one private SharedPreferences file named by appending
 * .v2.playerprefs to the given bundle id, so "a.b" opens a.b.v2.playerprefs. Missing keys read as
 * "", 0 or 0.
 */
package com.lormetra.sdkAgent;

import android.content.Context;
import android.content.SharedPreferences;

public class GetUnityPlayerPref {
    public SharedPreferences sharedPreference;

    public GetUnityPlayerPref(Context context, String bundleId) {
        sharedPreference = context.getSharedPreferences(bundleId + ".v2.playerprefs", Context.MODE_PRIVATE);
    }

    /**
     * A key that holds a value of another type makes SharedPreferences throw ClassCastException.
     */
    public String getString(String key) {
        if (sharedPreference.contains(key)) {
            return sharedPreference.getString(key, "");
        } else {
            return "";
        }
    }

    public int getInt(String key) {
        if (sharedPreference.contains(key)) {
            return sharedPreference.getInt(key, 0);
        } else {
            return 0;
        }
    }

    public float getFloat(String key) {
        if (sharedPreference.contains(key)) {
            return sharedPreference.getFloat(key, 0);
        } else {
            return 0;
        }
    }

    /**
     * apply updates memory at once and writes to disk in the background, so a getter called right
     * after sees the new value.
     */
    public void setString(String key, String value) {
        SharedPreferences.Editor edit = sharedPreference.edit();
        edit.putString(key, value);
        edit.apply();
    }

    public void setInt(String key, int value) {
        SharedPreferences.Editor edit = sharedPreference.edit();
        edit.putInt(key, value);
        edit.apply();
    }

    public void setFloat(String key, float value) {
        SharedPreferences.Editor edit = sharedPreference.edit();
        edit.putFloat(key, value);
        edit.apply();
    }
}
