// Stand-in for the ad SDK's system (hardware-decoding) player: only the members this tree calls.
package com.kwad.sdk.core.video.player;

public class HwPlayer extends AbstractPlayer {
    public final int instanceId;
    public boolean preferTexture;

    public HwPlayer(int instanceId) {
        this.instanceId = instanceId;
    }

    public void setPreferTexture(boolean preferTexture) {
        this.preferTexture = preferTexture;
    }

    @Override
    public int getMediaPlayerType() {
        return 2;
    }
}
