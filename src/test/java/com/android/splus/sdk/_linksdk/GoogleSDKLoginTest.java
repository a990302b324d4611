/*
 * Robolectric tests drive PayManager's guest, Google, Facebook, account and email logins, then
 * check the JSON each login passes to its callback and the form fields BackendServer recorded for
 * each path. Each test gets an Activity from init(). login() returns the login's result string,
 * which the tests parse as JSON. started() and answer() catch a screen opened for a result and
 * reply to it, and await() is a bounded wait whose boolean is asserted. Saved login data lasts
 * across a second init() in the same test, which the auto-login tests need. The static URL fields
 * one test changes are put back in finally blocks.
 */
package com.android.splus.sdk._linksdk;

import static com.android.splus.sdk._linksdk.ChannelTestSupport.answer;
import static com.android.splus.sdk._linksdk.ChannelTestSupport.await;
import static com.android.splus.sdk._linksdk.ChannelTestSupport.callback;
import static com.android.splus.sdk._linksdk.ChannelTestSupport.init;
import static com.android.splus.sdk._linksdk.ChannelTestSupport.login;
import static com.android.splus.sdk._linksdk.ChannelTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.android.splus.sdk.apiinterface.APIConstants;
import com.android.splus.sdk.apiinterface.AccountType;
import com.android.splus.sdk.apiinterface.PayManager;
import com.android.splus.sdk.apiinterface.ResourceUtils;
import com.android.splus.sdk.apiinterface.privacyagreement.SPLoginUtil;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import standin.backend.BackendServer;

/** J7: login as guest, Google, Facebook and email, auto login with the saved oauth code, token refresh. */
@RunWith(RobolectricTestRunner.class)
public class GoogleSDKLoginTest {
    /**
     * Runs after every test, pass or fail, so the next test's init() starts from what reset()
     * leaves rather than from this test's logins.
     */
    @After
    public void tearDown() throws Exception {
        ChannelTestSupport.reset();
    }

    @Test
    public void guestLoginThenAutoLoginWithTheSavedOauthCode() throws Exception {
        Activity activity = init();
        // Type "1" is the guest login; its result carries the oauth code that a later launch
        // reuses.
        JSONObject guest = new JSONObject(login(activity, "1"));
        // Asks for more than one character, not just non-empty, so a one-character placeholder
        // code would not pass.
        assertTrue(guest.optString("oauth_code").length() > 1);

        // the next launch finds the saved code and logs the same account in with it
        activity = init();
        // isAutoLogin answers with the string "1" or "0", not a boolean; "1" here means the code
        // saved by the guest login qualifies.
        assertEquals("1", PayManager.getInstance().isAutoLogin());
        JSONObject auto = new JSONObject(login(activity, AccountType.Auto));
        assertEquals(guest.optString("open_id"), auto.optString("open_id"));
        // The code posted to /users/login must be the one the guest login returned, which shows
        // that auto login read the saved value.
        assertEquals(guest.optString("oauth_code"), BackendServer.requests("/users/login").get(0).get("oauth_code"));
    }

    @Test
    public void anExpiredOauthCodeIsRefreshedWithTheSavedRefreshCode() throws Exception {
        Activity activity = init();
        String openId = new JSONObject(login(activity, "1")).optString("open_id");
        // Only the saved oauth code is replaced. The refresh code from the guest login stays, so
        // auto login has to exchange it to get back in.
        SPLoginUtil.put(activity, "oauth_code", "oa-expired");

        activity = init();
        assertEquals("1", PayManager.getInstance().isAutoLogin());
        JSONObject again = new JSONObject(login(activity, AccountType.Auto));
        assertEquals(openId, again.optString("open_id"));
        // Exactly one exchange is allowed: the refreshed code is used directly and is not asked
        // for again.
        assertEquals(1, BackendServer.requests("/users/getOauthCode").size());
    }

    @Test
    public void aLegacyTokenOlderThanThirtyDaysStaysRefused() throws Exception {
        Activity activity = init();
        // Writes the "autoLogin" preferences directly, dated 31 days back: 31L * 24 * 3600 * 1000
        // = 2,678,400,000 ms. The long literal matters because that product overflows int.
        // commit() writes synchronously, so the next call sees the values.
        activity.getSharedPreferences("autoLogin", Context.MODE_PRIVATE).edit().putString("oauth_code", "oa-legacy")
                .putString("udid", "udid-legacy")
                .putString("login_time", String.valueOf(System.currentTimeMillis() - 31L * 24 * 3600 * 1000)).commit();
        assertEquals("0", PayManager.getInstance().isAutoLogin());
        // Asked a second time it still answers "0", so the first check leaves nothing that would
        // let a later check accept the old token.
        assertEquals("0", PayManager.getInstance().isAutoLogin());
    }

    @Test
    public void accountAndEmailLoginRetryTheirOwnAddress() throws Exception {
        Activity activity = init();
        // The real addresses are kept so the finally block can put them back; the fields are
        // static and would otherwise leak into later tests in the same JVM.
        String account = APIConstants.ACCOUNTLOGIN_URL;
        String email = APIConstants.EMAILLOGIN_URL;
        // addresses the stand-in doesn't serve: each login fails as without a network
        APIConstants.ACCOUNTLOGIN_URL = BackendServer.URL + "/down/loginAccount";
        APIConstants.EMAILLOGIN_URL = BackendServer.URL + "/down/loginEmail";
        try {
            // The result holder is thrown away; this test follows the login through recorded
            // requests and the retry dialog instead.
            PayManager.getInstance().login_account(activity, "g100001", "secret", callback(new AtomicReference<>()));
            retryInTheNetworkBox("/down/loginAccount");
            PayManager.getInstance().login_email(activity, "mail@example.com", "123456", callback(new AtomicReference<>()));
            retryInTheNetworkBox("/down/loginEmail");
        } finally {
            APIConstants.ACCOUNTLOGIN_URL = account;
            APIConstants.EMAILLOGIN_URL = email;
        }
    }

    /** Presses retry in the box that the failed login on this path shows; the retry goes to the same path. */
    private static void retryInTheNetworkBox(String path) throws Exception {
        // Waits until the path has exactly one request and an alert is showing. That means the
        // first try failed and its network box is up.
        assertTrue(await(5000, () -> BackendServer.requests(path).size() == 1 && ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        // The positive button is the retry; pressing it must send a second request to the same
        // path.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(await(5000, () -> BackendServer.requests(path).size() == 2));
        // the retry fails too: its box is closed before the next login
        assertTrue(await(5000, () -> ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
    }

    @Test
    public void googleLoginAnswersTheSignInScreen() throws Exception {
        Activity activity = init();
        AtomicReference<String> data = new AtomicReference<>();
        // Type "2" is the Google login; it opens the sign-in screen for a result instead of
        // posting at once.
        PayManager.getInstance().login(activity, "2", callback(data));
        ShadowActivity.IntentForResult signIn = started(activity);
        // Request code 2000 is how the sign-in's result is routed back to the Google login.
        assertEquals(2000, signIn.requestCode);
        answer(signIn, Activity.RESULT_OK, GoogleSignIn.resultIntent("player@example.com", "google-id-1"));
        assertTrue(await(10000, () -> data.get() != null));
        // A successful Google login marks the account as Google-bound with binding_gg "1".
        assertEquals("1", new JSONObject(data.get()).optString("binding_gg"));

        // a cancelled sign-in reports a failure
        data.set(null);
        PayManager.getInstance().login(activity, "2", callback(data));
        answer(started(activity), Activity.RESULT_CANCELED, null);
        assertTrue(await(5000, () -> data.get() != null));
        // The callback helper turns failures into "fail:" plus the code; a cancelled Google
        // sign-in reports code 0.
        assertEquals("fail:0", data.get());
    }

    @Test
    public void facebookLoginAnswersTheLoginScreen() throws Exception {
        Activity activity = init();
        AtomicReference<String> data = new AtomicReference<>();
        // Type "3" is the Facebook login, answered through its login screen just like Google's
        // sign-in.
        PayManager.getInstance().login(activity, "3", callback(data));
        ShadowActivity.IntentForResult screen = started(activity);
        answer(screen, Activity.RESULT_OK, LoginManager.resultIntent("fb-user-1", "fb-token-1", "fb@example.com"));
        assertTrue(await(10000, () -> data.get() != null));
        assertEquals("1", new JSONObject(data.get()).optString("binding_fb"));
        // The Facebook user id from the result intent is what the login posts as fb_openid.
        assertEquals("fb-user-1", BackendServer.requests("/tpGameUsers/loginFB").get(0).get("fb_openid"));

        data.set(null);
        PayManager.getInstance().login(activity, "3", callback(data));
        answer(started(activity), Activity.RESULT_CANCELED, null);
        // This is read without await, so the cancel, with code 1001, must reach the callback while
        // answer() is still running.
        assertEquals("fail:1001", data.get());
    }

    @Test
    public void mailCodeCountdownTicksOnceASecond() throws Exception {
        Activity activity = init();
        // Type "4" opens the email login dialog instead of posting a login.
        PayManager.getInstance().login(activity, "4", callback(new AtomicReference<>()));
        Dialog dialog = ChannelTestSupport.emailDialog(activity);
        // two taps before the first reply: two codes are mailed, one countdown runs
        ChannelTestSupport.mailCode(dialog, "tick@example.com");
        ChannelTestSupport.click(dialog, "link_brid_resetpw_tx_code");
        // After both replies arrive, one second takes the button from 60 to "59s". Two countdowns
        // running together would have gone further.
        assertEquals("59s", countdownAfterASecond(dialog, 2));

        // hidden mid-countdown and shown again: the next code starts its countdown from 60
        LinkEmailLoginDialog.getInstance().hide();
        PayManager.getInstance().login(activity, "4", callback(new AtomicReference<>()));
        Dialog again = ChannelTestSupport.emailDialog(activity);
        ChannelTestSupport.mailCode(again, "tick@example.com");
        // Three replies in all have now come in. "59s" shows this countdown restarted at 60 and
        // did not carry on from the hidden one.
        assertEquals("59s", countdownAfterASecond(again, 3));
    }

    /** The code button's text one second after the replies to the first `sends` code requests came. */
    private static String countdownAfterASecond(Dialog dialog, int sends) throws Exception {
        // Counts this tag's success log lines. ShadowLog keeps them for the whole test, so the
        // count adds up across calls, which is why sends is a running total.
        assertTrue(await(5000, () -> ShadowLog.getLogsForTag("LinkResetPwDialog").stream()
                .filter(l -> l.msg.startsWith("发送验证码成功")).count() == sends));
        // Runs what is already queued first, so the countdown's first tick is scheduled before the
        // clock moves.
        ShadowLooper.idleMainLooper();
        // Moves the main looper's clock one second, which is exactly one tick of the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ((TextView) dialog.findViewById(ResourceUtils.getId(dialog.getContext(), "link_brid_resetpw_tx_code"))).getText().toString();
    }

    @Test
    public void emailLoginDialogWithTheMailedCode() throws Exception {
        Activity activity = init();
        AtomicReference<String> data = new AtomicReference<>();
        PayManager.getInstance().login(activity, "4", callback(data));
        Dialog dialog = ChannelTestSupport.emailDialog(activity);

        // empty field: a hint, nothing sent
        ChannelTestSupport.click(dialog, "link_brid_resetpw_next");
        assertEquals(ResourceUtils.getString(activity, "tp_toast_tip1"), ShadowToast.getTextOfLatestToast());
        // mailCode() returns the code the server mailed, which is used later as the correct entry.
        String mailed = ChannelTestSupport.mailCode(dialog, "mail@example.com");

        // wrong code: the login fails and the dialog stays
        ChannelTestSupport.enterCode(dialog, "wrong");
        assertTrue(await(5000, () -> data.get() != null));
        // A wrong code makes the login fail with code 8002 while the dialog stays open for another
        // try.
        assertEquals("fail:8002", data.get());
        assertTrue(dialog.isShowing());

        data.set(null);
        ChannelTestSupport.enterCode(dialog, mailed);
        assertTrue(await(5000, () -> data.get() != null));
        assertEquals("mail@example.com", new JSONObject(data.get()).optString("email"));
        // The dialog closes after a successful login, but not before the callback, so this is
        // awaited separately.
        assertTrue(await(2000, () -> !dialog.isShowing()));
    }
}
