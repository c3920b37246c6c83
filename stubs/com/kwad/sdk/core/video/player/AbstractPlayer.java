// Stand-in for the ad SDK's player base class.
package com.kwad.sdk.core.video.player;

public abstract class AbstractPlayer implements PlayerBase {
}
