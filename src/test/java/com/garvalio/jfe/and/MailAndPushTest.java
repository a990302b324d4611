/*
 * Exercises mailed verification codes and push messages against the backend. Each call is judged
 * by recorded requests, toasts, logs or LinkTpHttpCallBack results. The mail test logs in, asks
 * for a code, checks a wrong and the right code, binds the email with each, then resets the
 * password with a fresh code, so its steps must stay in that order. The push tests check the token
 * upload at start and a splash opened with notification extras, whose payload is looked for in the
 * log once googleLogin has run.
 */
package com.garvalio.jfe.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.splus.sdk._linksdk.ChannelTestSupport;
import com.android.splus.sdk.apiinterface.PayManager;
import com.android.splus.sdk.apiinterface.ResourceUtils;
import com.android.splus.sdk.apiinterface.UserDataModel;
import com.android.splus.sdk.apiinterface.splash.LinkSplashActivity;
import com.android.splus.sdk.apiinterface.tp_account.LinkTpHttpCallBack;
import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import standin.backend.BackendServer;

/** J8 mailed codes, email binding and password reset; J20 push token, splash push extras, googleGetPushNotifications. */
@RunWith(RobolectricTestRunner.class)
public class MailAndPushTest extends GameTestSupport {

    @Test
    public void mailCodeIsCheckedThenBindsTheEmailAndResetsThePassword() throws Exception {
        UnityPlayerActivity game = startGame();
        GoogleUtil.googleLogin("1");
        await("authCodeCallback");
        // nanoTime makes the address new on every run, so the backend holds no earlier code or
        // binding for it.
        String email = "mail" + System.nanoTime() + "@example.com";
        String code = mailCode(email);
        // The expected toast text is read from the enter_code7 string resource, so a change to
        // that text still matches.
        String sent = ResourceUtils.getString(game, "enter_code7");
        assertTrue(ChannelTestSupport.await(5000, () -> sent.equals(ShadowToast.getTextOfLatestToast())));

        // GoogleUtil's code callbacks tell the scripts nothing: the server's checks are what the calls leave.
        GoogleUtil.googleCheckMailCode(email, "", "x" + code);
        GoogleUtil.googleCheckMailCode(email, "", code);
        // Both codes must appear as vcode for this email. Comparing sets ignores order and
        // repeats.
        boolean both = ChannelTestSupport.await(5000, () -> BackendServer.requests("/vcodes/validation").stream()
                .filter(f -> email.equals(f.get("communication_account"))).map(f -> f.get("vcode"))
                .collect(Collectors.toSet()).equals(Set.of("x" + code, code)));
        // The recorded requests serve as the failure message, to show what did arrive.
        assertTrue(BackendServer.requests("/vcodes/validation").toString(), both);

        AtomicReference<String> bind = new AtomicReference<>();
        // The wrong code must fail with code 0. getAndSet(null) clears the holder, so the next
        // wait sees only the second answer.
        PayManager.getInstance().bind_email(game, email, "x" + code, into(bind));
        assertTrue(ChannelTestSupport.await(5000, () -> bind.get() != null));
        assertEquals("fail:0", bind.getAndSet(null));
        PayManager.getInstance().bind_email(game, email, code, into(bind));
        assertTrue(ChannelTestSupport.await(5000, () -> bind.get() != null));
        assertTrue(bind.get().startsWith("ok:"));

        AtomicReference<String> reset = new AtomicReference<>();
        // A fresh code is mailed for the reset. Success must carry the logged-in user's open_id.
        PayManager.getInstance().reset_password(game, email, "newpass1", mailCode(email), email, into(reset));
        assertTrue(ChannelTestSupport.await(5000, () -> reset.get() != null));
        assertEquals("ok:" + UserDataModel.getInstance().open_id, reset.get());
    }

    @Test
    public void pushTokenIsUploadedAtStart() throws Exception {
        startGame();
        // Task.getResult reads the token synchronously, which requires the token task to be
        // complete already.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        assertTrue(ChannelTestSupport.await(5000, () -> BackendServer.requests("/api/tokens/store").stream()
                .anyMatch(f -> token.equals(f.get("token")))));
        assertEquals(token, UserDataModel.getInstance().push_token);
    }

    @Test
    public void splashPushExtrasAreCountedAndReachThePushCallbackAfterLogin() throws Exception {
        startGame();
        // A unique message id keeps this run's messageClick request apart from others in the
        // shared backend log.
        String id = "msg" + System.nanoTime();
        Intent tapped = new Intent().putExtra("title", "Gift").putExtra("body", "Come back")
                .putExtra("pext", "{\"gift\":\"7\"}").putExtra("message_id", id).putExtra("udid", "u-push");
        // The splash is built with the extras a tapped notification carries. Its click report must
        // name this message_id and udid.
        Robolectric.buildActivity(LinkSplashActivity.class, tapped).setup();
        assertTrue(ChannelTestSupport.await(5000, () -> BackendServer.requests("/api/message/messageClick").stream()
                .anyMatch(f -> id.equals(f.get("message_id")) && "u-push".equals(f.get("udid")))));

        GoogleUtil.googleGetPushNotifications();
        GoogleUtil.googleLogin("1");
        await("authCodeCallback");
        String[] got = new String[1];
        // The first TAG log line containing Gift is cut from its first '{' to the end. The
        // assignment inside the condition keeps that text for parsing.
        assertTrue(ChannelTestSupport.await(5000, () -> ShadowLog.getLogsForTag("TAG").stream()
                .anyMatch(l -> l.msg.contains("Gift") && (got[0] = l.msg.substring(l.msg.indexOf('{'))) != null)));
        JSONObject push = new JSONObject(got[0]);
        assertEquals("Come back", push.getString("body"));
        // pext stays a string holding JSON, not a nested object.
        assertEquals("{\"gift\":\"7\"}", push.getString("pext"));
    }

    /** Asks for a code through GoogleUtil and returns the one mailed. */
    private String mailCode(String email) throws Exception {
        // The earlier code is kept so the wait can tell a newly mailed code from an old one. When
        // there is no earlier code, any code counts.
        String before = BackendServer.lastMailCode(email);
        GoogleUtil.googleGetMailCode(email, "");
        assertTrue(ChannelTestSupport.await(5000, () -> BackendServer.lastMailCode(email) != null
                && !BackendServer.lastMailCode(email).equals(before)));
        return BackendServer.lastMailCode(email);
    }

    private static LinkTpHttpCallBack into(AtomicReference<String> result) {
        // Turns the callback into a string: "ok:" plus data.open_id (empty when data is missing),
        // or "fail:" plus the code. Callers wait for it to become non-null.
        return new LinkTpHttpCallBack() {
            @Override
            public void successCallBack(String code, JSONObject msg) {
                JSONObject data = msg.optJSONObject("data");
                result.set("ok:" + (data == null ? "" : data.optString("open_id")));
            }

            @Override
            public void faileCallBack(String code, String msg) {
                result.set("fail:" + code);
            }
        };
    }
}
