/*
 * Base for the game tests. startGame resets the SDK and points UnityPlayerActivity's scripts hook
 * at the events list. It then launches the activity that the splash's hand-off intent resolves to,
 * and waits for initCallback. await and latest read that list newest-first by event name. resetSdk
 * detaches the hook after each test.
 */
package com.garvalio.jfe.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.android.splus.sdk._linksdk.ChannelTestSupport;
import com.android.splus.sdk.apiinterface.PayManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer;

/** The game as the splash starts it, with the events its scripts get. */
public abstract class GameTestSupport {
    /**
     * Filled by the hook set in startGame. The list is per instance, and JUnit makes a new
     * instance for each test.
     */
    final List<JSONObject> events = new ArrayList<>();

    @After
    public void resetSdk() throws Exception {
        // Detaching the hook stops messages sent after the test from landing in this instance's
        // list.
        UnityPlayerActivity.scripts = null;
        ChannelTestSupport.reset();
    }

    /** Fresh SDK, the splash's hand-off intent resolved and started, up to initCallback. */
    UnityPlayerActivity startGame() throws Exception {
        BackendServer.start();
        // Reset before init_application, so the SDK starts from an empty state whatever an earlier
        // test left behind.
        ChannelTestSupport.reset();
        PayManager.getInstance().init_application(RuntimeEnvironment.getApplication());
        UnityPlayerActivity.scripts = json -> {
            try {
                events.add(new JSONObject(json));
            } catch (JSONException e) {
                // A message that is not JSON fails the test at once, with the raw text shown.
                throw new AssertionError(json, e);
            }
        };
        // The action comes from linkconfig.xml's splash_action. It must resolve to
        // UnityPlayerActivity, or the start fails.
        String action = PayManager.getInstance().readXMLToPropertites(RuntimeEnvironment.getApplication(), "linkconfig.xml")
                .getProperty("splash_action");
        Intent handOff = new Intent(action).addCategory(Intent.CATEGORY_DEFAULT);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(handOff, 0);
        assertEquals(UnityPlayerActivity.class.getName(), target.activityInfo.name);
        // setup() drives the activity through create, start and resume.
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class, handOff).setup().get();
        assertTrue(await("initCallback") != null);
        return game;
    }

    /** The params of the latest event of that name, waiting up to 10 s for one; null if none came. */
    String await(String event) throws Exception {
        String[] found = new String[1];
        // The wait's own result is ignored. On timeout found[0] stays null, and each caller
        // decides whether that fails.
        ChannelTestSupport.await(10000, () -> (found[0] = latest(event)) != null);
        return found[0];
    }

    String latest(String event) {
        // Walks backwards so the newest event with that name wins. optString returns "" rather
        // than null when params is missing.
        for (int i = events.size() - 1; i >= 0; i--) {
            if (event.equals(events.get(i).optString("event"))) {
                return events.get(i).optString("params");
            }
        }
        return null;
    }
}
