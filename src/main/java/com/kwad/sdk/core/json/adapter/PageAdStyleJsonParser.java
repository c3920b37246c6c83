/*
 * Moves a PageAdStyleInfo's two int fields, adStyle and displayType, between the model and a
 * JSONObject under decoded keys. parseJson casts and reads, and toJson casts and writes into the
 * given or a fresh object.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.page.model.PageAdStyleInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class PageAdStyleJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        parsePageAdStyle((PageAdStyleInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writePageAdStyle((PageAdStyleInfo) model, jSONObject);
    }

    private static void parsePageAdStyle(PageAdStyleInfo pageAdStyleInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            // optInt returns 0 for a missing or non-numeric key, so an absent field is reset to 0;
            // a null object changes nothing.
            pageAdStyleInfo.adStyle = jSONObject.optInt(StringDecoder.decode("", ""));
            pageAdStyleInfo.displayType = jSONObject.optInt(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject writePageAdStyle(PageAdStyleInfo pageAdStyleInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero is treated as unset and left out, matching the 0 that parsing yields for a missing
        // key.
        if (pageAdStyleInfo.adStyle != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), pageAdStyleInfo.adStyle);
        }
        if (pageAdStyleInfo.displayType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), pageAdStyleInfo.displayType);
        }
        return jSONObject;
    }
}
