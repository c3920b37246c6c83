/*
 * Converts the two string fields of an EndTopToolBarInfo to and from a JSONObject. The interface
 * methods cast the model and delegate to private static helpers. Reading turns missing and null
 * values into empty strings, and writing omits empty or null strings, so both directions treat the
 * empty string as the default.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class EndTopToolBarInfoJsonParser
        implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        fromJson((AdStyleInfo.PlayEndInfo.EndTopToolBarInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return toJson((AdStyleInfo.PlayEndInfo.EndTopToolBarInfo) model, jSONObject);
    }

    private static void fromJson(AdStyleInfo.PlayEndInfo.EndTopToolBarInfo endTopToolBarInfo, 
                                 JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        endTopToolBarInfo.callButtonDescription = 
                jSONObject.optString(StringDecoder.decode("", ""));
        // A JSON null comes back from optString as the text "null", so it is cleared here. A
        // missing key already yields an empty string, and the same rule applies to the second
        // field below.
        if (JSONObject.NULL.toString().equals(endTopToolBarInfo.callButtonDescription)) {
            endTopToolBarInfo.callButtonDescription = "";
        }
        endTopToolBarInfo.rewardIconUrl = 
                jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(endTopToolBarInfo.rewardIconUrl)) {
            endTopToolBarInfo.rewardIconUrl = "";
        }
    }

    /**
     * Returns the caller's object with the fields added, or a new object when none is given. A
     * null field is omitted and later parses as an empty string, not null.
     */
    private static JSONObject toJson(AdStyleInfo.PlayEndInfo.EndTopToolBarInfo endTopToolBarInfo, 
                                     JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (endTopToolBarInfo.callButtonDescription != null && 
                !endTopToolBarInfo.callButtonDescription.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), 
                    endTopToolBarInfo.callButtonDescription);
        }
        if (endTopToolBarInfo.rewardIconUrl != null && 
                !endTopToolBarInfo.rewardIconUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), 
                    endTopToolBarInfo.rewardIconUrl);
        }
        return jSONObject;
    }
}
