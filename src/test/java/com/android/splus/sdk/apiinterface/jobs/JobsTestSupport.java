package com.android.splus.sdk.apiinterface.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.android.splus.sdk.apiinterface.LoginCallBack;
import com.android.splus.sdk.apiinterface.PayManager;
import com.android.splus.sdk.apiinterface.UserDataModel;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;

/**
 * Issue 5's job tests: the SDK as the game starts it (init, guest login) against the backend stand-in.
 * Each test starts, and leaves, fresh SDK singletons, as a fresh process would have.
 */
public abstract class JobsTestSupport {
    /** The SDK's singletons: each test starts with fresh ones, as a fresh process would. */
    private static final String[] SINGLETONS = {"apiinterface.PayManager", "apiinterface.UserDataModel",
            "apiinterface.CommonModel", "apiinterface.RequestAccessModel", "apiinterface.InitSDKModel",
            "_linksdk.GoogleSDK", "_linksdk.PaymentModel", "_linksdk.FunctionalModel", "_linksdk.IronSourceModel"};

    @After
    public void resetSdk() throws Exception {
        for (String name : SINGLETONS) {
            Class<?> c = Class.forName("com.android.splus.sdk." + name);
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /** Idles the main looper until cond holds or the time is up. */
    static boolean await(long millis, BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Fresh singletons and the Application's PayManager.init_application. */
    void initApplication() throws Exception {
        BackendServer.start();
        resetSdk();
        PayManager.getInstance().init_application(RuntimeEnvironment.getApplication());
    }

    /** initApplication, then PayManager.onCreate on a new game activity, up to initSdkSuccess. */
    Activity initSdk() throws Exception {
        initApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Object> init = new AtomicReference<>();
        PayManager.getInstance().onCreate(activity, init::set);
        assertTrue(await(10000, () -> init.get() != null && UserDataModel.getInstance().initSuccess));
        return activity;
    }

    /** A guest login ("1") as GoogleUtil.googleLogin makes it; returns the login data. */
    static String login(Activity activity) throws Exception {
        AtomicReference<String> data = new AtomicReference<>();
        PayManager.getInstance().login(activity, "1", new LoginCallBack() {
            @Override
            public void loginSuccess(String auth_code) {
                data.set(auth_code);
            }

            @Override
            public void loginFaile(int code, String msg) {
                data.set("failed " + code + " " + msg);
            }
        });
        assertTrue(await(10000, () -> data.get() != null));
        return data.get();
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
