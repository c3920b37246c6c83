/*
 * Channel whose name is always the base class's default name.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class DefaultChannelName extends ChannelBase {
    @NonNull
    @Override
    public String getName() {
        return getDefaultName();
    }
}
