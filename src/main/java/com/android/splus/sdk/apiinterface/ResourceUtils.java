/*
 * Looks up the app's resources by name at run time with Resources.getIdentifier against the
 * context's own package. getIdentifier gives 0 for an unknown name, and the int getters return
 * that 0 unchanged.
 */
package com.android.splus.sdk.apiinterface;

import android.app.Activity;
import android.content.Context;

public class ResourceUtils {
    /**
     * An unknown name gives id 0, which Resources.getString rejects with
     * Resources.NotFoundException.
     */
    public static String getString(Context mActivity,String name){
        return mActivity.getResources()
                .getString(mActivity.getResources().getIdentifier(name, "string", mActivity.getPackageName()));
    }
    public static int getId(Context mActivity,String name){
        return mActivity.getResources().getIdentifier(name, "id", mActivity.getPackageName());
    }
    public static int getDrawable(Context mActivity,String name){
        return mActivity.getResources()
                .getIdentifier(name, "drawable",  mActivity.getPackageName());
    }
    public static int getAnim(Context mActivity,String name){
        return mActivity.getResources()
                .getIdentifier(name, "anim",  mActivity.getPackageName());
    }

    public static int getResourceId(Context ctx, String name, String type){
        return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
    }

    /**
     * 按资源名称查找视图。
     */
    public static <T> T findViewByIdName(Context ctx, Class<T> c, String name){
        // Returns null for an unknown name. ctx must be an Activity, and a view not of type c
        // becomes an IllegalArgumentException.
        int id = getResourceId(ctx, name, "id");
        if(id == 0){
            return null;
        }

        try {
            return c.cast(((Activity) ctx).findViewById(id));

        } catch(ClassCastException e){
            throw new IllegalArgumentException("Resource of this name and id is not of the correct type", e);
        }
    }

    public static String getRawResourcePath(Context ctx, String name){
        int id = ctx.getResources().getIdentifier(name, "raw", ctx.getPackageName());
        if(id != 0){
            return "android.resource://" + ctx.getPackageName() + "/" + id;
        }
        return null;
    }

    /**
     * 通过名称获取布局资源的id。 用于加载布局。
     */
    public static int getLayout(Context mActivity, String name) {
        return mActivity.getResources().getIdentifier(name, "layout", mActivity.getPackageName());
    }
}
