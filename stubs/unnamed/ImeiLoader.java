// Stand-in for the ad SDK's OAID loader, which cannot be had: there is no OAID service here, so the request ends
// at once without an id and the caller is called back.
package unnamed;

import android.content.Context;

public class ImeiLoader {

    private static final ImeiLoader instance = new ImeiLoader();

    public static ImeiLoader getInstance(Context context) {
        return instance;
    }

    public void requestOaid(Context context, Runnable onDone) {
        if (onDone != null) onDone.run();
    }
}
