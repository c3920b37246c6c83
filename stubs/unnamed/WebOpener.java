// Stand-in for the ad SDK's page launcher, which cannot be had: it takes the page's address (the "htmlUrl" of a
// webview launch, or the text itself when it is not such a launch) and opens it with the system's viewer.
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class WebOpener {

    public static void open(Context context, String launch) {
        if (context == null || launch == null) return;
        String url = launch;
        try {
            JSONObject json = new JSONObject(launch);
            JSONObject param = json.optJSONObject("param");
            url = param == null ? "" : param.optString("htmlUrl");
        } catch (JSONException notJson) {
            // a plain address
        }
        if (url.isEmpty()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SdkLogger.warn(null, "no app opens " + url);
        }
    }
}
