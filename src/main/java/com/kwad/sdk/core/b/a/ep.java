/*
 * Converts an AdInfo.H5Config to and from JSON; parseJson reads five fields in helper a and toJson
 * writes them in helper b. The three ints apiMisTouch, apiAdTag and apiBreathLamp are written only
 * when nonzero, tagTip only when non-null and non-empty, and aggregateMiddlePageShowPathSwitch
 * only when true. Reading uses optInt, optString and optBoolean, whose defaults (0, empty text,
 * false) match what writing leaves out, so a config with every field at those defaults becomes no
 * keys and parses back the same, except that a null tagTip returns as "".
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdInfo;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ep implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        a((AdInfo.H5Config) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return b((AdInfo.H5Config) jsonModel, json);
    }

    private static void a(AdInfo.H5Config h5Config, JSONObject json) {
        // A null object leaves all five fields as they were.
        if (json != null) {
            h5Config.apiMisTouch = json.optInt(StringDecoder.decode("", ""));
            h5Config.apiAdTag = json.optInt(StringDecoder.decode("", ""));
            h5Config.apiBreathLamp = json.optInt(StringDecoder.decode("", ""));
            h5Config.tagTip = json.optString(StringDecoder.decode("", ""));
            // a JSON null is read back as the text "null"
            if (JSONObject.NULL.toString().equals(h5Config.tagTip)) {
                h5Config.tagTip = "";
            }
            h5Config.aggregateMiddlePageShowPathSwitch = json.optBoolean(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject b(AdInfo.H5Config h5Config, JSONObject json) {
        JSONObject result;
        if (json == null) {
            result = new JSONObject();
        } else {
            // Writes go into the caller's object when one is given, and that same object is
            // returned.
            result = json;
        }
        if (h5Config.apiMisTouch != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, StringDecoder.decode("", ""), h5Config.apiMisTouch);
        }
        if (h5Config.apiAdTag != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, StringDecoder.decode("", ""), h5Config.apiAdTag);
        }
        if (h5Config.apiBreathLamp != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, StringDecoder.decode("", ""), h5Config.apiBreathLamp);
        }
        if (!(h5Config.tagTip == null || h5Config.tagTip.equals(""))) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, StringDecoder.decode("", ""), h5Config.tagTip);
        }
        if (h5Config.aggregateMiddlePageShowPathSwitch) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, StringDecoder.decode("", ""), h5Config.aggregateMiddlePageShowPathSwitch);
        }
        return result;
    }
}
