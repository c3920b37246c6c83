package unnamed;

import com.quaronia.finevideo.common.ad.AdState;

/**
 * Where one ad of a screen stands: its {@link AdState}, whether its video was watched to the end
 * (VIDEO_FINISHED was reached) and whether the user skipped it. Preparing a new ad starts afresh.
 */
public class AdStateHolder {
    private AdState state = AdState.INITIALIZED;
    private boolean watched;
    private boolean skipped;

    public AdState getState() {
        return state;
    }

    public void setState(AdState state) {
        if (state == AdState.PREPARING) {
            watched = false;
            skipped = false;
        } else if (state == AdState.VIDEO_FINISHED) {
            watched = true;
        }
        this.state = state;
    }

    /** Whether the ad's video played to the end. */
    public boolean hasWatched() {
        return watched;
    }

    public boolean isSkipped() {
        return skipped;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }
}
