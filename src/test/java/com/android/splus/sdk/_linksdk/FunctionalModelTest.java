/*
 * Robolectric tests of how an update notice in the init reply gates the SDK init. Each test sets
 * the standin.update system property before start, then runs PayManager.onCreate and waits for the
 * AlertDialog. It then checks whether the init callback ever delivers a model. A forced update
 * must keep the dialog open and the result empty. A declined optional update must let init finish
 * with the backend's data.
 */
package com.android.splus.sdk._linksdk;

import static com.android.splus.sdk._linksdk.ChannelTestSupport.await;
import static com.android.splus.sdk._linksdk.ChannelTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.android.splus.sdk.apiinterface.InitSDKModel;
import com.android.splus.sdk.apiinterface.PayManager;
import com.android.splus.sdk.apiinterface.privacyagreement.TermsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.atomic.AtomicReference;

/** J23: the update published with the init reply (standin.update) holds the init behind a dialog. */
@RunWith(RobolectricTestRunner.class)
public class FunctionalModelTest {
    /**
     * Receives the init model; it stays null while init is held back.
     */
    private final AtomicReference<InitSDKModel> result = new AtomicReference<>();

    @After
    public void tearDown() throws Exception {
        // Cleared so the update does not leak into later tests running in the same JVM.
        System.clearProperty("standin.update");
        ChannelTestSupport.reset();
    }

    private AlertDialog initWithUpdate(String mode) throws Exception {
        // The value is the mode, a colon, then a version code. 99999 reappears as version_code in
        // the update page URL.
        System.setProperty("standin.update", mode + ":99999");
        Activity activity = start();
        PayManager.getInstance().onCreate(activity, result::set);
        // The dialog must be showing before any assertion; init has not reported yet at this
        // point.
        assertTrue(await(10000, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void forcedUpdateNeverLetsTheInitThroughAndOpensTheUpdatePage() throws Exception {
        AlertDialog dialog = initWithUpdate("1");
        assertEquals("New version", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The page is started from the activity PayManager keeps, not from the test's own
        // reference.
        Intent page = shadowOf(PayManager.getInstance().mActivity).getNextStartedActivity();
        assertEquals(TermsActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url_str").endsWith("/pages/update?version_code=99999"));
        // A condition that is never true just idles the main looper for 500 ms, so any pending
        // work gets a chance to close the dialog or finish init.
        await(500, () -> false);
        assertTrue(dialog.isShowing());
        assertNull(result.get());
    }

    @Test
    public void optionalUpdateLaterLetsTheInitFinish() throws Exception {
        AlertDialog dialog = initWithUpdate("3");
        assertNull(result.get());
        // The negative button declines the optional update, which releases the held init.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(await(5000, () -> result.get() != null));
        // A product_id from the init data shows that init completed with the backend's reply, not
        // with an empty model.
        assertEquals("price_probe", result.get().getInitDataJson().optString("product_id"));
    }
}
