/*
 * Converts RewardBarHelper.BarStyle, an int style plus a title and eight text strings, to and from
 * a JSONObject, with each field under its own key from StringDecoder.decode. The public
 * JsonConverter methods cast the model and forward to private static helpers; a model of another
 * type raises ClassCastException. The writer emits only a nonzero style and strings that are
 * neither null nor empty. The reader fills every field, using 0 or "" for absent keys and "" for
 * JSON null, so a null string field becomes "" after a round trip while nonempty ones survive
 * unchanged.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.reward.RewardBarHelper;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardBarStyleJsonParser implements JsonConverter {
    @Override
    public final void readFromJson(JsonModel model, JSONObject json) {
        readFromJson((RewardBarHelper.BarStyle) model, json);
    }

    @Override
    public final JSONObject writeToJson(JsonModel model, JSONObject json) {
        return writeToJson((RewardBarHelper.BarStyle) model, json);
    }

    /**
     * Each field is checked on its own, so the output holds any subset of the ten keys; for
     * example, style 2 with only title set yields two entries.
     */
    private static JSONObject writeToJson(RewardBarHelper.BarStyle barStyle, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Style 0 is treated as unset and writes no key.
        if (barStyle.style != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), barStyle.style);
        }
        // The same test applies to all nine strings: null and "" both mean there is nothing to
        // write.
        if (barStyle.title != null && !barStyle.title.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), barStyle.title);
        }
        if (barStyle.firstText != null && !barStyle.firstText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), barStyle.firstText);
        }
        if (barStyle.secondText != null && !barStyle.secondText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), barStyle.secondText);
        }
        if (barStyle.thirdText != null && !barStyle.thirdText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), barStyle.thirdText);
        }
        if (barStyle.fourthText != null && !barStyle.fourthText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), barStyle.fourthText);
        }
        if (barStyle.fifthText != null && !barStyle.fifthText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), barStyle.fifthText);
        }
        if (barStyle.sixthText != null && !barStyle.sixthText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), barStyle.sixthText);
        }
        if (barStyle.seventhText != null && !barStyle.seventhText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), barStyle.seventhText);
        }
        if (barStyle.eighthText != null && !barStyle.eighthText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), barStyle.eighthText);
        }
        return json;
    }

    /**
     * With a null json nothing changes; otherwise every field is assigned in turn whether or not
     * its key exists, so reading replaces any earlier values.
     */
    private static void readFromJson(RewardBarHelper.BarStyle barStyle, JSONObject json) {
        if (json != null) {
            barStyle.style = json.optInt(StringDecoder.decode("", ""));
            barStyle.title = json.optString(StringDecoder.decode("", ""));
            // optString yields "null" for a JSON null value; comparing against the text of
            // JSONObject.NULL catches that and stores "" instead, and a real "null" string is
            // emptied the same way.
            if (JSONObject.NULL.toString().equals(barStyle.title)) {
                barStyle.title = "";
            }
            barStyle.firstText = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(barStyle.firstText)) {
                barStyle.firstText = "";
            }
            barStyle.secondText = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(barStyle.secondText)) {
                barStyle.secondText = "";
            }
            barStyle.thirdText = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(barStyle.thirdText)) {
                barStyle.thirdText = "";
            }
            barStyle.fourthText = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(barStyle.fourthText)) {
                barStyle.fourthText = "";
            }
            barStyle.fifthText = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(barStyle.fifthText)) {
                barStyle.fifthText = "";
            }
            barStyle.sixthText = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(barStyle.sixthText)) {
                barStyle.sixthText = "";
            }
            barStyle.seventhText = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(barStyle.seventhText)) {
                barStyle.seventhText = "";
            }
            // The eighth text ends the pattern; adding a text field needs matching lines, with the
            // same key, both here and in writeToJson.
            barStyle.eighthText = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(barStyle.eighthText)) {
                barStyle.eighthText = "";
            }
        }
    }
}
