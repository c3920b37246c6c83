// Stand-in for the ad SDK's player contract: only the members this tree calls.
package com.kwad.sdk.core.video.player;

public interface PlayerBase {
    /** 1 for the software player, 2 for the system (hardware) player. */
    int getMediaPlayerType();
}
