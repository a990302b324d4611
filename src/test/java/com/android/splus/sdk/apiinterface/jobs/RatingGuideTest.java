/*
 * Exercises store_rating_inapp, which shows an AlertDialog whose button ids are pressed through
 * the guide helper. Each callback is recorded as code plus message. A positive press is expected
 * to try the in-app review first, then on a second rating open the store listing by intent. The
 * neutral press opens LinkCommonActivity's feedback form, which loads question types and rejects
 * empty text. It then posts the chosen type and text and reports "2" once the thanks box is
 * dismissed.
 */
package com.android.splus.sdk.apiinterface.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.android.splus.sdk.apiinterface.PayManager;
import com.android.splus.sdk.apiinterface.ResourceUtils;
import com.android.splus.sdk.apiinterface.UserDataModel;
import com.android.splus.sdk.apiinterface.privacyagreement.LinkCommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer;

/** J16 the rating guide (googleStore): in-app review, the store within the window, the feedback form. */
@RunWith(RobolectricTestRunner.class)
public class RatingGuideTest extends JobsTestSupport {
    /**
     * JUnit builds a new test instance per method, so each test starts with an empty list.
     */
    private final List<String> results = new ArrayList<>();

    /** googleStore: opens the guide and presses one of its buttons. */
    private void guide(Activity activity, String button) {
        PayManager.getInstance().store_rating_inapp(activity, (code, msg) -> results.add(code + msg));
        // The dialog is read right after the call, so store_rating_inapp has to show it
        // synchronously.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(ResourceUtils.getId(activity, button)).performClick();
        // Runs work the click posted to the main looper before the caller checks results or
        // started activities.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void reviewThenStoreThenNoThanks() throws Exception {
        Activity activity = initAndLogin();
        // the first rating asks Play for the in-app review; here Play's library finds no Play Store app
        guide(activity, "positive_button");
        assertTrue(await(5000, () -> results.size() == 1));
        // Code "0" carrying the library's error text shows that the review failure is reported to
        // the game, not swallowed.
        assertTrue(results.get(0), results.get(0).startsWith("0") && results.get(0).contains("PLAY_STORE_NOT_FOUND"));
        // a second rating within half a year goes to the store
        guide(activity, "positive_button");
        Intent store = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent is a market: URI for this app's own package, addressed to the store
        // package.
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        guide(activity, "negative_button");
        // Entries 1 and 2 are the store hand-off as "1" and the negative button as "0". Each
        // equals its code alone, so the message part is empty.
        assertEquals(List.of("1", "0"), results.subList(1, 3));
    }

    @Test
    public void feedbackFormSendsTheChosenTypeAndText() throws Exception {
        Activity activity = initAndLogin();
        guide(activity, "neutral_button");
        Intent intent = nextStarted(activity);
        assertEquals(LinkCommonActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records started activities, so the test builds the form's host from the
        // recorded intent.
        FragmentActivity host = Robolectric.buildActivity(LinkCommonActivity.class, intent).setup().get();
        DialogFragment form = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("LinkCommonActivity");
        assertTrue(await(5000, () -> !BackendServer.requests("/customerServices/getPositionQuestionTypes").isEmpty()));
        // The condition never holds, so this is a fixed half-second pause that lets the
        // question-type reply reach the form.
        await(500, () -> false);
        // the hint alone is no feedback
        form.requireView().findViewById(ResourceUtils.getId(host, "send_feedback_button")).performClick();
        // With only the hint in the text field, sending shows the empty-content toast. The later
        // get(0) check proves this click posted nothing.
        assertEquals("反馈内容为空", ShadowToast.getTextOfLatestToast());

        form.requireView().findViewById(ResourceUtils.getId(host, "select_button")).performClick();
        ShadowLooper.idleMainLooper();
        // The type picker is the form's first child fragment, and its root view is the ListView.
        DialogFragment picker = (DialogFragment) form.getChildFragmentManager().getFragments().get(0);
        ListView options = (ListView) picker.requireView();
        assertEquals("Bug", options.getAdapter().getItem(2));
        // Position 2, labelled "Bug", is expected to send question_type_id "3" in the request
        // below.
        options.performItemClick(null, 2, 2);
        ((EditText) form.requireView().findViewById(ResourceUtils.getId(host, "feedback_text_view"))).setText("The shop froze");
        form.requireView().findViewById(ResourceUtils.getId(host, "send_feedback_button")).performClick();
        assertTrue(await(5000, () -> !BackendServer.requests("/customerServices/artificialChat").isEmpty()));
        Map<String, String> sent = BackendServer.requests("/customerServices/artificialChat").get(0);
        assertEquals("The shop froze", sent.get("content"));
        assertEquals("3", sent.get("question_type_id"));
        assertEquals(UserDataModel.getInstance().open_id, sent.get("open_id"));
        // thanks, then the form closes and the game hears "2"
        assertTrue(await(5000, () -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE) != null));
        // The thanks box appears after the /artificialChat reply, so the wait above makes sure its
        // positive button exists before it is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("2"), results);
        // Dismissing the thanks box also finishes the host activity.
        assertTrue(host.isFinishing());
    }
}
