// Stand-in for the ad SDK's privacy state, which cannot be had: both flags stay off until something sets them,
// and nothing in this build does.
package unnamed;

public class PrivacyState {

    public static final PrivacyState state = new PrivacyState();
    private boolean flagSet;
    private boolean privacyAllowed;

    public boolean isFlagSet() {
        return flagSet;
    }

    public boolean isPrivacyAllowed() {
        return privacyAllowed;
    }
}
