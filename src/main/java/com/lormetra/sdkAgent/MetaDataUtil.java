package com.lormetra.sdkAgent;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MetaDataUtil {

    private MetaDataUtil() {
    }

    /**
     * 根据apk包名获取对应渠道号meta data信息
     * @param ctx
     * @param key
     * @return 返回metaData值
     */
    public static int getInt(Context ctx, String key){
        // A missing key gives 0, and a failed package lookup also leaves 0.
        int value = 0;
        try {
            ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            value = appInfo.metaData.getInt(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * 根据apk包名获取对应渠道号meta data信息
     * @param ctx
     * @param key
     * @return 返回metaData值
     */
    public static String getString(Context ctx, String key){
        // The "" default only survives a failed package lookup. A missing key returns null from
        // getString.
        String value = "";
        try {
            ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            value = appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Same lookup as getString, minus the first character. For example, a stored "x12345" returns
     * "12345". A failed package lookup returns "", and a missing key null, as getString.
     */
    public static String getLongNumber(Context ctx, String key){
        String value = "";
        try {
            ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            value = appInfo.metaData.getString(key);
            // drop the leading prefix character of the stored value
            value = value == null ? null : value.substring(1);
        } catch (PackageManager.NameNotFoundException e) {

        }

        return value;
    }
}
