// Stand-in for the ironSource / LevelPlay mediation SDK (com.ironsource.mediationsdk); written here from its callers.
// Plain ad service: init completes and loads one rewarded video; showing it plays it through (opened, rewarded,
// closed), then the next one loads. Showing with no video loaded fails.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class IronSource {
    private static final String TAG = "IronSource";
    private static final String DEFAULT_PLACEMENT = "DefaultRewardedVideo";

    private static final Map<String, String> metaData = new HashMap<>();
    private static boolean consent;
    private static String userId;
    private static String dynamicUserId;
    private static IronSourceSegment segment;
    private static LogListener logListener;
    private static LevelPlayRewardedVideoListener rewardedVideoListener;
    private static AdInfo loadedAd;
    private static boolean showing;

    public static void setConsent(boolean c) {
        consent = c;
        log("setConsent(" + c + ")");
    }

    public static void setMetaData(String key, String value) {
        metaData.put(key, value);
        log("setMetaData(" + key + ", " + value + ")");
    }

    public static void setUserId(String id) {
        userId = id;
        log("setUserId(" + id + ")");
    }

    public static void setDynamicUserId(String id) {
        dynamicUserId = id;
        log("setDynamicUserId(" + id + ")");
    }

    public static void setSegment(IronSourceSegment s) {
        segment = s;
        log("setSegment(" + s + ")");
    }

    public static void setLogListener(LogListener listener) {
        logListener = listener;
    }

    public static void setLevelPlayRewardedVideoListener(LevelPlayRewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
        log("shouldTrackNetworkState(" + track + ")");
    }

    public static void setAdaptersDebug(boolean debug) {
        log("setAdaptersDebug(" + debug + ")");
    }

    /** Completes, then loads a rewarded video and reports it available. */
    public static void init(Activity activity, String appKey, final InitializationListener listener) {
        log("init(" + appKey + ") userId=" + userId + " consent=" + consent);
        // Unlike the real SDK, which fetches its configuration over the network, this stub
        // contacts no server: the appKey is only logged, init completes on the next main-looper
        // turn and a made-up ad loads at once.
        post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete();
                loadRewardedVideo();
            }
        });
    }

    /** The test suite opens only for an app that set the meta-data is_test_suite to "enable". */
    public static void launchTestSuite(Context context) {
        // The real SDK opens its test-suite screen here; this stub only logs.
        log("launchTestSuite: " + ("enable".equals(metaData.get("is_test_suite")) ? "opened" : "not enabled"));
    }

    public static boolean isRewardedVideoAvailable() {
        return loadedAd != null;
    }

    public static void showRewardedVideo() {
        showRewardedVideo(DEFAULT_PLACEMENT);
    }

    public static void showRewardedVideo(String placementName) {
        log("showRewardedVideo(" + placementName + ") dynamicUserId=" + dynamicUserId);
        final LevelPlayRewardedVideoListener l = rewardedVideoListener;
        if (showing || loadedAd == null) {
            final IronSourceError error = showing
                    ? new IronSourceError(1022, "Cannot show an RV while another RV is showing")
                    : new IronSourceError(1023, "Show RV called when there are no available ads to show");
            post(new Runnable() {
                @Override
                public void run() {
                    if (l != null) {
                        l.onAdShowFailed(error, new AdInfo("", "", "", "", "", "", null, "", "", "", ""));
                    }
                }
            });
            return;
        }
        final AdInfo ad = loadedAd;
        // The reward is fixed here, where the real SDK reads it from the placement's server
        // settings.
        final Placement placement = new Placement(placementName, "Virtual Item", 1);
        loadedAd = null;
        showing = true;
        // No ad is shown, unlike the real full-screen ad: opened, rewarded and closed all fire in
        // one main-thread task.
        post(new Runnable() {
            @Override
            public void run() {
                showing = false;
                if (l != null) {
                    l.onAdOpened(ad);
                    l.onAdRewarded(placement, ad);
                    l.onAdClosed(ad);
                    l.onAdUnavailable();
                }
                loadRewardedVideo();
            }
        });
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void onResume(Activity activity) {
        log("onResume(" + activity.getLocalClassName() + ")");
    }

    public static void onPause(Activity activity) {
        log("onPause(" + activity.getLocalClassName() + ")");
    }

    private static void loadRewardedVideo() {
        loadedAd = new AdInfo(UUID.randomUUID().toString(), "rewarded_video", "ironsource", "Bidding", "0",
                Locale.getDefault().getCountry(), 0.0, "BID", "A", segment != null ? segment.segmentName : "", "");
        if (rewardedVideoListener != null) {
            rewardedVideoListener.onAdAvailable(loadedAd);
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static void log(String message) {
        Log.d(TAG, message);
        if (logListener != null) {
            logListener.onLog(IronSourceLogger.IronSourceTag.API, message, 1);
        }
    }
}
