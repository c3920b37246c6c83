/*
 * Provider keyed "Oaid" that puts the device's OAID map into a JSON object under "oaid" when the
 * shared config allows it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class OaidProvider extends JsonProvider {

    public final Context context;

    public final SharedConfig sharedConfig;

    public OaidProvider(final Context context, final SharedConfig sharedConfig) {
        super(true, false);
        this.context = context;
        this.sharedConfig = sharedConfig;
    }

    @Override
    public String getKey() {
        return "Oaid";
    }

    @Override
    public boolean putOaidInto(final JSONObject json) throws JSONException {
        final SharedPreferences dvPreferences = sharedConfig.preferences;
        // A disallowed OAID still counts as success: the method returns true and leaves json
        // untouched.
        if (!sharedConfig.isOaidAllowed()) {
            return true;
        }
        final Map oaidMap = OaidUtils.getOaidMap(context);
        // Only a missing map reports failure, and json is left unchanged.
        if (oaidMap == null) {
            return false;
        }
        final JSONObject oaidJson = new JSONObject(oaidMap);
        json.put("oaid", oaidJson);
        return true;
    }
}
