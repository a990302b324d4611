/*
 * Answers two questions for each device vendor: whether the screen has a notch, and how deep it is
 * in px. Each has-check probes one source and returns plain false when that source is absent. The
 * sources are reflection on a vendor class, a package-manager feature, a system property, a
 * framework resource, a global setting, or the brand name plus the window's DisplayCutout. Nine of
 * the eleven size getters return the framework status_bar_height dimension. The other two measure
 * the live cutout, so they read 0 until the window is attached. Nothing is cached, so each call
 * asks the system again.
 */
package com.garvalio.jfe.and;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * Notch checks for CommonUtil.getNotchInfo, one per vendor. Each asks the device it runs on: the
 * vendor's own class, system property, feature or resource, or the window's display cutout. A
 * missing vendor API answers false. Sizes are in px: the status bar height, or the cutout's
 * safe inset where the window is at hand.
 */
public class NotchScreenUtil {

    /**
     * Used only by getSystemProperty to log a failed reflective lookup.
     */
    private static final String TAG = "NotchScreenUtil";

    public static boolean hasNotchInScreenAtHuawei(Context context) {
        try {
            // Loading through the context's class loader means a device without this class throws
            // ClassNotFoundException, which lands in the catch below.
            Class<?> c = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            // Static method, hence the null receiver. If it returned null, the unboxing would
            // throw inside the try and so also yield false.
            return (Boolean) c.getMethod("hasNotchInScreen").invoke(null);
        } catch (Exception e) {
            // Any reflective failure, whether a missing class, a missing method or an invocation
            // error, counts as no notch.
            return false;
        }
    }

    public static int getNotchSizeAtHuawei(Context context) {
        return getStatusBarHeight(context.getResources());
    }

    public static boolean hasNotchInScreenAtOppo(Context context) {
        // A feature the system declares. On other devices this simply returns false, with no
        // exception.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public static int getNotchSizeAtOppo() {
        // Reads the framework resources rather than the app's, so no context is needed. The
        // "android" identifier resolves the same way.
        return getStatusBarHeight(Resources.getSystem());
    }

    public static boolean hasNotchInScreenAtVivo(Context context) {
        try {
            Class<?> c = context.getClassLoader().loadClass("android.util.FtFeature");
            // 0x20: the vendor's notch feature flag
            return (Boolean) c.getMethod("isFeatureSupport", int.class).invoke(null, 0x20);
        } catch (Exception e) {
            return false;
        }
    }

    public static int getNotchSizeAtVivo(Context context) {
        return getStatusBarHeight(context.getResources());
    }

    public static boolean hasNotchInScreenAtXiaomi(Activity activity) {
        // A failed lookup yields "", and a null would also fail this equals, so only an exact "1"
        // means a notch.
        return "1".equals(getSystemProperty("ro.miui.notch"));
    }

    public static int getNotchSizeAtXiaomi(Context context) {
        return getStatusBarHeight(context.getResources());
    }

    public static boolean hasNotchInScreenAtMeizu(Activity activity) {
        try {
            // Class.forName uses this class's loader, unlike the context loader used by the other
            // reflective probes.
            Class<?> c = Class.forName("flyme.config.FlymeFeature");
            // A static boolean field read with a null receiver. Any missing class or field falls
            // to the catch.
            return c.getField("IS_FRINGE_DEVICE").getBoolean(null);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True when the user has chosen to hide the notch in the system settings.
     */
    public static boolean isHideNothcAtMeizu(Activity activity) {
        // A missing setting reads as the default 0, which counts as not hidden.
        return Settings.Global.getInt(activity.getContentResolver(), "mz_fringe_hide", 0) == 1;
    }

    public static int getNotchSizeAtMeizu(Context context) {
        return getStatusBarHeight(context.getResources());
    }

    public static boolean hasNotchAtLenovoAndMotorola(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("config_screen_has_notch", "bool", "android");
        // getIdentifier returns 0 when the resource does not exist, so id > 0 keeps getBoolean
        // from throwing NotFoundException.
        return id > 0 && res.getBoolean(id);
    }

    public static int getNotchSizeAtLenovoMotorola(Context context) {
        return getStatusBarHeight(context.getResources());
    }

    public static boolean hasNotchInScreenAtNubia(Activity activity) {
        // The brand check comes first. The cutout check then also needs API 28 and an attached
        // window, so this returns false if called too early.
        return "nubia".equalsIgnoreCase(Build.MANUFACTURER) && getCutout(activity) != null;
    }

    public static int getNotchSizeAtNubia(Context context) {
        return getStatusBarHeight(context.getResources());
    }

    public static boolean hasNotchInScreenAtOnePlus(Activity activity) {
        return "OnePlus".equalsIgnoreCase(Build.MANUFACTURER) && getCutout(activity) != null;
    }

    public static int getNotchSizeAtOnePlus(Context context) {
        return getStatusBarHeight(context.getResources());
    }

    public static boolean hasNotchAtSmartisan(Context context) {
        try {
            Class<?> c = context.getClassLoader().loadClass("smartisanos.api.DisplayUtilsSmt");
            // The feature constant is read from the class itself rather than hard-coded.
            int feature = c.getField("FEATURE_ROUNDED_CORNER").getInt(null);
            return (Boolean) c.getMethod("isFeatureSupport", int.class).invoke(null, feature);
        } catch (Exception e) {
            return false;
        }
    }

    public static int getNotchSizeAtSmartisan(Context context) {
        return getStatusBarHeight(context.getResources());
    }

    /**
     * Samsung describes the cutout in the framework string config_mainBuiltInDisplayCutout.
     */
    public static boolean hasNotchSamsung(Context context) {
        // Other brands return false without touching resources.
        if (!"samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
            return false;
        }
        Resources res = context.getResources();
        int id = res.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
        // The string must exist (id > 0) and be non-empty; an empty config means no cutout is
        // described.
        return id > 0 && !res.getString(id).isEmpty();
    }

    public static int getNotchSizeSamsung(Activity activity) {
        // Measured from the live cutout, so it is 0 before the window is attached or below API 28.
        return getCutoutSize(activity);
    }

    public static boolean hasNotchAtGoogle(Activity activity) {
        // Holds on any API 28+ device whose attached window reports a cutout, whatever the brand.
        return getCutout(activity) != null;
    }

    public static int getNotchSizeGoogle(Activity activity) {
        return getCutoutSize(activity);
    }

    private static int getStatusBarHeight(Resources res) {
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // A missing dimen gives 0 px. Otherwise the value is converted to px, for example 24dp at
        // density 3.0 gives 72.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            // Reflective call to the hidden static SystemProperties.get(String).
            return (String) c.getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            Log.e(TAG, "SystemProperties: " + e.getMessage());
            // Failure reads as empty, so callers comparing with "1" get false.
            return "";
        }
    }

    /**
     * The window's display cutout (API 28+), or null when there is none or the window is not
     * attached yet.
     */
    private static DisplayCutout getCutout(Activity activity) {
        // WindowInsets.getDisplayCutout exists only from API 28, so older devices report no
        // cutout.
        if (Build.VERSION.SDK_INT < 28) {
            return null;
        }
        // getRootWindowInsets is null until the decor view is attached, for example during
        // onCreate.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    /**
     * The cutout's depth: its largest safe inset, whichever edge it sits on.
     */
    private static int getCutoutSize(Activity activity) {
        DisplayCutout cutout = getCutout(activity);
        if (cutout == null) {
            return 0;
        }
        // For example, safe insets of top 80, bottom 0, left 0 and right 0 give 80. In landscape
        // with left 80 and the rest 0, the result is also 80.
        return Math.max(Math.max(cutout.getSafeInsetTop(), cutout.getSafeInsetBottom()),
                Math.max(cutout.getSafeInsetLeft(), cutout.getSafeInsetRight()));
    }
}
