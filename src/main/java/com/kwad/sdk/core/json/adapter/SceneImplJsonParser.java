/*
 * Maps a SceneImpl to and from JSON: scalar ids, counts, sizes and strings, plus four nested
 * models that carry their own parseJson and are written through JsonUtils.putJsonModel. The public
 * JsonConverter methods cast the JsonModel and delegate to static overloads. Parsing overwrites
 * every field and puts 0 or an empty string in place of absent keys. Serialising skips zero
 * numbers and null or empty strings, so those defaults and a missing key stand for the same thing.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.internal.api.AdLabelImpl;
import com.kwad.sdk.internal.api.NativeAdExtraDataImpl;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.internal.api.SplashExtraDataImpl;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SceneImplJsonParser implements JsonConverter {
    /**
     * Returns without touching the model when json is null; otherwise every field is replaced,
     * including fields whose keys are absent.
     */
    private static void parseJson(SceneImpl sceneImpl, JSONObject json) {
        if (json == null) {
            return;
        }
        // A fresh URLPackage replaces any existing one before it parses. optJSONObject returns
        // null when the key is missing or not an object, and that null is what the nested
        // parseJson receives.
        sceneImpl.urlPackage = new URLPackage();
        sceneImpl.urlPackage.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        // optLong and optInt return 0 for absent keys; for example, parsing {} leaves posId,
        // adNum, width and the other numbers at 0.
        sceneImpl.posId = json.optLong(StringDecoder.decode("", ""));
        sceneImpl.entryScene = json.optLong(StringDecoder.decode("", ""));
        sceneImpl.adNum = json.optInt(StringDecoder.decode("", ""));
        sceneImpl.action = json.optInt(StringDecoder.decode("", ""));
        sceneImpl.width = json.optInt(StringDecoder.decode("", ""));
        sceneImpl.height = json.optInt(StringDecoder.decode("", ""));
        sceneImpl.adStyle = json.optInt(StringDecoder.decode("", ""));
        sceneImpl.screenOrientation = json.optInt(StringDecoder.decode("", ""));
        // The label, splash and native extra data follow the same pattern as the URL package: a
        // new instance on each call, parsed from a nested object that may be null.
        sceneImpl.mKsAdLabel = new AdLabelImpl();
        sceneImpl.mKsAdLabel.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        sceneImpl.splashExtraData = new SplashExtraDataImpl();
        sceneImpl.splashExtraData.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        sceneImpl.nativeAdExtraData = new NativeAdExtraDataImpl();
        sceneImpl.nativeAdExtraData.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        sceneImpl.promoteId = json.optString(StringDecoder.decode("", ""));
        // optString renders JSON null as "null", and this check turns that text, and a literal
        // "null" string, into an empty promoteId. The same rule is applied to comment, backUrl and
        // both bid responses.
        if (JSONObject.NULL.toString().equals(sceneImpl.promoteId)) {
            sceneImpl.promoteId = "";
        }
        sceneImpl.comment = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(sceneImpl.comment)) {
            sceneImpl.comment = "";
        }
        sceneImpl.userCommRateBuying = json.optLong(StringDecoder.decode("", ""));
        sceneImpl.userCommRateSharing = json.optLong(StringDecoder.decode("", ""));
        sceneImpl.backUrl = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(sceneImpl.backUrl)) {
            sceneImpl.backUrl = "";
        }
        sceneImpl.bidResponse = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(sceneImpl.bidResponse)) {
            sceneImpl.bidResponse = "";
        }
        sceneImpl.bidResponseV2 = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(sceneImpl.bidResponseV2)) {
            sceneImpl.bidResponseV2 = "";
        }
    }

    /**
     * Fills the given object, or a new one when json is null, and returns it, so a caller can add
     * scene fields to an existing JSONObject.
     */
    private static JSONObject toJson(SceneImpl sceneImpl, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Nested models are handed to putJsonModel without a check, unlike the scalars below,
        // which are guarded by zero or empty checks.
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), sceneImpl.urlPackage);
        // Zero means unset here: a posId of 0 emits no key, and parseJson reads the missing key
        // back as 0.
        if (sceneImpl.posId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), sceneImpl.posId);
        }
        if (sceneImpl.entryScene != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), sceneImpl.entryScene);
        }
        if (sceneImpl.adNum != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), sceneImpl.adNum);
        }
        if (sceneImpl.action != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), sceneImpl.action);
        }
        if (sceneImpl.width != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), sceneImpl.width);
        }
        if (sceneImpl.height != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), sceneImpl.height);
        }
        if (sceneImpl.adStyle != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), sceneImpl.adStyle);
        }
        if (sceneImpl.screenOrientation != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), sceneImpl.screenOrientation);
        }
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), sceneImpl.mKsAdLabel);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), sceneImpl.splashExtraData);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), sceneImpl.nativeAdExtraData);
        // Null and empty strings are both left out. Parsing a missing key yields an empty string,
        // not null, so a null promoteId becomes empty after a round trip.
        if (sceneImpl.promoteId != null && !sceneImpl.promoteId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), sceneImpl.promoteId);
        }
        if (sceneImpl.comment != null && !sceneImpl.comment.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), sceneImpl.comment);
        }
        if (sceneImpl.userCommRateBuying != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), sceneImpl.userCommRateBuying);
        }
        if (sceneImpl.userCommRateSharing != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), sceneImpl.userCommRateSharing);
        }
        if (sceneImpl.backUrl != null && !sceneImpl.backUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), sceneImpl.backUrl);
        }
        if (sceneImpl.bidResponse != null && !sceneImpl.bidResponse.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), sceneImpl.bidResponse);
        }
        if (sceneImpl.bidResponseV2 != null && !sceneImpl.bidResponseV2.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), sceneImpl.bidResponseV2);
        }
        return json;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseJson((SceneImpl) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((SceneImpl) jsonModel, json);
    }
}
