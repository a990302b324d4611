/*
 * Drives the game's bridge calls through a started game and judges each one by what reaches the
 * scripts' events list or the backend's request log. googleUtilJobsTellTheScripts runs a fixed
 * sequence: login, UID lookup, bind, unbind, role report and logout. Later steps rely on the login
 * done first. agentFacadeReachesMainAgent goes through the Agent singleton instead of GoogleUtil.
 * The third test points the SDK's base URL at a dead path and checks only the log. All three use
 * GameTestSupport's startGame, await and events.
 */
package com.garvalio.jfe.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.android.splus.sdk._linksdk.ChannelTestSupport;
import com.android.splus.sdk.apiinterface.UserDataModel;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.lormetra.sdkAgent.Agent;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

import standin.backend.BackendServer;

/** The GoogleUtil jobs and the Agent facade (MainAgent), each seen by the events the scripts get. */
@RunWith(RobolectricTestRunner.class)
public class BridgeEventsTest extends GameTestSupport {

    @Test
    public void googleUtilJobsTellTheScripts() throws Exception {
        UnityPlayerActivity game = startGame();
        GoogleUtil.googleLogin("1");
        // The uid from this login answer is what googleGetUidCallBack must repeat below.
        JSONObject login = new JSONObject(await("authCodeCallback"));
        // Login is also expected to fire googleAdCallBack, but only its arrival is checked, not
        // its params.
        assertNotNull(await("googleAdCallBack"));
        GoogleUtil.googleGetUID();
        assertEquals(login.getString("uid"), await("googleGetUidCallBack"));

        GoogleUtil.googleBandAccount("1");
        // The bind opens a sign-in activity for result. Answering it with RESULT_OK and a
        // signed-in account intent plays the user's account choice.
        ShadowActivity.IntentForResult signIn = ChannelTestSupport.started(game);
        shadowOf(game).receiveResult(signIn.intent, Activity.RESULT_OK,
                GoogleSignIn.resultIntent("bridge@example.com", "google-id-bridge"));
        // Bind and unbind are both expected to answer with code "1" in their params.
        assertEquals("1", new JSONObject(await("googleBindAccountCallBack")).getString("code"));
        GoogleUtil.googleUnbandAccount("1");
        assertEquals("1", new JSONObject(await("googleUnBindAccountCallBack")).getString("code"));

        GoogleUtil.googleReportRoleData(new JSONObject("{\"userId\":\"u1\",\"roleId\":\"bridge-role\",\"putType\":\"1\"}"));
        // A one-slot array lets the lambda hand the found role back out, since a lambda can
        // capture only effectively final locals.
        JSONObject[] role = new JSONObject[1];
        // Role data goes to the backend rather than to the scripts, so the test polls the
        // /roles/infoSync log for up to 5 s.
        assertTrue(ChannelTestSupport.await(5000, () -> (role[0] = roleSent("bridge-role")) != null));
        assertEquals("1", role[0].optString("status"));

        GoogleUtil.googleLogOut();
        // Logout's callback carries empty params.
        assertEquals("", await("logoutCallback"));
    }

    @Test
    public void agentFacadeReachesMainAgent() throws Exception {
        UnityPlayerActivity game = startGame();
        Agent.singleton().checkNetState();
        assertEquals(CommonUtil.getNetWorkType(game), await("netStateCallback"));

        GoogleUtil.googleLogin("1");
        String uid = new JSONObject(await("authCodeCallback")).getString("uid");
        // Cleared so the awaits below can match only events raised by Agent.login, not the ones
        // left by the earlier googleLogin.
        events.clear();
        Agent.singleton().login();
        // Auto login is expected to report "1" and then deliver the same uid as the googleLogin
        // session.
        assertEquals("1", await("googleAutoLoginCallBack"));
        assertEquals(uid, new JSONObject(await("authCodeCallback")).getString("uid"));

        Agent.singleton().charge(new JSONObject("{\"roleId\":\"r1\",\"serverId\":\"s1\",\"orderId\":\"o1\",\"proId\":\"gem_bridge\"}"));
        // The charge is seen only as a /orders/payCheck request carrying the product id, and 10 s
        // are allowed for it.
        assertTrue(ChannelTestSupport.await(10000, () -> BackendServer.requests("/orders/payCheck").stream()
                .anyMatch(f -> "gem_bridge".equals(f.get("game_product_id")))));
    }

    @Test
    public void shareListOfAFailedRequestIsOnlyLogged() throws Exception {
        startGame();
        // the server can't be reached: the SDK hands on "facebook", which is no list
        UserDataModel.getInstance().base_url = BackendServer.URL + "/unreachable";
        // Nothing is awaited from the scripts here. The only evidence is the line "getShareList:
        // facebook" logged under the googleGetShareList tag within 5 s.
        GoogleUtil.googleGetShareList();
        assertTrue(ChannelTestSupport.await(5000, () -> ShadowLog.getLogsForTag("googleGetShareList").stream()
                .anyMatch(l -> l.msg.equals("getShareList: facebook"))));
    }

    /** The role_info that /roles/infoSync got for this role id, or null. */
    private static JSONObject roleSent(String roleId) {
        // Scans every infoSync form the backend recorded, and the first matching role_id wins. A
        // form whose role_info is not JSON fails the test with the form shown, rather than being
        // skipped.
        for (Map<String, String> form : BackendServer.requests("/roles/infoSync")) {
            try {
                JSONObject role = new JSONObject(form.get("role_info"));
                if (roleId.equals(role.optString("role_id"))) {
                    return role;
                }
            } catch (JSONException e) {
                throw new AssertionError(form.toString(), e);
            }
        }
        // Returning null makes the caller's await keep polling until its timeout.
        return null;
    }
}
