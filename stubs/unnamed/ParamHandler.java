// Stand-in for the ad SDK's last step over signed request parameters, which cannot be had: it adds nothing.
package unnamed;

import org.json.JSONObject;

public class ParamHandler {

    public static void process(JSONObject params) {
    }
}
