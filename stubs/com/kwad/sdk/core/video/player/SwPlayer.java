// Stand-in for the ad SDK's software-decoding player (its native decoder is not part of this build).
package com.kwad.sdk.core.video.player;

public class SwPlayer extends AbstractPlayer {
    @Override
    public int getMediaPlayerType() {
        return 1;
    }
}
