/*
 * Checks that PayManager's onCreate runs init against BackendServer, reports an InitSDKModel
 * through its callback, and sends the activation request with the game id.
 */
package com.android.splus.sdk.apiinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.splus.sdk._linksdk.ChannelTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PayManagerInitTest {

    @Test
    public void onCreateRunsInitAgainstTheBackendAndReportsTheInitData() throws Exception {
        BackendServer.start();
        BackendServer.clear();
        // The SDK is first set up on the Application; onCreate expects this to have run.
        PayManager.getInstance().init_application(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<InitSDKModel> result = new AtomicReference<>();
        // The callback stores the model so the test thread can wait for it.
        PayManager.getInstance().onCreate(activity, result::set);

        assertTrue(ChannelTestSupport.await(10000, () -> result.get() != null));
        InitSDKModel model = result.get();
        // The init data names the price probe product that BackendServer returns.
        assertEquals("price_probe", model.getInitDataJson().optString("product_id"));
        assertEquals(UserDataModel.getInstance().udid, model.getUdid());
        assertTrue(UserDataModel.getInstance().initSuccess);
        // The activation request carries the same game id that the SDK loaded.
        assertEquals(UserDataModel.getInstance().game_id, BackendServer.requests("/activates").get(0).get("game_id"));
    }
}
