/*
 * Chooses and builds the video player for a playback request, using a hardware-backed HwPlayer
 * when the flag check, the caller's hwDecode request and the hardware switch all pass, otherwise a
 * SwPlayer, which is also the fallback if construction throws. The chosen kind goes into static
 * state read by getPlayerType, and the decision inputs are packed into a flag word that is
 * reported only when it changes.
 */
package com.kwad.sdk.core.video.player;

import android.content.Context;

import androidx.annotation.NonNull;

import com.kwad.framework.config.FrameworkConfig;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.report.ReportManager;
import com.kwad.sdk.core.report.ReportEvent;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.FeatureService;
import com.kwad.sdk.service.ExceptionCollector;
import com.kwad.sdk.utils.PlayerFlagUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.StringDecoder;

public final class MediaPlayerFactory {
    /**
     * Created lazily as true on first use, and nothing in this class ever sets it false.
     */
    private static AtomicBoolean hwSupported;
    private static boolean errorReported;
    /**
     * 1 for SwPlayer and 2 for HwPlayer, holding the kind chosen by the most recent createPlayer
     * call.
     */
    private static int playerType;
    private static int lastReportedType = -1;

    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    private static final AtomicBoolean configEnabled = new AtomicBoolean(false);

    private static boolean isHwEnabled() {
        if (hwSupported != null) {
            return hwSupported.get();
        }
        hwSupported = new AtomicBoolean(true);
        return hwSupported.get();
    }

    public static PlayerBase createPlayer(@NonNull Context context,
                                          boolean preferTexture, boolean hwDecode,
                                          boolean allowSoftFallback, int instanceId) {
        AbstractPlayer player;
        boolean isError = false;
        try {
            if (isSoftDecodeForced() && hwDecode && isHwEnabled()) {
                Logger.i(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                HwPlayer hwPlayer = new HwPlayer(instanceId);
                player = hwPlayer;
                playerType = 2;
                hwPlayer.setPreferTexture(preferTexture);
            } else {
                Logger.i(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                player = new SwPlayer();
                playerType = 1;
            }
        } catch (Throwable e) {
            Logger.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""), e);
            // Only the first construction failure is forwarded to the exception collector, and
            // later ones are only logged.
            if (!errorReported) {
                errorReported = true;
                ExceptionCollector.gatherException(e);
            }
            // Any Throwable, errors included, falls back to the software player, so the caller
            // still receives a player.
            player = new SwPlayer();
            playerType = 1;
            isError = true;
        }
        // A missing FeatureService counts as not degraded.
        boolean isDegraded = ServiceProvider.get(FeatureService.class) != null && ServiceProvider.get(FeatureService.class).isDegraded();
        // Bit flags describing the player decision, logged in binary form
        int type = PlayerFlagUtils.buildPlayerFlags(isSoftDecodeForced(), isDegraded, hwDecode, isHwEnabled(), isError, allowSoftFallback, player.getMediaPlayerType());
        Logger.trace(StringDecoder.decode("", ""), new StringBuilder(StringDecoder.decode("", "")).append(Integer.toBinaryString(type)).toString());
        // Repeated calls with identical inputs send one report, not one per player.
        if (lastReportedType != type) {
            lastReportedType = type;
            reportPlayerType(type);
        }
        return player;
    }

    private static void reportPlayerType(int playerType) {
        final ReportEvent reportEvent = new ReportEvent(10212L);
        reportEvent.playerTypeFlags = playerType;
        ReportManager.report(reportEvent);
    }

    /**
     * True when either the local atomic switch or the framework-wide flag is on, and this class
     * never sets configEnabled.
     */
    private static boolean isSoftDecodeForced() {
        return configEnabled.get() || FrameworkConfig.flagEnabled;
    }

    public static int getPlayerType() {
        return playerType;
    }
}
