package com.android.splus.sdk._linksdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.android.splus.sdk.apiinterface.CommonModel;
import com.android.splus.sdk.apiinterface.InitSDKModel;
import com.android.splus.sdk.apiinterface.LoginCallBack;
import com.android.splus.sdk.apiinterface.PayManager;
import com.android.splus.sdk.apiinterface.RequestAccessModel;
import com.android.splus.sdk.apiinterface.ResourceUtils;
import com.android.splus.sdk.apiinterface.UserDataModel;
import com.android.splus.sdk.apiinterface.tp_account.LinkTpHttpModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;

/** Shared by the SDK job tests: a fresh SDK, its init as the game runs it, and a login. */
public final class ChannelTestSupport {
    private ChannelTestSupport() {
    }

    /** The SDK's singletons live as long as the sandbox: each test starts them afresh. */
    public static void reset() throws Exception {
        for (Class<?> c : new Class<?>[]{PayManager.class, GoogleSDK.class, PaymentModel.class, CommonModel.class,
                UserDataModel.class, RequestAccessModel.class, FunctionalModel.class, IronSourceModel.class, LinkEmailLoginDialog.class, InitSDKModel.class,
                LinkTpHttpModel.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /** Application init and PayManager.onCreate on a new activity; returns once initSdkSuccess has come. */
    public static Activity init() throws Exception {
        Activity activity = start();
        AtomicReference<InitSDKModel> result = new AtomicReference<>();
        PayManager.getInstance().onCreate(activity, result::set);
        assertTrue(await(10000, () -> result.get() != null));
        return activity;
    }

    /** As init, without waiting for the init result. */
    public static Activity start() throws Exception {
        BackendServer.start();
        BackendServer.clear();
        reset();
        PayManager.getInstance().init_application(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Logs in through PayManager.login as the game does; returns the login data, or fails. */
    public static String login(Activity activity, String type) throws Exception {
        AtomicReference<String> data = new AtomicReference<>();
        PayManager.getInstance().login(activity, type, callback(data));
        assertTrue("login " + type, await(10000, () -> data.get() != null));
        return data.get();
    }

    /** Puts "ok:<data>" or "fail:<code>" into the reference. */
    public static LoginCallBack callback(AtomicReference<String> into) {
        return new LoginCallBack() {
            @Override
            public void loginSuccess(String data) {
                into.set(data);
            }

            @Override
            public void loginFaile(int code, String msg) {
                into.set("fail:" + code);
            }
        };
    }

    /** The next activity started for a result, after the pending main-thread work ran. */
    public static ShadowActivity.IntentForResult started(Activity activity) throws Exception {
        AtomicReference<ShadowActivity.IntentForResult> next = new AtomicReference<>();
        assertTrue(await(5000, () -> {
            next.set(shadowOf(activity).getNextStartedActivityForResult());
            return next.get() != null;
        }));
        return next.get();
    }

    public static void answer(ShadowActivity.IntentForResult started, int resultCode, Intent data) {
        PayManager.getInstance().onActivityResult(started.requestCode, resultCode, data);
    }

    /** The email dialog (LinkEmailLoginDialog) once it shows. */
    public static Dialog emailDialog(Activity activity) throws Exception {
        int account = ResourceUtils.getId(activity, "link_brid_resetpw_et_account");
        assertTrue(await(5000, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(account) != null));
        return ShadowDialog.getLatestDialog();
    }

    /** Types the address into the email dialog, asks for a code, and returns the code mailed to it. */
    public static String mailCode(Dialog dialog, String email) throws Exception {
        ((EditText) dialog.findViewById(ResourceUtils.getId(dialog.getContext(), "link_brid_resetpw_et_account"))).setText(email);
        click(dialog, "link_brid_resetpw_tx_code");
        assertTrue(await(5000, () -> BackendServer.lastMailCode(email) != null));
        return BackendServer.lastMailCode(email);
    }

    /** Types the code into the email dialog and presses next. */
    public static void enterCode(Dialog dialog, String code) {
        ((EditText) dialog.findViewById(ResourceUtils.getId(dialog.getContext(), "link_brid_resetpw_et_pw"))).setText(code);
        click(dialog, "link_brid_resetpw_next");
    }

    public static void click(Dialog dialog, String id) {
        dialog.findViewById(ResourceUtils.getId(dialog.getContext(), id)).performClick();
    }

    /** Idles the main looper until cond holds or millis pass. */
    public static boolean await(long millis, BooleanSupplier cond) throws InterruptedException {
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
}
