/*
 * Robolectric tests that bind third-party accounts to a logged-in guest and then unbind them, plus
 * logout. Each test inits the SDK and logs in as type "1" before acting. The bind then resolves
 * one of two ways: a faked activity result from the sign-in library, or by walking the email
 * dialog against the local BackendServer. Results come back as "code message" strings in atomic
 * references, polled with await. The helper then checks that the returned account JSON flips its
 * binding flag to "1", and back to "0" after unbinding.
 */
package com.android.splus.sdk._linksdk;

import static com.android.splus.sdk._linksdk.ChannelTestSupport.answer;
import static com.android.splus.sdk._linksdk.ChannelTestSupport.await;
import static com.android.splus.sdk._linksdk.ChannelTestSupport.init;
import static com.android.splus.sdk._linksdk.ChannelTestSupport.login;
import static com.android.splus.sdk._linksdk.ChannelTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.android.splus.sdk.apiinterface.PayManager;
import com.android.splus.sdk.apiinterface.privacyagreement.SPLoginUtil;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.atomic.AtomicReference;

import standin.backend.BackendServer;

/** J9 and J10: bind and unbind Google, Facebook and email to a guest account; logout. */
@RunWith(RobolectricTestRunner.class)
public class GoogleSDKBindTest {
    /**
     * Holds "<code> <msg>" from the bind callback; null until the callback fires.
     */
    private final AtomicReference<String> bound = new AtomicReference<>();
    private Activity activity;

    @After
    public void tearDown() throws Exception {
        ChannelTestSupport.reset();
    }

    private void bind(String type) throws Exception {
        activity = init();
        login(activity, "1");
        // The type strings used below are "1" for Google, "3" for Facebook and "4" for email.
        PayManager.getInstance().bandAccount(activity, type, (code, msg) -> bound.set(code + " " + msg));
    }

    /** The bind result sets the account's binding flag; unbinding clears it. */
    private void assertBoundThenUnbind(String flag, String type) throws Exception {
        assertTrue(await(10000, () -> bound.get() != null));
        // Success is code 1. The message is kept as the assertion text so a failure shows the
        // reply.
        assertTrue(bound.get(), bound.get().startsWith("1 "));
        // substring(2) drops the one-digit code and the space. For example, "1 {"binding_gg":"1"}"
        // yields JSON whose flag reads "1".
        assertEquals("1", new JSONObject(bound.get().substring(2)).optString(flag));
        AtomicReference<String> unbound = new AtomicReference<>();
        // Unbinding uses the same type string as the bind.
        PayManager.getInstance().unbandAccount(activity, type, (code, msg) -> unbound.set(code + " " + msg));
        assertTrue(await(5000, () -> unbound.get() != null));
        assertTrue(unbound.get(), unbound.get().startsWith("1 "));
        assertEquals("0", new JSONObject(unbound.get().substring(2)).optString(flag));
    }

    @Test
    public void bindAndUnbindGoogle() throws Exception {
        bind("1");
        ShadowActivity.IntentForResult signIn = started(activity);
        // Sign-in is started for result with request code 3000. That code is passed back through
        // answer so PayManager routes it.
        assertEquals(3000, signIn.requestCode);
        // The test library's helper builds a successful sign-in result carrying an email and an
        // id.
        answer(signIn, Activity.RESULT_OK, GoogleSignIn.resultIntent("player@example.com", "google-id-2"));
        assertBoundThenUnbind("binding_gg", "1");
    }

    @Test
    public void bandGoogleReportsToTheCallbackItIsGiven() throws Exception {
        activity = init();
        login(activity, "1");
        // Calls GoogleSDK directly to show that the result goes to the callback passed here.
        GoogleSDK.getInstance().bandGoogle(activity, (code, msg) -> bound.set(code + " " + msg), "1");
        answer(started(activity), Activity.RESULT_OK, GoogleSignIn.resultIntent("own@example.com", "google-id-own"));
        assertBoundThenUnbind("binding_gg", "1");
    }

    @Test
    public void bindAndUnbindFacebook() throws Exception {
        bind("3");
        // A faked login result with user id, token and email, answered to whatever activity the
        // bind started.
        answer(started(activity), Activity.RESULT_OK, LoginManager.resultIntent("fb-user-2", "fb-token-2", "fb2@example.com"));
        assertBoundThenUnbind("binding_fb", "3");
    }

    @Test
    public void bindAndUnbindEmailThroughTheDialog() throws Exception {
        bind("4");
        Dialog dialog = ChannelTestSupport.emailDialog(activity);
        // mailCode types the address and returns the code the backend mailed; enterCode submits it
        // with next.
        ChannelTestSupport.enterCode(dialog, ChannelTestSupport.mailCode(dialog, "bind@example.com"));
        assertBoundThenUnbind("binding_email", "4");
        // The email dialog closes once the bind completes.
        assertTrue(await(2000, () -> !dialog.isShowing()));
    }

    @Test
    public void logoutEndsTheSessionAndTheAutoLogin() throws Exception {
        activity = init();
        login(activity, "1");
        // A successful login turns auto-login on ("1").
        assertEquals("1", PayManager.getInstance().isAutoLogin());
        AtomicReference<Boolean> out = new AtomicReference<>(false);
        PayManager.getInstance().logout(() -> out.set(true));
        assertTrue(await(5000, out::get));
        // Logout clears the stored oauth_code, so no auto-login can follow.
        assertEquals("", SPLoginUtil.get(activity, "oauth_code", ""));
        // Exactly one logout request reached the backend.
        assertEquals(1, BackendServer.requests("/tpGameBindings/logOut").size());
    }
}
