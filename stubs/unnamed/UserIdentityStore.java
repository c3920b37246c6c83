// Stand-in for the ad SDK's user-identity store, which cannot be had: it holds the identity it is given.
package unnamed;

import android.content.Context;

public class UserIdentityStore {

    private static final UserIdentityStore instance = new UserIdentityStore();
    private String identity;

    public static UserIdentityStore getInstance(Context context) {
        return instance;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }
}
