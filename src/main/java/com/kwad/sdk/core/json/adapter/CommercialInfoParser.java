/*
 * Converts a CommercialInfo record to and from a JSONObject through the JsonConverter interface.
 * parseJson and toJson only cast the model and hand off to two static helpers, so passing any
 * other JsonModel type fails with a ClassCastException. Reading copies numbers and strings field
 * by field. Writing emits only fields that differ from zero or empty, so a key missing on input
 * and a zero value on output mean the same thing.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.model.CommercialInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CommercialInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseCommercialInfo((CommercialInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildCommercialInfoJson((CommercialInfo) jsonModel, json);
    }

    /**
     * With a null object nothing is assigned and every field keeps its prior value. optLong and
     * optInt give 0 for a missing or non-numeric key, so an absent key reads as zero.
     */
    private static void parseCommercialInfo(CommercialInfo info, JSONObject json) {
        if (json != null) {
            info.creativeId = json.optLong(StringDecoder.decode("", ""));
            info.llsid = json.optLong(StringDecoder.decode("", ""));
            info.posId = json.optLong(StringDecoder.decode("", ""));
            // optString yields the text "null" for JSON nulls; such values are stored as empty
            info.templateId = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(info.templateId)) {
                info.templateId = "";
            }
            info.templateVersion = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(info.templateVersion)) {
                info.templateVersion = "";
            }
            info.tkPublishType = json.optInt(StringDecoder.decode("", ""));
            info.errorCode = json.optInt(StringDecoder.decode("", ""));
            // An absent error message becomes an empty string, since optString defaults to empty.
            // With the null check below, both an absent key and a JSON null end up as empty.
            info.errorMsg = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(info.errorMsg)) {
                info.errorMsg = "";
            }
            info.campaignType = json.optInt(StringDecoder.decode("", ""));
            info.ocpcActionType = json.optInt(StringDecoder.decode("", ""));
            info.industryFirstLevelId = json.optInt(StringDecoder.decode("", ""));
            info.adOperationType = json.optInt(StringDecoder.decode("", ""));
            info.webUriSourceType = json.optInt(StringDecoder.decode("", ""));
        }
    }

    /**
     * Writes into the caller's object when one is given, so its existing keys survive unless
     * overwritten, and returns that same instance; a null argument gets a fresh object. Example:
     * creativeId 0 and errorCode 5 yield only the error code key, and parsing that result sets
     * creativeId back to 0.
     */
    private static JSONObject buildCommercialInfoJson(CommercialInfo info, JSONObject json) {
        JSONObject target = json == null ? new JSONObject() : json;
        if (info.creativeId != 0) {
            JsonUtils.putValue(target, StringDecoder.decode("", ""), info.creativeId);
        }
        if (info.llsid != 0) {
            JsonUtils.putValue(target, StringDecoder.decode("", ""), info.llsid);
        }
        if (info.posId != 0) {
            JsonUtils.putValue(target, StringDecoder.decode("", ""), info.posId);
        }
        // A null or empty string is skipped, matching the empty value that parsing stores for
        // absent or JSON null input.
        if (info.templateId != null && !info.templateId.equals("")) {
            JsonUtils.putValue(target, StringDecoder.decode("", ""), info.templateId);
        }
        if (info.templateVersion != null && !info.templateVersion.equals("")) {
            JsonUtils.putValue(target, StringDecoder.decode("", ""), info.templateVersion);
        }
        if (info.tkPublishType != 0) {
            JsonUtils.putValue(target, StringDecoder.decode("", ""), info.tkPublishType);
        }
        if (info.errorCode != 0) {
            JsonUtils.putValue(target, StringDecoder.decode("", ""), info.errorCode);
        }
        if (info.errorMsg != null && !info.errorMsg.equals("")) {
            JsonUtils.putValue(target, StringDecoder.decode("", ""), info.errorMsg);
        }
        if (info.campaignType != 0) {
            JsonUtils.putValue(target, StringDecoder.decode("", ""), info.campaignType);
        }
        if (info.ocpcActionType != 0) {
            JsonUtils.putValue(target, StringDecoder.decode("", ""), info.ocpcActionType);
        }
        if (info.industryFirstLevelId != 0) {
            JsonUtils.putValue(target, StringDecoder.decode("", ""), info.industryFirstLevelId);
        }
        if (info.adOperationType != 0) {
            JsonUtils.putValue(target, StringDecoder.decode("", ""), info.adOperationType);
        }
        if (info.webUriSourceType != 0) {
            JsonUtils.putValue(target, StringDecoder.decode("", ""), info.webUriSourceType);
        }
        return target;
    }
}
