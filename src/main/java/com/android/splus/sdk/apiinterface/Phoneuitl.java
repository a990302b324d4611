/*
 * Stateless helpers that read device, build, locale and package values from Android on each call;
 * nothing is cached, so every call queries the system again. The package lookups turn any failure
 * into an empty string instead of throwing.
 */
package com.android.splus.sdk.apiinterface;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static device and app values used in requests and checks.
 */
public class Phoneuitl {

    /**
     * True for a non-null, non-empty string.
     */
    public static boolean not_empty(String str) {
        return str != null && str.length() > 0;
    }

    public static int getSysApi() {
        return Build.VERSION.SDK_INT;
    }

    public static String getModelName() {
        return Build.MODEL;
    }

    public static String getDeviceName() {
        return Build.DEVICE;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * Client time in seconds since the epoch, as a string.
     */
    public static String getCurrencyTime() {
        // Integer division drops the milliseconds, so 12345678 ms becomes "12345".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * Time-zone id, e.g. "Asia/Shanghai".
     */
    public static String getTimeZone_id() {
        return TimeZone.getDefault().getID();
    }

    /**
     * Upper-case country code of the SIM, or of the locale when there is no SIM country.
     */
    public static String getCountryZipCode(Context context) {
        String country = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A null or empty SIM country, as on a device without a SIM, falls through to the locale
        // check below.
        if (tm != null && tm.getSimCountryIso() != null) {
            country = tm.getSimCountryIso();
        }
        if (country.length() == 0) {
            country = Locale.getDefault().getCountry();
        }
        // Locale.US keeps upper-casing the same whatever the device language, so "us" becomes
        // "US"; if the locale has no country either, "" is returned.
        return country.toUpperCase(Locale.US);
    }

    public static String getVersionName(Context context) {
        try {
            // Flag 0 asks for no extra package data; a lookup failure is caught below along with
            // any other exception and yields "".
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionCode is an int and is returned as its decimal string, so 42 gives "42".
            return String.valueOf(info.versionCode);
        } catch (Exception e) {
            return "";
        }
    }

    public static String get_androidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * True when the screen is in portrait orientation.
     */
    public static boolean is_pro(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isNotifyEnabled(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager.areNotificationsEnabled();
    }

    /**
     * Name of this app's process, which is its package name unless the manifest names another
     * process.
     */
    public static String getAppProcessName(Context context) {
        // The process is matched by pid among the running processes; when the list is null or
        // nothing matches, the package name is returned.
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return context.getPackageName();
    }
}
