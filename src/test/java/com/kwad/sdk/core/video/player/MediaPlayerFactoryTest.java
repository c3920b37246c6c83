/*
 * Checks which player MediaPlayerFactory.createPlayer builds, depending on
 * FrameworkConfig.flagEnabled and its boolean arguments. With the flag off the player type is 1.
 * With the flag on but the first boolean false it stays 1. With the flag on and the first boolean
 * true the factory returns an HwPlayer with preferTexture set, and getPlayerType then reports 2.
 */
package com.kwad.sdk.core.video.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.kwad.framework.config.FrameworkConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** K8: which player the factory makes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaPlayerFactoryTest {
    @After
    public void tearDown() {
        // flagEnabled is a static field, so it is reset after the test to keep later tests on the
        // default.
        FrameworkConfig.flagEnabled = false;
    }

    @Test
    public void systemPlayerOnlyWhenFlaggedAndWanted() {
        Application app = RuntimeEnvironment.getApplication();

        assertEquals(1, MediaPlayerFactory.createPlayer(app, false, true, true, 1).getMediaPlayerType());
        FrameworkConfig.flagEnabled = true;
        assertEquals(1, MediaPlayerFactory.createPlayer(app, false, false, true, 2).getMediaPlayerType());
        PlayerBase player = MediaPlayerFactory.createPlayer(app, true, true, true, 3);

        assertTrue(player instanceof HwPlayer);
        assertTrue(((HwPlayer) player).preferTexture);
        assertEquals(2, MediaPlayerFactory.getPlayerType());
    }
}
