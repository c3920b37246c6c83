/*
 * Returns the given context as it is, with no wrapping.
 */
package unnamed;

import android.content.Context;

public class ContextUtils {
    public static Context identity(Context context) {
        return context;
    }
}
