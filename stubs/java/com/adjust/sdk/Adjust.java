// Stand-in for the Adjust SDK (com.adjust.sdk), an ad-attribution service; written here from its callers.
// The service side is this process: on start it gives the install a device id (adid) kept in the app's
// preferences, reports the session, and reports the attribution the first time (organic, or the default
// tracker); tracked events are reported taken. Listeners are called on the main thread. No server here refuses
// a session or an event.
package com.adjust.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class Adjust {
    private static final String TAG = "Adjust";
    private static final long SESSION_INTERVAL_MS = 30 * 60 * 1000L;

    private static AdjustConfig config;
    private static String adid;
    private static String pushToken;
    private static long pausedAt;
    private static final List<AdjustEvent> waiting = new ArrayList<>();
    private static final List<AdjustThirdPartySharing> sharing = new ArrayList<>();

    public static synchronized void onCreate(AdjustConfig c) {
        if (c.appToken == null || c.appToken.isEmpty()) {
            Log.e(TAG, "Missing App Token");
            return;
        }
        config = c;
        final String tracker = c.defaultTracker;
        SharedPreferences prefs = c.context.getSharedPreferences("adjust_standin", Context.MODE_PRIVATE);
        adid = prefs.getString("adid", null);
        final boolean firstStart = adid == null;
        if (firstStart) {
            // In this stub the adid is a random id made locally at first start, whereas in the
            // Adjust SDK it comes from Adjust's backend.
            adid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("adid", adid).apply();
        }
        info("start " + c.environment + " app " + c.appToken + (c.secretId != 0 ? " signed by secret " + c.secretId : ""));
        // In this stub, session success (and attribution on first start) is reported with no
        // network call. The Adjust SDK reports these after its servers answer.
        post(new Runnable() {
            @Override
            public void run() {
                trackSession();
                if (firstStart && config.onAttributionChangedListener != null) {
                    AdjustAttribution a = new AdjustAttribution();
                    a.trackerToken = tracker;
                    a.trackerName = tracker != null ? tracker : "Organic";
                    a.network = tracker != null ? tracker : "Organic";
                    a.adid = adid;
                    config.onAttributionChangedListener.onAttributionChanged(a);
                }
            }
        });
    }

    /** A new session starts when the app comes back after 30 minutes; events held while paused are sent. */
    public static synchronized void onResume() {
        if (config == null) {
            return;
        }
        if (pausedAt > 0 && System.currentTimeMillis() - pausedAt >= SESSION_INTERVAL_MS) {
            post(new Runnable() {
                @Override
                public void run() {
                    trackSession();
                }
            });
        }
        pausedAt = 0;
        for (AdjustEvent e : waiting) {
            send(e);
        }
        waiting.clear();
    }

    public static synchronized void onPause() {
        pausedAt = System.currentTimeMillis();
    }

    public static synchronized void trackEvent(AdjustEvent event) {
        if (config == null) {
            Log.e(TAG, "Adjust not initialized correctly");
        } else if (event.eventToken == null || event.eventToken.isEmpty()) {
            Log.e(TAG, "Missing Event Token");
        } else if (pausedAt > 0 && !config.sendInBackground) {
            waiting.add(event);
        } else {
            send(event);
        }
    }

    public static synchronized void trackThirdPartySharing(AdjustThirdPartySharing s) {
        sharing.add(s);
        info("third-party sharing " + s.isEnabled + " " + s.granularOptions);
    }

    public static synchronized void setPushToken(String token, Context context) {
        // In this stub the token is only kept and logged, whereas the Adjust SDK sends it to its
        // servers.
        pushToken = token;
        info("push token " + token);
    }

    /** The device id, once the SDK has started. */
    public static synchronized String getAdid() {
        return adid;
    }

    private static void send(final AdjustEvent event) {
        info("event " + event.eventToken + " " + event.callbackParameters);
        // In this stub an event counts as tracked without being sent anywhere.
        post(new Runnable() {
            @Override
            public void run() {
                if (config.onEventTrackingSucceededListener != null) {
                    AdjustEventSuccess s = new AdjustEventSuccess();
                    s.message = "Event tracked";
                    s.timestamp = now();
                    s.adid = adid;
                    s.eventToken = event.eventToken;
                    config.onEventTrackingSucceededListener.onFinishedEventTrackingSucceeded(s);
                }
            }
        });
    }

    private static void trackSession() {
        if (config.onSessionTrackingSucceededListener != null) {
            AdjustSessionSuccess s = new AdjustSessionSuccess();
            s.message = "Session tracked";
            s.timestamp = now();
            s.adid = adid;
            config.onSessionTrackingSucceededListener.onFinishedSessionTrackingSucceeded(s);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'Z", Locale.US).format(new Date());
    }

    private static void info(String message) {
        if (config == null || config.logLevel != LogLevel.WARN) {
            Log.i(TAG, message);
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
