/*
 * Checks Agent's outgoing messages through a main-looper handler that records only messages with
 * what 2. The looper is idled before each read. One test covers callToLua's event/params JSON,
 * including null params. The other drives the soft keyboard view: committed text, delete and enter
 * keys, and the show and hide results.
 */
package com.lormetra.sdkAgent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AgentTest {
    private final List<String> sent = new ArrayList<>();

    private Activity gameActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Agent.singleton().setSDKHandler(new Handler(Looper.getMainLooper(), msg -> {
            // Only what 2 is recorded, but returning true marks every message as handled.
            if (msg.what == 2) sent.add((String) msg.obj);
            return true;
        }));
        // The activity is passed for both context arguments.
        Agent.singleton().setContext(activity, activity);
        return activity;
    }

    private String last() throws Exception {
        // Posted messages run only when the main looper idles. If nothing was sent, get(-1)
        // throws.
        ShadowLooper.idleMainLooper();
        JSONObject event = new JSONObject(sent.get(sent.size() - 1));
        return event.getString("event") + ":" + event.getString("params");
    }

    @Test
    public void callToLuaPostsEventAndParamsAsMessageTwo() throws Exception {
        gameActivity();
        Agent.singleton().callToLua("loginCallback", "{\"code\":1}");
        assertEquals("loginCallback:{\"code\":1}", last());
        Agent.singleton().callToLua("logoutCallback", null);
        // null params come out as an empty string.
        assertEquals("logoutCallback:", last());
    }

    @Test
    public void softKeyboardSendsTextKeysAndShowResult() throws Exception {
        gameActivity();
        // Cleared so the view read back is the one showKeyboard makes in this test.
        Agent.singleton().testView = null;
        Agent.singleton().showKeyboard();
        MTestView view = Agent.singleton().testView;
        assertTrue(view.hasFocus());
        // The input connection is created here, before text is committed through view.connection.
        view.onCreateInputConnection(new EditorInfo());

        view.connection.commitText("ab", 1);
        assertEquals("softInputCharData:ab", last());
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("softInputEvent:del", last());
        // one press is a key-down and a key-up: one delete
        int before = sent.size();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        ShadowLooper.idleMainLooper();
        assertEquals(before, sent.size());
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("softInputEvent:enter", last());
        // RESULT_SHOWN and RESULT_HIDDEN are expected to come out as SoftInputShow and
        // SoftInputHide.
        new SoftInputResultEvent(new Handler()).send(InputMethodManager.RESULT_SHOWN, null);
        assertEquals("softInputEvent:SoftInputShow", last());
        new SoftInputResultEvent(new Handler()).send(InputMethodManager.RESULT_HIDDEN, null);
        assertEquals("softInputEvent:SoftInputHide", last());
    }
}
