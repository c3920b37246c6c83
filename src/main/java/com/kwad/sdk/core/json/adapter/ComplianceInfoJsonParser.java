/*
 * Converts an AdInfo.ComplianceInfo to and from a JSONObject, storing each of its four int fields
 * under its own key from StringDecoder.decode. The public JsonConverter methods cast the generic
 * model and hand it to private static helpers, so any other JsonModel type throws
 * ClassCastException. Writing drops fields equal to 0, and reading restores an absent key as 0, so
 * a round trip keeps every value.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ComplianceInfoJsonParser implements JsonConverter {
    @Override
    public final void readFromJson(JsonModel model, JSONObject json) {
        readFromJson((com.kwad.sdk.core.response.model.AdInfo.ComplianceInfo) model, json);
    }

    @Override
    public final JSONObject writeToJson(JsonModel model, JSONObject json) {
        return writeToJson((com.kwad.sdk.core.response.model.AdInfo.ComplianceInfo) model, json);
    }

    /**
     * Adds entries to the caller's object when one is given, otherwise to a fresh one, and returns
     * whichever object was used.
     */
    private static JSONObject writeToJson(AdInfo.ComplianceInfo complianceInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A zero field writes no key; for example, actionBarType 0 leaves the object without that
        // entry.
        if (complianceInfo.materialJumpType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), complianceInfo.materialJumpType);
        }
        if (complianceInfo.actionBarType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), complianceInfo.actionBarType);
        }
        if (complianceInfo.describeBarType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), complianceInfo.describeBarType);
        }
        if (complianceInfo.titleBarTextSwitch != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), complianceInfo.titleBarTextSwitch);
        }
        return json;
    }

    /**
     * A null json leaves every field as it was; otherwise each field is overwritten, with optInt
     * giving 0 for a key that is absent or not numeric.
     */
    private static void readFromJson(AdInfo.ComplianceInfo complianceInfo, JSONObject json) {
        if (json != null) {
            complianceInfo.materialJumpType = json.optInt(StringDecoder.decode("", ""));
            complianceInfo.actionBarType = json.optInt(StringDecoder.decode("", ""));
            complianceInfo.describeBarType = json.optInt(StringDecoder.decode("", ""));
            complianceInfo.titleBarTextSwitch = json.optInt(StringDecoder.decode("", ""));
        }
    }
}
