/*
 * Converts a record made of three string lists and one int to and from a JSONObject. Each list is
 * rebuilt from the JSON array under its own key, and the int is read between the first and second
 * lists. On write, the three lists go straight to JsonUtils.putValue, while the int is left out
 * when zero.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class StringListsJson implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFromJson((com.kwad.sdk.core.data.model.StringListsInfo) jsonModel, jSONObject);
    }

    private static void readFromJson(com.kwad.sdk.core.data.model.StringListsInfo info, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // Each list is allocated before its key is read, so after parsing none of the three is
        // null, and a missing array just leaves its list empty.
        info.firstList = new ArrayList<>();
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode("", ""));
        // This counter is used only by the third loop below, which starts from zero.
        int i = 0;
        if (optJSONArray != null) {
            for (int index = 0; index < optJSONArray.length(); index++) {
                // Each element must be a JSON string. The cast throws ClassCastException for a
                // number, an object or a JSON null, and the later fields are then left unparsed.
                info.firstList.add((String) optJSONArray.opt(index));
            }
        }
        info.number = jSONObject.optInt(StringDecoder.decode("", ""));
        info.secondList = new ArrayList<>();
        JSONArray optJSONArray2 = jSONObject.optJSONArray(StringDecoder.decode("", ""));
        if (optJSONArray2 != null) {
            for (int index = 0; index < optJSONArray2.length(); index++) {
                info.secondList.add((String) optJSONArray2.opt(index));
            }
        }
        info.thirdList = new ArrayList<>();
        JSONArray optJSONArray3 = jSONObject.optJSONArray(StringDecoder.decode("", ""));
        if (optJSONArray3 != null) {
            while (i < optJSONArray3.length()) {
                info.thirdList.add((String) optJSONArray3.opt(i));
                i++;
            }
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((com.kwad.sdk.core.data.model.StringListsInfo) jsonModel, jSONObject);
    }

    private static JSONObject writeToJson(com.kwad.sdk.core.data.model.StringListsInfo info, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), info.firstList);
        int number = info.number;
        // A zero count is not written, and parsing reads the missing key back as zero.
        if (number != 0)
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), number);
        com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), info.secondList);
        com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), info.thirdList);
        return jSONObject;
    }
}
