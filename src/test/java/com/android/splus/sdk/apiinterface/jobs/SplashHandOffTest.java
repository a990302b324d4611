/*
 * Checks where LinkSplashActivity hands off. With no login it waits for its VideoView to complete,
 * then starts the GAME action with the default category and finishes. After a login it starts the
 * same action at once.
 */
package com.android.splus.sdk.apiinterface.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.VideoView;

import com.android.splus.sdk.apiinterface.ResourceUtils;
import com.android.splus.sdk.apiinterface.splash.LinkSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J1 the splash: it hands off to linkconfig's splash_action when its video ends, or at once after a login. */
@RunWith(RobolectricTestRunner.class)
public class SplashHandOffTest extends JobsTestSupport {
    /**
     * The action the splash is expected to start in both cases.
     */
    private static final String GAME = "com.garvalio.jfe.and.GAME";

    @Test
    public void videoEndHandsOffToTheSplashAction() throws Exception {
        initApplication();
        Activity splash = Robolectric.buildActivity(LinkSplashActivity.class).setup().get();
        VideoView video = splash.findViewById(ResourceUtils.getId(splash, "customVV"));
        // Before the video completes, nothing has started and the splash stays open.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        // Robolectric plays no video, so the completion listener is called directly. It gets a
        // null MediaPlayer, so the listener must not use its argument.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GAME, next.getAction());
        assertTrue(next.hasCategory(Intent.CATEGORY_DEFAULT));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void afterALoginTheSplashIsSkipped() throws Exception {
        initAndLogin();
        Activity splash = Robolectric.buildActivity(LinkSplashActivity.class).setup().get();
        // This is checked right after setup, so the hand-off happens during creation without
        // waiting for the video.
        assertEquals(GAME, shadowOf(splash).getNextStartedActivity().getAction());
        assertTrue(splash.isFinishing());
    }
}
