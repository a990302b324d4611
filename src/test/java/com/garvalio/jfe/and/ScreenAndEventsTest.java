/*
 * Checks two things on a started game. ChangeFullScreen and HideSystemUi must leave the expected
 * cutout mode and system UI flags on the window. googleGameEvent must post each event to
 * /dot/gameClientEvent and mark first_win, but not level_up, in SPUtil prefs.
 */
package com.garvalio.jfe.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.WindowManager;

import com.android.splus.sdk._linksdk.ChannelTestSupport;
import com.android.splus.sdk.apiinterface.privacyagreement.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import standin.backend.BackendServer;

/** J5 full screen and J13 game events. */
@RunWith(RobolectricTestRunner.class)
public class ScreenAndEventsTest extends GameTestSupport {

    @Test
    public void fullScreenUsesTheCutoutAndHidesTheSystemBars() throws Exception {
        UnityPlayerActivity game = startGame();
        CommonUtil.ChangeFullScreen();
        // SHORT_EDGES lets the window draw into the cutout area along the short edges.
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                game.getWindow().getAttributes().layoutInDisplayCutoutMode);
        CommonUtil.HideSystemUi();
        // The five flags are compared as one bitmask, so any extra or missing flag fails.
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY,
                game.getWindow().getDecorView().getSystemUiVisibility());
    }

    @Test
    public void gameEventsReachTheServerAndOnceOnlyEventsAreMarked() throws Exception {
        UnityPlayerActivity game = startGame();
        GoogleUtil.googleGameEvent("first_win", "{\"stage\":\"3\"}", "1700000000");
        GoogleUtil.googleGameEvent("level_up", "{\"level\":\"9\"}", "1700000001");
        // Both conditions are polled together for up to 5 s.
        assertTrue(ChannelTestSupport.await(5000, () -> "1".equals(SPUtil.get(game, "first_win", ""))
                && sent().size() == 2));
        Map<String, String> first = sent().stream().filter(f -> "first_win".equals(f.get("event_name"))).findFirst().get();
        assertEquals("{\"stage\":\"3\"}", first.get("event_content"));
        assertEquals("1700000000", first.get("event_triggering_time"));
        assertEquals("", SPUtil.get(game, "level_up", ""));
    }

    /** The game events the server got from this test, in order. */
    private static List<Map<String, String>> sent() {
        // Keeps only times starting with 170000000, which both events here use, so other tests'
        // events in the shared log are left out. String.valueOf turns a missing time into "null"
        // instead of throwing.
        return BackendServer.requests("/dot/gameClientEvent").stream()
                .filter(f -> String.valueOf(f.get("event_triggering_time")).startsWith("170000000")).collect(Collectors.toList());
    }
}
