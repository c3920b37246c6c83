/*
 * Exercises two AdInfoHelper rules on a bare AdInfo. setUp creates its style, conversion and
 * playable-style parts empty, so each field a test sets has a parent object. The ad-push test
 * first shows that the switch alone decides while no last-push time is stored. It then stores a
 * push one minute ago in the ksadsdk_ad_push preferences and expects the interval to decide. The
 * orientation test runs in portrait through the "port" qualifier.
 */
package com.kwad.sdk.core.response.adinfo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ContextService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** K8: AdInfo rules: when an ad push may show, and whether a playable fits the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "port")
public class AdInfoHelperTest {
    private Application app;
    private AdInfo adInfo;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ServiceProvider.put(ContextService.class, () -> app);
        adInfo = new AdInfo();
        adInfo.adStyleConfInfo = new AdInfo.AdStyleConfInfo();
        adInfo.adConversionInfo = new AdInfo.AdConversionInfo();
        adInfo.adConversionInfo.playableStyleInfo = new AdInfo.PlayableStyleInfo();
    }

    @Test
    public void adPushWaitsForItsInterval() {
        assertFalse(AdInfoHelper.shouldShowAdPush(adInfo));

        adInfo.adStyleConfInfo.adPushSwitch = true;
        assertTrue(AdInfoHelper.shouldShowAdPush(adInfo));

        // commit writes synchronously, so the next helper call sees the stored time. With 60 s
        // elapsed, an interval of 120 blocks and 30 allows, which places the elapsed time between
        // them in seconds.
        app.getSharedPreferences("ksadsdk_ad_push", Context.MODE_PRIVATE).edit()
                .putLong("last_ad_push_time", System.currentTimeMillis() - 60_000L).commit();
        adInfo.adStyleConfInfo.adPushIntervalTime = 120;
        assertFalse(AdInfoHelper.shouldShowAdPush(adInfo));
        adInfo.adStyleConfInfo.adPushIntervalTime = 30;
        assertTrue(AdInfoHelper.shouldShowAdPush(adInfo));
    }

    @Test
    public void playableMustFitTheOrientation() {
        // In portrait, orientation 2 is expected not to match and 1 is expected to match.
        adInfo.adConversionInfo.playableStyleInfo.playableOrientation = 2;
        assertFalse(AdInfoHelper.isPlayableOrientationMatched(adInfo));

        adInfo.adConversionInfo.playableStyleInfo.playableOrientation = 1;
        assertTrue(AdInfoHelper.isPlayableOrientationMatched(adInfo));
    }
}
