package com.android.splus.sdk.apiinterface.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.android.splus.sdk._linksdk.ChannelTestSupport;
import com.android.splus.sdk.apiinterface.PayManager;
import com.android.splus.sdk.apiinterface.UserDataModel;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;

/**
 * Issue 5's job tests: the SDK as the game starts it (init, guest login) against the backend stand-in.
 * Each test starts, and leaves, fresh SDK singletons, as a fresh process would have.
 */
public abstract class JobsTestSupport {
    @After
    public void resetSdk() throws Exception {
        ChannelTestSupport.reset();
    }

    static boolean await(long millis, BooleanSupplier cond) throws InterruptedException {
        return ChannelTestSupport.await(millis, cond);
    }

    /** Fresh singletons and the Application's PayManager.init_application. */
    void initApplication() throws Exception {
        BackendServer.start();
        resetSdk();
        PayManager.getInstance().init_application(RuntimeEnvironment.getApplication());
    }

    /** initApplication, then PayManager.onCreate on a new game activity, up to initSdkSuccess. */
    Activity initSdk() throws Exception {
        Activity activity = ChannelTestSupport.init();
        assertTrue(UserDataModel.getInstance().initSuccess);
        return activity;
    }

    /** A guest login ("1") as GoogleUtil.googleLogin makes it; returns the login data. */
    static String login(Activity activity) throws Exception {
        return ChannelTestSupport.login(activity, "1");
    }

    Activity initAndLogin() throws Exception {
        Activity activity = initSdk();
        login(activity);
        assertTrue(UserDataModel.getInstance().oauth_code.length() > 1);
        return activity;
    }

    /** Waits for the next activity that activity starts. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        AtomicReference<Intent> next = new AtomicReference<>();
        await(10000, () -> {
            next.set(Shadows.shadowOf(activity).getNextStartedActivity());
            return next.get() != null;
        });
        return next.get();
    }
}
