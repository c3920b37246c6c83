/*
 * Copies a coupon activity config between a JSON object and an SdkConfigData.CouponActiveConfig
 * model in both directions. parseJson reads three ints and three strings into the model and builds
 * three nested models, which each parse their own sub-object. toJson writes the same fields back
 * under the same decoded keys. It leaves out zero and empty values, so reading its output yields
 * the same model values. Both entry points cast the generic JsonModel first, so they accept only
 * this config type.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.contentalliance.coupon.model.ActivityInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.core.response.model.TemplateConfig;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CouponActiveConfigParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel object, JSONObject element) {
        // The cast throws ClassCastException if a model of any other type is passed in.
        parseCouponActiveConfig((SdkConfigData.CouponActiveConfig) object, element);
    }

    @Override
    public final JSONObject toJson(JsonModel objectMutableLiveData, JSONObject objectSensorsTrackProperty) {
        return toCouponActiveConfigJson((SdkConfigData.CouponActiveConfig) objectMutableLiveData, objectSensorsTrackProperty);
    }

    private static void parseCouponActiveConfig(SdkConfigData.CouponActiveConfig objectCouponActiveConfig, JSONObject obj) {
        // A null JSON object returns at once and leaves every model field as it was, including
        // values from an earlier parse.
        if (obj == null) {
            return;
        }
        // optInt yields 0 when the key is absent or holds no number, so a missing popup time reads
        // as 0.
        objectCouponActiveConfig.popUpShowTimeSeconds = obj.optInt(StringDecoder.decode("", ""));
        objectCouponActiveConfig.title = obj.optString(StringDecoder.decode("", ""));
        // optString returns the text "null" for a JSON null, and the same text for a literal
        // "null" string; both become empty, the same as a missing key.
        if (JSONObject.NULL.toString().equals(objectCouponActiveConfig.title)) {
            objectCouponActiveConfig.title = "";
        }
        objectCouponActiveConfig.secondTitle = obj.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(objectCouponActiveConfig.secondTitle)) {
            objectCouponActiveConfig.secondTitle = "";
        }
        objectCouponActiveConfig.bottomTitle = obj.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(objectCouponActiveConfig.bottomTitle)) {
            objectCouponActiveConfig.bottomTitle = "";
        }
        objectCouponActiveConfig.videoThreshold = obj.optInt(StringDecoder.decode("", ""));
        objectCouponActiveConfig.videoSeconds = obj.optInt(StringDecoder.decode("", ""));
        // The nested models are created before reading, even when the key is absent. After any
        // non-null parse, couponOpenConfig, couponInfoConfig and activityInfo are fresh instances
        // and not ones left from a previous parse.
        objectCouponActiveConfig.couponOpenConfig = new TemplateConfig();
        objectCouponActiveConfig.couponOpenConfig.parseJson(obj.optJSONObject(StringDecoder.decode("", "")));
        objectCouponActiveConfig.couponInfoConfig = new TemplateConfig();
        objectCouponActiveConfig.couponInfoConfig.parseJson(obj.optJSONObject(StringDecoder.decode("", "")));
        objectCouponActiveConfig.activityInfo = new ActivityInfo();
        objectCouponActiveConfig.activityInfo.parseJson(obj.optJSONObject(StringDecoder.decode("", "")));
    }

    private static JSONObject toCouponActiveConfigJson(SdkConfigData.CouponActiveConfig objectCouponActiveConfig, JSONObject jsonObject) {
        // A caller-supplied object is filled in place, and any keys it already holds are kept;
        // only a null gets a new object.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Zero is skipped here. It matches optInt's default in the parse, so popUpShowTimeSeconds
        // 0 writes nothing and reads back as 0.
        if (objectCouponActiveConfig.popUpShowTimeSeconds != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), objectCouponActiveConfig.popUpShowTimeSeconds);
        }
        if (objectCouponActiveConfig.title != null && !objectCouponActiveConfig.title.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), objectCouponActiveConfig.title);
        }
        if (objectCouponActiveConfig.secondTitle != null && !objectCouponActiveConfig.secondTitle.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), objectCouponActiveConfig.secondTitle);
        }
        if (objectCouponActiveConfig.bottomTitle != null && !objectCouponActiveConfig.bottomTitle.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), objectCouponActiveConfig.bottomTitle);
        }
        if (objectCouponActiveConfig.videoThreshold != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), objectCouponActiveConfig.videoThreshold);
        }
        if (objectCouponActiveConfig.videoSeconds != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), objectCouponActiveConfig.videoSeconds);
        }
        // The three nested models are handed to putModel with no zero or empty check, unlike the
        // plain fields above.
        JsonUtils.putModel(jsonObject, StringDecoder.decode("", ""), objectCouponActiveConfig.couponOpenConfig);
        JsonUtils.putModel(jsonObject, StringDecoder.decode("", ""), objectCouponActiveConfig.couponInfoConfig);
        JsonUtils.putModel(jsonObject, StringDecoder.decode("", ""), objectCouponActiveConfig.activityInfo);
        return jsonObject;
    }
}
