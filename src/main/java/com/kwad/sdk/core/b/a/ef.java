/*
 * Converts an AdInfo.FullScreenVideoInfo to and from JSON for the JsonConverter interface; each
 * public override casts the model and hands it to a static helper, a for reading and b for
 * writing. The one boolean field is written only when true, so a false value leaves no key and
 * parses back as false.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdInfo;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ef implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        a((AdInfo.FullScreenVideoInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return b((AdInfo.FullScreenVideoInfo) jsonModel, json);
    }

    private static void a(AdInfo.FullScreenVideoInfo fullScreenVideoInfo, JSONObject json) {
        // A null object leaves the field as it was.
        if (json != null) {
            fullScreenVideoInfo.fullScreenEndCardSwitch = json.optBoolean(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject b(AdInfo.FullScreenVideoInfo fullScreenVideoInfo, JSONObject json) {
        JSONObject result;
        if (json == null) {
            result = new JSONObject();
        } else {
            result = json;
        }
        if (fullScreenVideoInfo.fullScreenEndCardSwitch) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, StringDecoder.decode("", ""), fullScreenVideoInfo.fullScreenEndCardSwitch);
        }
        return result;
    }
}
