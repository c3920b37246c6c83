/*
 * Contract for types that can render themselves as a JSONObject.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonSource {

    JSONObject toJson();
}
