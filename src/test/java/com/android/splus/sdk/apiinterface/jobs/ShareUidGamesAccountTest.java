/*
 * Drives logged-in PayManager features against BackendServer and checks both the game callbacks
 * and the recorded requests. Callbacks append code plus message to results. Started intents are
 * replayed through Robolectric.buildActivity to operate the opened screen. One test finishes its
 * first activity and repeats the calls from a second, to see which activity hosts the
 * LoadingDialog. The deletion test then reuses the old token to confirm the account no longer
 * answers.
 */
package com.android.splus.sdk.apiinterface.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.TextView;

import com.android.splus.sdk.apiinterface.PayManager;
import com.android.splus.sdk.apiinterface.ResourceUtils;
import com.android.splus.sdk.apiinterface.UserDataModel;
import com.android.splus.sdk.apiinterface.dialog.LinkShareDialog;
import com.android.splus.sdk.apiinterface.loading.LoadingDialog;
import com.android.splus.sdk.apiinterface.privacyagreement.H5GamesActivity;
import com.android.splus.sdk.apiinterface.privacyagreement.LinkWayctivity;
import com.android.splus.sdk.apiinterface.tp_account.LinkTpHttpCallBack;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import standin.backend.BackendServer;

/** J17 share, J18 uid, J19 mini games, J10 account deletion (the log-off notice). */
@RunWith(RobolectricTestRunner.class)
public class ShareUidGamesAccountTest extends JobsTestSupport {
    /**
     * A new list for every test method, because JUnit creates a fresh instance per test.
     */
    private final List<String> results = new ArrayList<>();

    @Test
    public void shareListAndPlatformShare() throws Exception {
        Activity activity = initAndLogin();
        PayManager.getInstance().getShareList(activity, (code, msg) -> results.add(code + msg));
        assertTrue(await(5000, () -> results.size() == 1));
        // Code 1 followed by the platform list as a JSON array string.
        assertEquals("1[\"tapplus\",\"facebook\",\"line\",\"twitter\"]", results.get(0));

        PayManager.getInstance().platform_share(activity, "line");
        assertTrue(await(5000, () -> ShadowDialog.getLatestDialog() instanceof LinkShareDialog));
        Dialog share = ShadowDialog.getLatestDialog();
        String text = ((TextView) share.findViewById(ResourceUtils.getId(activity, "link_share_text"))).getText().toString();
        // The text starts with a fixed greeting and the backend share page for the chosen
        // platform. startsWith leaves room for further query parameters.
        assertTrue(text, text.startsWith("Play with me! " + BackendServer.URL + "/pages/share?platform=line"));
        share.findViewById(ResourceUtils.getId(activity, "link_share_btn")).performClick();
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Pressing share starts a chooser wrapping an intent whose EXTRA_TEXT equals the text
        // shown in the dialog.
        assertEquals(text, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // The /shares/send report may land after the chooser starts, hence the wait.
        assertTrue(await(5000, () -> !BackendServer.requests("/shares/send").isEmpty()));
        assertEquals("line", BackendServer.requests("/shares/send").get(0).get("share_platform"));
    }

    @Test
    public void aRequestFromAnotherActivityShowsItsLoadingBoxThere() throws Exception {
        Activity first = initAndLogin();
        List<String> bound = new ArrayList<>();
        PayManager.getInstance().platform_share(first, "line");
        assertTrue(await(5000, () -> ShadowDialog.getLatestDialog() instanceof LinkShareDialog));
        PayManager.getInstance().bind_email(first, "box@example.com", "0", into(bound));
        assertTrue(await(5000, () -> bound.size() == 1));
        // The first activity is finished before the same calls come from the second. A loading box
        // tied to the first activity would fail the checks below.
        first.finish();

        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        PayManager.getInstance().platform_share(second, "line");
        // This is checked right after platform_share returns, so the loading box must already be
        // showing on the calling activity.
        assertEquals(second, loadingBoxActivity());
        assertTrue(await(5000, () -> ShadowDialog.getLatestDialog() instanceof LinkShareDialog));
        PayManager.getInstance().bind_email(second, "box@example.com", "0", into(bound));
        assertEquals(second, loadingBoxActivity());
        assertTrue(await(5000, () -> bound.size() == 2));
    }

    /**
     * Returns the activity a LoadingDialog was built on by unwrapping one level, because a
     * Dialog's context is a theme wrapper around that activity.
     */
    private static Object loadingBoxActivity() {
        Dialog box = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(box), box instanceof LoadingDialog);
        return ((ContextWrapper) box.getContext()).getBaseContext();
    }

    /**
     * Adapts LinkTpHttpCallBack to a list: success adds "ok" and failure adds "fail"; the method
     * and data are ignored.
     */
    private static LinkTpHttpCallBack into(List<String> results) {
        return new LinkTpHttpCallBack() {
            @Override
            public void successCallBack(String method, JSONObject data) {
                results.add("ok");
            }

            @Override
            public void faileCallBack(String code, String msg) {
                results.add("fail");
            }
        };
    }

    @Test
    public void uidIsFetchedOnceThenCached() throws Exception {
        Activity activity = initAndLogin();
        // The uid that login left in tp_user_info is the value getUID must return.
        String uid = new JSONObject(UserDataModel.getInstance().tp_user_info).getString("uid");
        // Counting from here keeps the check independent of any /userUids/get made during login.
        int before = BackendServer.requests("/userUids/get").size();
        PayManager.getInstance().getUID(activity, (code, msg) -> results.add(code + ":" + msg));
        assertTrue(await(5000, () -> results.size() == 1));
        // The second call is not awaited, so it must answer from the cache synchronously. The
        // request count grows by exactly one.
        PayManager.getInstance().getUID(activity, (code, msg) -> results.add(code + ":" + msg));
        assertEquals(List.of("1:" + uid, "1:" + uid), results);
        assertEquals(before + 1, BackendServer.requests("/userUids/get").size());
    }

    @Test
    public void miniGamesOpenTheGamesPageAndReportItsClose() throws Exception {
        Activity activity = initAndLogin();
        HashMap<String, Object> role = new HashMap<>();
        role.put("role_id", "11");
        role.put("server_id", "12");
        PayManager.getInstance().to_games(activity, role, (code, msg) -> results.add(code));
        Intent intent = nextStarted(activity);
        assertEquals(H5GamesActivity.class.getName(), intent.getComponent().getClassName());
        // Exact equality shows the games URL carries only open_id; role_id and server_id do not
        // appear in it.
        assertEquals(BackendServer.URL + "/pages/games?open_id=" + UserDataModel.getInstance().open_id, intent.getStringExtra("url_str"));
        Activity games = Robolectric.buildActivity(H5GamesActivity.class, intent).setup().get();
        // The close button reports "1" to the game and finishes the games page.
        games.findViewById(ResourceUtils.getId(games, "link_web_close")).performClick();
        assertEquals(List.of("1"), results);
        assertTrue(games.isFinishing());
    }

    @Test
    public void logOffNoticeDeletesTheAccount() throws Exception {
        Activity activity = initAndLogin();
        PayManager.getInstance().logout_user(activity, (code, msg) -> results.add(code + ":" + msg));
        Intent intent = nextStarted(activity);
        assertEquals(LinkWayctivity.class.getName(), intent.getComponent().getClassName());
        // rec_show is already "3" by the time the deletion notice is started.
        assertEquals("3", UserDataModel.getInstance().rec_show);
        Activity notice = Robolectric.buildActivity(LinkWayctivity.class, intent).setup().get();
        assertEquals("Delete account", ((TextView) notice.findViewById(ResourceUtils.getId(notice, "link_way_title"))).getText().toString());
        // Confirming sends /users/logOff with do_type "1", reports "account deleted" and closes
        // the notice.
        notice.findViewById(ResourceUtils.getId(notice, "link_way_ok")).performClick();
        assertTrue(await(5000, () -> results.size() == 1));
        assertEquals("1:account deleted", results.get(0));
        assertEquals("1", BackendServer.requests("/users/logOff").get(0).get("do_type"));
        assertTrue(notice.isFinishing());
        // the account is gone: its token no longer answers
        PayManager.getInstance().getShareList(activity, (code, msg) -> results.add(code + msg));
        assertTrue(await(5000, () -> results.size() == 2));
        // The same call that returned code 1 after login now returns code 0.
        assertEquals("0facebook", results.get(1));
    }
}
