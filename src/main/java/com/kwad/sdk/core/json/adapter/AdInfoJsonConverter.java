/*
 * Converts an ad log record between its object fields and a flat JSON object, in both directions,
 * under the shared JsonConverter contract. The two public entry points only cast the model to
 * AdLogData and pass it to two private static helpers. The helpers walk the same field list in the
 * same order: one reads with the org.json opt getters, and the other writes through JsonUtils. The
 * template and the log detail are nested models that parse themselves, while the extra JSON is
 * kept as a raw object. The class has no fields, so one instance can serve any number of records
 * and calls need no order.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.adlog.AdLog;
import com.kwad.sdk.core.adlog.info.AdLogData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Both entry points cast without checking the type, so passing any JsonModel that is not an
 * AdLogData throws ClassCastException before any field is touched.
 */
public final class AdInfoJsonConverter implements JsonConverter {

    @Override
    public final void parseJson2(JsonModel jsonModel, JSONObject jSONObject) {
        // Fills the given model in place and returns nothing, so the caller reads the result from
        // the same object it passed in.
        parseFields((AdLogData) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        // When the caller passes a target object, keys are added to it; otherwise the helper
        // builds a fresh one, and either way the filled object is returned.
        return toFields((AdLogData) jsonModel, jSONObject);
    }


    // optString yields the text "null" for JSON null values; such strings are stored as empty.
    private static void parseFields(AdLogData adInfo, JSONObject json) {
        // A null source is ignored rather than treated as empty, so the model keeps all its
        // current values instead of being reset to defaults.
        if (json == null) {
            return;
        }
        // A new template replaces any old one before parsing, so values from a previously parsed
        // record cannot carry over; the nested object found under its key goes to the template's
        // own parser.
        adInfo.adTemplate = new AdTemplate();
        adInfo.adTemplate.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        // Kept as a raw JSON object rather than parsed into a model; optJSONObject gives null when
        // the key is absent or holds something that is not an object.
        adInfo.extraJson = json.optJSONObject(StringDecoder.decode("", ""));
        // Each optInt yields 0 when the key is absent or its value cannot be turned into a number.
        // Zero is also the value the writer skips, so an unset field survives a round trip as 0.
        adInfo.eventType = json.optInt(StringDecoder.decode("", ""));
        adInfo.itemType = json.optInt(StringDecoder.decode("", ""));
        adInfo.elementType = json.optInt(StringDecoder.decode("", ""));
        adInfo.actionType = json.optInt(StringDecoder.decode("", ""));
        adInfo.sceneType = json.optInt(StringDecoder.decode("", ""));
        adInfo.positionType = json.optInt(StringDecoder.decode("", ""));
        adInfo.extraParam = json.optString(StringDecoder.decode("", ""));
        // The check compares against the text form of JSONObject.NULL, so a real string value
        // spelled the same way is also cleared; a missing key already gives an empty string from
        // optString.
        if (JSONObject.NULL.toString().equals(adInfo.extraParam)) {
            adInfo.extraParam = "";
        }
        // Times are read with optLong so values beyond the int range, such as 3000000000, stay
        // whole; a missing key gives 0.
        adInfo.startTime = json.optLong(StringDecoder.decode("", ""));
        adInfo.resultCode = json.optInt(StringDecoder.decode("", ""));
        adInfo.endTime = json.optLong(StringDecoder.decode("", ""));
        adInfo.adnType = json.optInt(StringDecoder.decode("", ""));
        adInfo.adnName = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adInfo.adnName)) {
            adInfo.adnName = "";
        }
        adInfo.adnScene = json.optInt(StringDecoder.decode("", ""));
        adInfo.sourceType = json.optInt(StringDecoder.decode("", ""));
        adInfo.sourceName = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adInfo.sourceName)) {
            adInfo.sourceName = "";
        }
        adInfo.linkType = json.optInt(StringDecoder.decode("", ""));
        adInfo.linkUrl = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adInfo.linkUrl)) {
            adInfo.linkUrl = "";
        }
        adInfo.linkResult = json.optInt(StringDecoder.decode("", ""));
        adInfo.downloadSource = json.optInt(StringDecoder.decode("", ""));
        adInfo.packageState = json.optInt(StringDecoder.decode("", ""));
        adInfo.packageName = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adInfo.packageName)) {
            adInfo.packageName = "";
        }
        adInfo.expectedPackageName = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adInfo.expectedPackageName)) {
            adInfo.expectedPackageName = "";
        }
        adInfo.installSource = json.optInt(StringDecoder.decode("", ""));
        adInfo.failReason = json.optInt(StringDecoder.decode("", ""));
        adInfo.failMessage = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adInfo.failMessage)) {
            adInfo.failMessage = "";
        }
        adInfo.errorDetail = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adInfo.errorDetail)) {
            adInfo.errorDetail = "";
        }
        adInfo.closeType = json.optInt(StringDecoder.decode("", ""));
        adInfo.closeCount = json.optInt(StringDecoder.decode("", ""));
        adInfo.showTime = json.optLong(StringDecoder.decode("", ""));
        adInfo.clickTime = json.optLong(StringDecoder.decode("", ""));
        adInfo.closeTime = json.optLong(StringDecoder.decode("", ""));
        adInfo.cardType = json.optInt(StringDecoder.decode("", ""));
        adInfo.pageType = json.optInt(StringDecoder.decode("", ""));
        adInfo.downloadStatus = json.optInt(StringDecoder.decode("", ""));
        adInfo.webDownloadFlag = json.optInt(StringDecoder.decode("", ""));
        // Like the template, the detail block is always a fresh object, even when its key is
        // absent, so after parsing logDetail is not null.
        adInfo.logDetail = new AdLog.AdLogDetail();
        adInfo.logDetail.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adInfo.secondAdFlag = json.optInt(StringDecoder.decode("", ""));
        // Duration also uses optLong, matching the long checks the writer applies to it.
        adInfo.duration = json.optLong(StringDecoder.decode("", ""));
        adInfo.swipeType = json.optInt(StringDecoder.decode("", ""));
        adInfo.swipeDistance = json.optInt(StringDecoder.decode("", ""));
        adInfo.triggerType = json.optInt(StringDecoder.decode("", ""));
        adInfo.ratio = json.optDouble(StringDecoder.decode("", ""));
        adInfo.payload = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adInfo.payload)) {
            adInfo.payload = "";
        }
        adInfo.playCount = json.optInt(StringDecoder.decode("", ""));
        adInfo.errorCode = json.optInt(StringDecoder.decode("", ""));
        adInfo.adxResult = json.optInt(StringDecoder.decode("", ""));
        adInfo.rewardType = json.optInt(StringDecoder.decode("", ""));
        adInfo.rewardState = json.optInt(StringDecoder.decode("", ""));
        adInfo.interactionType = json.optInt(StringDecoder.decode("", ""));
        adInfo.renderType = json.optInt(StringDecoder.decode("", ""));
        // This is the last field read. Keys in the source that this list does not name are never
        // looked at and are dropped.
        adInfo.renderInfo = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adInfo.renderInfo)) {
            adInfo.renderInfo = "";
        }
    }

    // Zero numbers and empty strings are left out of the output.
    private static JSONObject toFields(AdLogData adInfo, JSONObject json) {
        // A target passed in is filled and returned as the same instance, which lets a caller
        // merge this record into a larger object it already holds.
        JSONObject json2 = json == null ? new JSONObject() : json;
        // Nested models and the extra JSON go to JsonUtils with no zero or empty check here,
        // unlike the scalar fields below.
        JsonUtils.putJsonModel(json2, StringDecoder.decode("", ""), adInfo.adTemplate);
        JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.extraJson);
        // Each number is written only when it is nonzero. For example, an eventType of 0 produces
        // no key, and reading the output back gives 0 again through optInt's default.
        if (adInfo.eventType != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.eventType);
        }
        if (adInfo.itemType != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.itemType);
        }
        if (adInfo.elementType != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.elementType);
        }
        if (adInfo.actionType != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.actionType);
        }
        if (adInfo.sceneType != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.sceneType);
        }
        if (adInfo.positionType != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.positionType);
        }
        // Strings are skipped when null or empty, and both cases read back as an empty string, so
        // a null field comes back empty after a round trip.
        if (!(adInfo.extraParam == null || adInfo.extraParam.equals(""))) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.extraParam);
        }
        // A start time of 0 is omitted like any other number, so a record with no start time
        // carries no key for it at all.
        if (adInfo.startTime != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.startTime);
        }
        if (adInfo.resultCode != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.resultCode);
        }
        if (adInfo.endTime != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.endTime);
        }
        if (adInfo.adnType != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.adnType);
        }
        if (!(adInfo.adnName == null || adInfo.adnName.equals(""))) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.adnName);
        }
        if (adInfo.adnScene != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.adnScene);
        }
        if (adInfo.sourceType != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.sourceType);
        }
        if (!(adInfo.sourceName == null || adInfo.sourceName.equals(""))) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.sourceName);
        }
        if (adInfo.linkType != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.linkType);
        }
        if (!(adInfo.linkUrl == null || adInfo.linkUrl.equals(""))) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.linkUrl);
        }
        if (adInfo.linkResult != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.linkResult);
        }
        if (adInfo.downloadSource != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.downloadSource);
        }
        if (adInfo.packageState != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.packageState);
        }
        if (!(adInfo.packageName == null || adInfo.packageName.equals(""))) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.packageName);
        }
        if (!(adInfo.expectedPackageName == null || adInfo.expectedPackageName.equals(""))) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.expectedPackageName);
        }
        if (adInfo.installSource != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.installSource);
        }
        if (adInfo.failReason != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.failReason);
        }
        if (!(adInfo.failMessage == null || adInfo.failMessage.equals(""))) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.failMessage);
        }
        if (!(adInfo.errorDetail == null || adInfo.errorDetail.equals(""))) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.errorDetail);
        }
        if (adInfo.closeType != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.closeType);
        }
        if (adInfo.closeCount != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.closeCount);
        }
        if (adInfo.showTime != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.showTime);
        }
        if (adInfo.clickTime != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.clickTime);
        }
        if (adInfo.closeTime != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.closeTime);
        }
        if (adInfo.cardType != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.cardType);
        }
        if (adInfo.pageType != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.pageType);
        }
        if (adInfo.downloadStatus != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.downloadStatus);
        }
        if (adInfo.webDownloadFlag != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.webDownloadFlag);
        }
        // Written between webDownloadFlag and secondAdFlag, the same place the reader handles it;
        // JSON key order does not matter, so this only keeps the two helpers easy to compare line
        // by line.
        JsonUtils.putJsonModel(json2, StringDecoder.decode("", ""), adInfo.logDetail);
        if (adInfo.secondAdFlag != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.secondAdFlag);
        }
        if (adInfo.duration != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.duration);
        }
        if (adInfo.swipeType != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.swipeType);
        }
        if (adInfo.swipeDistance != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.swipeDistance);
        }
        if (adInfo.triggerType != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.triggerType);
        }
        // Compared exactly with 0.0, so even a tiny nonzero ratio such as 0.0001 is written.
        if (adInfo.ratio != 0.0d) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.ratio);
        }
        // A payload holding the text null was already cleared when it was read, but one set
        // directly on the model is written as it stands.
        if (!(adInfo.payload == null || adInfo.payload.equals(""))) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.payload);
        }
        if (adInfo.playCount != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.playCount);
        }
        if (adInfo.errorCode != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.errorCode);
        }
        if (adInfo.adxResult != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.adxResult);
        }
        if (adInfo.rewardType != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.rewardType);
        }
        if (adInfo.rewardState != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.rewardState);
        }
        if (adInfo.interactionType != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.interactionType);
        }
        if (adInfo.renderType != 0) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.renderType);
        }
        // This is the last field written. A field added to AdLogData has to be added to both
        // helpers under the same key, or it is lost on one side of the round trip.
        if (!(adInfo.renderInfo == null || adInfo.renderInfo.equals(""))) {
            JsonUtils.putValue(json2, StringDecoder.decode("", ""), adInfo.renderInfo);
        }
        // The result is never null; when every scalar is zero or empty, it holds only what
        // JsonUtils wrote for the nested entries, if anything.
        return json2;
    }

}
