// Stand-in for the ad SDK's player-decision flags: one bit per condition, the player type above them.
package com.kwad.sdk.utils;

public final class PlayerFlagUtils {
    private PlayerFlagUtils() {
    }

    /** Bits 0-5: softDecodeForced, degraded, hwDecodeWanted, hwEnabled, createError, softFallbackAllowed; the player type from bit 6. */
    public static int buildPlayerFlags(boolean softDecodeForced, boolean degraded, boolean hwDecodeWanted,
            boolean hwEnabled, boolean createError, boolean softFallbackAllowed, int mediaPlayerType) {
        int flags = 0;
        boolean[] bits = {softDecodeForced, degraded, hwDecodeWanted, hwEnabled, createError, softFallbackAllowed};
        for (int i = 0; i < bits.length; i++) {
            if (bits[i]) {
                flags |= 1 << i;
            }
        }
        return flags | (mediaPlayerType << bits.length);
    }
}
