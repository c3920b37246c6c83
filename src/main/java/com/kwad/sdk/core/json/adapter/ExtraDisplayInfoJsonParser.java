/*
 * Converts an ExtraDisplayInfo's list of ExposeTagInfo entries to and from an array held in a
 * JSONObject. Each element is built through the element's own parseJson.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ExtraDisplayInfoJsonParser
        implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        fromJson((AdStyleInfo.ExtraDisplayInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return toJson((AdStyleInfo.ExtraDisplayInfo) model, jSONObject);
    }

    private static void fromJson(AdStyleInfo.ExtraDisplayInfo extraDisplayInfo, 
                                 JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // The list is replaced on every non-null call, so earlier contents are dropped, and a
        // missing or non-array key leaves an empty list rather than null.
        extraDisplayInfo.exposeTagInfoList = new ArrayList<>();
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode("", ""));
        if (optJSONArray != null) {
            // One ExposeTagInfo is added per array slot. For a slot that is not an object,
            // optJSONObject returns null, parseJson receives that null, and the element is still
            // appended.
            for (int i = 0; i < optJSONArray.length(); i++) {
                AdStyleInfo.ExposeTagInfo exposeTagInfo = new AdStyleInfo.ExposeTagInfo();
                exposeTagInfo.parseJson(optJSONArray.optJSONObject(i));
                extraDisplayInfo.exposeTagInfoList.add(exposeTagInfo);
            }
        }
    }

    private static JSONObject toJson(AdStyleInfo.ExtraDisplayInfo extraDisplayInfo, 
                                     JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // The list is written without a null or empty check, unlike the scalar fields in the
        // sibling parsers. How it is encoded is up to JsonUtils.putValue.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), 
                extraDisplayInfo.exposeTagInfoList);
        return jSONObject;
    }
}
