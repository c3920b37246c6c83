// Stand-in for the ad SDK's debug allow-list of product ids, which cannot be had: the list is empty here, so no
// product id is allowed.
package unnamed;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class AllowList {

    private static final Set<String> allowed = new HashSet<>();

    public static void init(Context context) {
        allowed.clear();
    }

    public static boolean isAllowed(Context context, String prdid) {
        return allowed.contains(prdid);
    }
}
