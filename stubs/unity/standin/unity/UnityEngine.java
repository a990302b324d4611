/*
 * Stands in for the Unity engine: the host that runs the game's scripts. Under Robolectric it
 * starts the program as a device would (the Application from the manifest, the launcher splash,
 * its hand-off to UnityPlayerActivity), with the backend stand-in running. Then it reads the
 * scripts' calls from standard input, one a line, makes each, and prints what it returns and
 * every event that comes back through Agent.callToLua.
 *
 * A line is a target and its arguments, each argument a JSON value or a bare word:
 *     GoogleUtil.googleLogin 1
 *     GoogleUtil.googleRechargeByQuota {"roleId":"7","proId":"gem_1"}
 *     CommonUtil.getDeviceInfo
 *     Agent.login
 *     pickPicture
 * "Class.method" is a static method of a class in com.garvalio.jfe.and or com.lormetra.sdkAgent
 * (or a fully named class); "Agent.method" calls Agent.singleton(). Arguments become the
 * parameter's type: String, int or JSONObject. "pickPicture" does what the engine's side does
 * to let the player choose a picture (ACTION_PICK, request 101). Empty lines and lines starting
 * with # are skipped.
 *
 * Output: "> line" echoes each call, "= value" is what it returned, "event {...}" each event
 * sent to the scripts, "screen Name" each of the program's screens that opened, "! ..." a
 * failure, "started action" an activity of another app that the program started. Those are
 * answered as the player and the device would (see answer), with the result intents that the
 * Google Sign-In and Facebook stand-ins describe.
 *
 * The calls come from standard input, or from the file named by the system property unity.script
 * (Maven's exec doesn't pass standard input on): see the README's "Start".
 */
package standin.unity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.facebook.login.LoginManager;
import com.facebook.share.widget.ShareDialog;
import com.garvalio.jfe.and.UnityPlayerActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.lormetra.sdkAgent.Agent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UnityEngine {

    private static final String CROP = "com.android.camera.action.CROP";
    /** The device's account, for Google and Facebook sign-in. */
    private static final String ACCOUNT = "player@example.com";
    /** Longest wait for one call's work to settle, and the quiet time that counts as settled. */
    private static final long MAX_MS = 15000, QUIET_MS = 800;

    public static void main(String[] args) {
        Result result = new JUnitCore().run(UnityEngine.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private Application app;
    private Activity game;
    private int events;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Test
    public void runScripts() throws Exception {
        BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        UnityPlayerActivity.scripts = json -> {
            events++;
            System.out.println("event " + json);
        };
        // The device's picture cropper, which CommonUtil looks for before cropping.
        ComponentName cropper = new ComponentName("standin.device", "Cropper");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(cropper);
        IntentFilter cropFilter = new IntentFilter(CROP);
        cropFilter.addCategory(Intent.CATEGORY_DEFAULT);
        cropFilter.addDataType("image/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(cropper, cropFilter);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ActivityController<?> splash = start(launch);
        settle(false, 0);
        IntentForResult handOff = shadowOf(splash.get()).getNextStartedActivityForResult();
        if (handOff == null) {
            // The splash video plays to its end.
            VideoView video = find(splash.get().getWindow().getDecorView(), VideoView.class);
            if (video != null && shadowOf(video).getOnCompletionListener() != null) {
                shadowOf(video).getOnCompletionListener().onCompletion(null);
            }
            settle(false, 0);
            handOff = shadowOf(splash.get()).getNextStartedActivityForResult();
        }
        if (handOff == null) {
            throw new IllegalStateException("the splash did not hand off");
        }
        splash.pause();
        game = start(handOff.intent).get();
        if (splash.get().isFinishing()) {
            splash.stop().destroy();
        }
        System.out.println("screen " + game.getClass().getSimpleName());
        // The scripts start once the SDK init has told them (initCallback).
        settle(true, 1);

        String script = System.getProperty("unity.script", "");
        BufferedReader in = new BufferedReader(new InputStreamReader(
                script.isEmpty() ? System.in : new FileInputStream(script), "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                call(line);
            } catch (Throwable t) {
                Throwable c = t.getCause() != null ? t.getCause() : t;
                System.out.println("! " + c);
            }
            settle(true, 0);
        }
        System.out.flush();
    }

    /** Builds and shows the activity that the intent resolves to in this program, or null. */
    private ActivityController<?> start(Intent intent) throws Exception {
        ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
        if (ri == null || !ri.activityInfo.packageName.equals(app.getPackageName())) {
            return null;
        }
        Class<? extends Activity> cls = Class.forName(ri.activityInfo.name).asSubclass(Activity.class);
        Intent i = new Intent(intent).setClassName(app, ri.activityInfo.name);
        return Robolectric.buildActivity(cls, i).setup();
    }

    private void call(String line) throws Exception {
        if (line.equals("pickPicture")) {
            Intent pick = new Intent(Intent.ACTION_PICK).setType("image/*");
            game.startActivityForResult(pick, 101);
            return;
        }
        int sp = line.indexOf(' ');
        String target = sp < 0 ? line : line.substring(0, sp);
        List<Object> args = new ArrayList<>();
        if (sp > 0) {
            JSONTokener t = new JSONTokener(line.substring(sp + 1));
            while (t.more()) {
                args.add(t.nextValue());
                skipSpaces(t);
            }
        }
        int dot = target.lastIndexOf('.');
        String className = target.substring(0, dot), methodName = target.substring(dot + 1);
        Class<?> cls = findClass(className);
        for (Method m : cls.getDeclaredMethods()) {
            if (!m.getName().equals(methodName) || m.getParameterCount() != args.size()) {
                continue;
            }
            Class<?>[] types = m.getParameterTypes();
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                values[i] = convert(args.get(i), types[i]);
            }
            m.setAccessible(true);
            Object receiver = Modifier.isStatic(m.getModifiers()) ? null : Agent.singleton();
            Object ret = m.invoke(receiver, values);
            if (m.getReturnType() != void.class) {
                System.out.println("= " + ret);
            }
            return;
        }
        throw new NoSuchMethodException(target + " with " + args.size() + " argument(s)");
    }

    private static void skipSpaces(JSONTokener t) {
        char c;
        do {
            c = t.next();
        } while (c == ' ' || c == '\t');
        if (c != 0) {
            t.back();
        }
    }

    private static Class<?> findClass(String name) throws ClassNotFoundException {
        for (String prefix : new String[]{"com.garvalio.jfe.and.", "com.lormetra.sdkAgent.", ""}) {
            try {
                return Class.forName(prefix + name);
            } catch (ClassNotFoundException e) {
                // next package
            }
        }
        throw new ClassNotFoundException(name);
    }

    private static Object convert(Object value, Class<?> type) throws Exception {
        if (type == int.class || type == Integer.class) {
            return Integer.parseInt(String.valueOf(value));
        }
        if (type == JSONObject.class) {
            return value instanceof JSONObject ? value : new JSONObject(String.valueOf(value));
        }
        return String.valueOf(value);
    }

    /**
     * Runs the main looper, with the clock moving, until nothing new has happened for QUIET_MS
     * (HTTP replies arrive from worker threads) and the scripts have had minEvents events, or
     * until MAX_MS have passed. Activities started meanwhile are shown or answered.
     */
    private void settle(boolean answer, int minEvents) throws Exception {
        long start = System.currentTimeMillis(), quiet = start;
        int seen = events;
        while (System.currentTimeMillis() - start < MAX_MS) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (answer && game != null) {
                IntentForResult started;
                while ((started = shadowOf(game).getNextStartedActivityForResult()) != null) {
                    try {
                        answer(started);
                    } catch (Exception e) {
                        System.out.println("! " + e);
                    }
                    busy = true;
                }
            }
            long now = System.currentTimeMillis();
            if (busy || events != seen) {
                seen = events;
                quiet = now;
            } else if (now - quiet >= QUIET_MS && events >= minEvents) {
                return;
            }
            Thread.sleep(50);
        }
    }

    /**
     * What the device does with an activity that the program starts: the program's own screens
     * open; the others are answered as the player and the system would. The player signs in
     * with the device's account, allows the post, and picks a picture or the video on the device.
     */
    private void answer(IntentForResult started) throws Exception {
        Intent intent = started.intent;
        ActivityController<?> screen = start(intent);
        if (screen != null) {
            screens.add(screen);
            System.out.println("screen " + screen.get().getClass().getSimpleName());
            return;
        }
        String action = intent.getAction();
        System.out.println("started " + action + (intent.getType() != null ? " " + intent.getType() : ""));
        Intent data;
        if (GoogleSignInClient.ACTION_SIGN_IN.equals(action)) {
            data = GoogleSignIn.resultIntent(ACCOUNT, "google-id-" + ACCOUNT);
        } else if (LoginManager.ACTION_LOGIN.equals(action)) {
            data = LoginManager.resultIntent("100001", "facebook-token-100001", ACCOUNT);
        } else if (ShareDialog.ACTION_SHARE.equals(action)) {
            data = new Intent();
        } else if (Intent.ACTION_PICK.equals(action) && "video/*".equals(intent.getType())) {
            int video = app.getResources().getIdentifier("splash_b_pro", "raw", app.getPackageName());
            data = new Intent().setData(Uri.parse("android.resource://" + app.getPackageName() + "/" + video));
        } else if (Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action)) {
            File picture = new File(app.getCacheDir(), "picked.png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                picture(256, 256).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            data = new Intent().setData(Uri.fromFile(picture));
        } else if (CROP.equals(action)) {
            // The cropper returns the cropped picture in "data", as asked by return-data.
            int w = intent.getIntExtra("outputX", 256), h = intent.getIntExtra("outputY", 256);
            data = new Intent().setData(intent.getData()).putExtra("data", picture(w, h));
        } else {
            return;
        }
        shadowOf(game).receiveResult(intent, Activity.RESULT_OK, data);
    }

    private static Bitmap picture(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.GRAY);
        return b;
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
