/*
 * Robolectric tests for the rewarded video through IronSource, Facebook sharing, and Firebase push
 * messages with the customer feedback callback. Each test checks the events or strings its
 * callbacks receive and the forms BackendServer recorded. Rewarded video and share tests log in
 * first with the guest type. Log posts go out on worker threads, so each recorded request is
 * awaited before it is read.
 */
package com.android.splus.sdk._linksdk;

import static com.android.splus.sdk._linksdk.ChannelTestSupport.answer;
import static com.android.splus.sdk._linksdk.ChannelTestSupport.await;
import static com.android.splus.sdk._linksdk.ChannelTestSupport.init;
import static com.android.splus.sdk._linksdk.ChannelTestSupport.login;
import static com.android.splus.sdk._linksdk.ChannelTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;

import com.android.splus.sdk.apiinterface.AccountType;
import com.android.splus.sdk.apiinterface.PayManager;
import com.android.splus.sdk.apiinterface.UserDataModel;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.ironsource.mediationsdk.IronSource;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import standin.backend.BackendServer;

/** J12 rewarded video, J17 Facebook link share, J20 push message and customer feedback. */
@RunWith(RobolectricTestRunner.class)
public class GoogleSDKServicesTest {
    @After
    public void tearDown() throws Exception {
        ChannelTestSupport.reset();
    }

    @Test
    public void rewardedVideoReportsItsEventsAndTheReward() throws Exception {
        Activity activity = init();
        List<String> events = new ArrayList<>();
        // The listener gets event codes in order, so the list keeps their sequence for the index
        // checks below.
        PayManager.getInstance().setIronsourceCallBack((code, msg) -> events.add(code));
        login(activity, "1");
        // The ad becomes available only after login; init success must still be the very first
        // event.
        assertTrue(await(5000, () -> events.contains(AccountType.Is_AdAvailable)));
        assertEquals(AccountType.Is_InitSuccess, events.get(0));

        // role data as googleReportRoleData sends it, then the video as showRewardedVideo asks for it
        HashMap<String, Object> role = new HashMap<>();
        role.put("role_id", "r1");
        role.put("server_id", "s1");
        PayManager.getInstance().upload_user_data(role);
        HashMap<String, Object> ad = new HashMap<>();
        // Builds the six keys showRewardedVideo expects. Any key the role lacks becomes "", so
        // role_level, role_name, server_name and ext are "" here.
        for (String k : new String[]{"role_level", "role_id", "role_name", "server_id", "server_name", "ext"}) {
            ad.put(k, role.containsKey(k) ? role.get(k) : "");
        }
        AtomicReference<String> reward = new AtomicReference<>();
        PayManager.getInstance().showRewardedVideo(ad, "", (code, msg) -> reward.set(code + " " + msg));
        assertTrue(await(5000, () -> events.contains(AccountType.Is_AdClosed)));
        // The reward callback's code and message are joined with a space; a granted reward gives
        // "1 1".
        assertEquals("1 1", reward.get());
        assertTrue(events.indexOf(AccountType.Is_AdOpened) < events.indexOf(AccountType.Is_AdComplete));
        // viewEnd is posted in the background after the ad closes, so it is awaited; viewShow must
        // have been posted exactly once.
        assertTrue(await(5000, () -> !BackendServer.requests("/ironsources/viewEnd").isEmpty()));
        assertEquals(1, BackendServer.requests("/ironsources/viewShow").size());
        assertTrue(BackendServer.requests("/ironsources/viewEnd").get(0).get("sdk_ad_id").startsWith("AD"));
    }

    @Test
    public void withoutAVideoTheStoreButtonOpensTheStoreApp() throws Exception {
        Activity activity = init();
        // no video is loaded (IronSource's stand-in may keep one from an earlier test); package 41
        // offers the store
        Field loaded = IronSource.class.getDeclaredField("loadedAd");
        loaded.setAccessible(true);
        loaded.set(null, null);
        // package_id "41" is the package that offers the store when no video is available.
        UserDataModel.getInstance().package_id = "41";
        // Registers a store activity that handles VIEW with a market scheme, so the store intent
        // resolves and the launch can be captured.
        ComponentName store = new ComponentName("com.android.vending", "Details");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(store, filter);

        PayManager.getInstance().showRewardedVideo(new HashMap<>(), "", (code, msg) -> { });
        // Lets the main looper show the no-video dialog before its button is read.
        ShadowLooper.idleMainLooper();
        // The negative button is the store button in this dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), opened.getDataString());
        // The intent must name the store package itself, not just a market address that any
        // handler could take.
        assertEquals("com.android.vending", opened.getPackage());
    }

    @Test
    public void facebookLinkShareLogsItsStartAndSuccess() throws Exception {
        Activity activity = init();
        login(activity, "1");
        PayManager.getInstance().fb_share(AccountType.Share_facebook_link, "https://example.com/invite", "Come and play");
        // An empty RESULT_OK intent is enough for the share to count as successful.
        answer(started(activity), Activity.RESULT_OK, new Intent());
        // One log is posted when the share starts and one when it succeeds, so two requests are
        // expected.
        assertTrue(await(5000, () -> BackendServer.requests("/logs/fbShare").size() == 2));
        // the two log posts run on worker threads, so they may arrive in either order
        Map<String, String> success = BackendServer.requests("/logs/fbShare").stream()
                .filter(r -> !"5010".equals(r.get("step"))).findFirst().get();
        assertEquals("5021", success.get("step"));
        // share_type "1" is what a link share logs as its content.
        assertEquals("{\"share_type\":\"1\"}", success.get("share_content"));
    }

    @Test
    public void shareWithoutAUrlFetchesTheFacebookShareInfoAndSharesItsLink() throws Exception {
        Activity activity = init();
        login(activity, "1");
        // With no link, title or text, the share first fetches the share info and then shares its
        // link.
        PayManager.getInstance().fb_share("", "", "");
        // Only checks that a share screen opened; the captured intent is not needed.
        started(activity); // the Facebook share screen, on the link the share info gave
        assertEquals("facebook", BackendServer.requests("/shares/getInfo").get(0).get("share_platform"));
        assertTrue(await(5000, () -> !BackendServer.requests("/logs/fbShare").isEmpty()));
        // Only the start log is checked, since the share screen is never answered.
        assertEquals("5010", BackendServer.requests("/logs/fbShare").get(0).get("step"));
    }

    @Test
    public void pushMessageGoesToThePushAndFeedbackCallbacks() throws Exception {
        // Only the SDK setup is needed; push handling does not use the Activity.
        init();
        AtomicReference<String> push = new AtomicReference<>();
        AtomicReference<String> feedback = new AtomicReference<>();
        PayManager.getInstance().getPushNotifications(push::set);
        PayManager.getInstance().setCustomerFeedbackCallBack((code, msg) -> feedback.set(code + " " + msg));

        // The feedback callback gets the customer_feedback object from inside notice_data, not the
        // whole pext.
        String pext = "{\"notice_data\":{\"customer_feedback\":{\"data\":{\"ticket\":\"7\"}}}}";
        // The title and body travel in the "gcm.n." extras of a Firebase messaging event intent.
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("gcm.n.title", "Reply").putExtra("gcm.n.body", "We answered you")
                .putExtra("message_id", "m1").putExtra("pext", pext);
        // startCommand runs the service on the test thread, so both callbacks are read below
        // without waiting.
        Robolectric.buildService(NotifyService.class, message).create().startCommand(0, 1);

        JSONObject got = new JSONObject(push.get());
        assertEquals("Reply", got.getString("title"));
        assertEquals(pext, got.getString("pext"));
        // The feedback callback receives code 1 followed by the feedback object as JSON text.
        assertEquals("1 {\"data\":{\"ticket\":\"7\"}}", feedback.get());
        // messageShow is posted in the background, so it is awaited; it carries the message id
        // from the intent.
        assertTrue(await(5000, () -> !BackendServer.requests("/api/message/messageShow").isEmpty()));
        assertEquals("m1", BackendServer.requests("/api/message/messageShow").get(0).get("message_id"));
    }
}
