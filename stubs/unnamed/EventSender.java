// Stand-in for the ad SDK's event sender, which cannot be had: the event goes to the app's analytics
// (EventTracker) as one event named by its category.
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class EventSender {

    public static void send(String category, String action, String label, String value) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("action", action).put("label", label).put("value", value);
        } catch (JSONException ignored) {
        }
        EventTracker.track(category, properties);
    }
}
