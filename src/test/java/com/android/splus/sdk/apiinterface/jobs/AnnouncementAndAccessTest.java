/*
 * Drives PayManager under Robolectric through two flows: an announcement dialog that holds a login
 * back, and request_for_access permission prompts. The announcement test keeps the login callback
 * unfired while a LinkAnc_Dialog is up. It expects a second login on the same day to query
 * /announcements/get again but show no dialog. The permission tests press buttons on the latest
 * AlertDialog and idle the main looper so queued dialog work runs. They call
 * onRequestPermissionsResult by hand to play the system's answer.
 */
package com.android.splus.sdk.apiinterface.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.android.splus.sdk.apiinterface.PayManager;
import com.android.splus.sdk.apiinterface.ResourceUtils;
import com.android.splus.sdk.apiinterface.UserDataModel;
import com.android.splus.sdk.apiinterface.privacyagreement.LinkAnc_Dialog;
import com.android.splus.sdk.apiinterface.privacyagreement.TermsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.backend.BackendServer;

/** J21 the announcement after login, J22 permissions (googleAccess). */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementAndAccessTest extends JobsTestSupport {

    @Test
    public void announcementHoldsTheLoginOnceADay() throws Exception {
        Activity activity = initSdk();
        // an init reply that asks for the announcement after login
        UserDataModel.getInstance().announcement_show = "2";
        AtomicReference<String> login = new AtomicReference<>();
        PayManager.getInstance().login(activity, "1", new com.android.splus.sdk.apiinterface.LoginCallBack() {
            public void loginSuccess(String data) {
                login.set(data);
            }

            public void loginFaile(int code, String msg) {
            }
        });
        // The dialog appears only after the /announcements/get reply, so the test polls for up to
        // 10 s.
        assertTrue(await(10000, () -> ShadowDialog.getLatestDialog() instanceof LinkAnc_Dialog));
        Dialog anc = ShadowDialog.getLatestDialog();
        assertTrue(anc.isShowing());
        // The value set on announcement_show travels to the backend as announcement_type.
        assertEquals("2", BackendServer.requests("/announcements/get").get(0).get("announcement_type"));
        assertEquals("Welcome back", ((TextView) anc.findViewById(ResourceUtils.getId(activity, "anc_title"))).getText().toString());
        // While the announcement shows, the game's login callback has not fired.
        assertNull(login.get());
        // details open the announcement's page; the box stays
        anc.findViewById(ResourceUtils.getId(activity, "link_contact")).performClick();
        assertEquals(TermsActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(anc.isShowing());
        // close (not intercepted) hands the login on
        anc.findViewById(ResourceUtils.getId(activity, "link_limit_close")).performClick();
        assertFalse(anc.isShowing());
        // Closing the box releases the held login, which then arrives asynchronously.
        assertTrue(await(5000, () -> login.get() != null));
        assertTrue(login.get().contains(UserDataModel.getInstance().open_id));

        // the same day: no box, the login goes straight on
        login(activity);
        // The second login still queries the backend, making two requests, yet only one
        // LinkAnc_Dialog was ever shown. The once-a-day rule suppresses the box, not the query.
        assertEquals(2, BackendServer.requests("/announcements/get").size());
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof LinkAnc_Dialog).count());
    }

    @Test
    public void anAnnouncementReplyThatIsNoJsonLetsTheLoginGoOn() throws Exception {
        Activity activity = initSdk();
        UserDataModel.getInstance().announcement_show = "2";
        // the announcement's address answers with a page
        UserDataModel.getInstance().base_url = BackendServer.URL + "/pages";
        // login returns data only if the non-JSON announcement reply is tolerated and the login
        // continues.
        assertTrue(login(activity).contains(UserDataModel.getInstance().open_id));
    }

    @Test
    public void phoneResultAfterTheSettingsPageIsReportedOnce() throws Exception {
        Activity activity = initSdk();
        List<String> results = new ArrayList<>();
        PayManager pm = PayManager.getInstance();
        // Results go into a list so that a duplicate report would show up in the final assertion.
        pm.request_for_access(activity, 1004, (code, msg) -> results.add(code));
        // the guide, refused; asked again, refused; then the settings page
        for (int box = 0; box < 3; box++) {
            // Idling first lets the box posted by the previous step appear before the latest
            // AlertDialog is fetched.
            ShadowLooper.idleMainLooper();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            // The first two rounds answer the system request with a denial. The third box leads to
            // the settings page and gets no permission result.
            if (box < 2) {
                // Request code 101 is paired with READ_PHONE_STATE, the same pairing used in
                // requestForAccessReportsEachPermission.
                pm.onRequestPermissionsResult(101, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
            }
        }
        // Coming back from settings twice must produce a single entry. Nothing here grants
        // READ_PHONE_STATE, so that entry is "0".
        pm.onResume(activity);
        pm.onResume(activity);
        assertEquals(List.of("0"), results);
    }

    @Test
    public void requestForAccessReportsEachPermission() throws Exception {
        Activity activity = initSdk();
        List<String> results = new ArrayList<>();
        PayManager pm = PayManager.getInstance();
        // 1000 notifications: allowed at once; refused in the box
        pm.request_for_access(activity, 1000, (code, msg) -> results.add("1000:" + code));
        // Disabling notifications through the shadow makes the next 1000 request show a box
        // instead.
        shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        pm.request_for_access(activity, 1000, (code, msg) -> results.add("1000:" + code));
        ShadowLooper.idleMainLooper();
        // The negative button refuses, which is reported as "1000:0".
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // 1001 is no request
        pm.request_for_access(activity, 1001, (code, msg) -> results.add("1001:" + code));
        // 1002 audio: the system asks, the game forwards the answer
        pm.request_for_access(activity, 1002, (code, msg) -> results.add("1002:" + code));
        // Request code 103 is paired with RECORD_AUDIO; the denial is expected as "1002:0".
        pm.onRequestPermissionsResult(103, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        // 1003 camera, already granted
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Because the permission is already granted, this reports "1003:1" with no dialog and no
        // permission result.
        pm.request_for_access(activity, 1003, (code, msg) -> results.add("1003:" + code));
        // 1004 phone: the guide from the init reply, then the system request
        pm.request_for_access(activity, 1004, (code, msg) -> results.add("1004:" + code));
        // Idle so the guide box posted by request_for_access is showing before it is read.
        ShadowLooper.idleMainLooper();
        AlertDialog guide = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The game asks for these permissions:", shadowOf(guide).getMessage().toString());
        guide.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The system request for READ_PHONE_STATE is made only after the guide's positive button.
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        pm.onRequestPermissionsResult(101, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The 1001 call adds no entry. The order matches the calls, so each callback fired before
        // the next request was made.
        assertEquals(List.of("1000:1", "1000:0", "1002:0", "1003:1", "1004:1"), results);
    }
}
