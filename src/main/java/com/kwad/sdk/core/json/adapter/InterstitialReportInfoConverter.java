/*
 * Converts InterstitialReportInfo, a flat record of ints, longs, two strings and one double, to
 * and from JSON. The public overrides cast the JsonModel and delegate to private static helpers.
 * parseJson reads each field with an opt getter that supplies a default for a missing or mistyped
 * key: 0 for ints and longs, empty for strings and NaN for the double. toJson writes a field only
 * when it differs from 0 or empty.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.interstitial.report.InterstitialReportInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class InterstitialReportInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseJson((InterstitialReportInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((InterstitialReportInfo) jsonModel, jSONObject);
    }

    private static void parseJson(InterstitialReportInfo interstitialReportInfo, JSONObject jSONObject) {
        // A null object leaves every field as it was, so a reused instance keeps its previous
        // values.
        if (jSONObject == null) {
            return;
        }
        // optInt and optLong also coerce numeric strings and truncate fractions, so a value of 1.9
        // sent for an int field is stored as 1.
        interstitialReportInfo.status = jSONObject.optInt(StringDecoder.decode("", ""));
        interstitialReportInfo.type = jSONObject.optInt(StringDecoder.decode("", ""));
        interstitialReportInfo.loadDataTime = jSONObject.optLong(StringDecoder.decode("", ""));
        interstitialReportInfo.renderDuration = jSONObject.optLong(StringDecoder.decode("", ""));
        interstitialReportInfo.renderType = jSONObject.optInt(StringDecoder.decode("", ""));
        interstitialReportInfo.expectedRenderType = jSONObject.optInt(StringDecoder.decode("", ""));
        interstitialReportInfo.materialType = jSONObject.optInt(StringDecoder.decode("", ""));
        interstitialReportInfo.downloadDuration = jSONObject.optLong(StringDecoder.decode("", ""));
        interstitialReportInfo.downloadType = jSONObject.optInt(StringDecoder.decode("", ""));
        interstitialReportInfo.downloadSize = jSONObject.optLong(StringDecoder.decode("", ""));
        interstitialReportInfo.creativeId = jSONObject.optLong(StringDecoder.decode("", ""));
        interstitialReportInfo.videoUrl = jSONObject.optString(StringDecoder.decode("", ""));
        // optString yields the text "null" for a JSON null. Both string fields reset that to
        // empty, and a genuine "null" string is reset too.
        if (JSONObject.NULL.toString().equals(interstitialReportInfo.videoUrl)) {
            interstitialReportInfo.videoUrl = "";
        }
        interstitialReportInfo.videoDuration = jSONObject.optLong(StringDecoder.decode("", ""));
        interstitialReportInfo.playStartedDuration = jSONObject.optLong(StringDecoder.decode("", ""));
        interstitialReportInfo.abParams = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(interstitialReportInfo.abParams)) {
            interstitialReportInfo.abParams = "";
        }
        interstitialReportInfo.actionType = jSONObject.optLong(StringDecoder.decode("", ""));
        interstitialReportInfo.callbackType = jSONObject.optLong(StringDecoder.decode("", ""));
        interstitialReportInfo.clickSceneType = jSONObject.optLong(StringDecoder.decode("", ""));
        interstitialReportInfo.itemClickType = jSONObject.optLong(StringDecoder.decode("", ""));
        // optDouble has no zero fallback, so a missing key sets visiblePercent to NaN.
        interstitialReportInfo.visiblePercent = jSONObject.optDouble(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(InterstitialReportInfo interstitialReportInfo, JSONObject jSONObject) {
        // The caller's object is reused when given, so keys already present stay unless one of the
        // writes below replaces them.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Every numeric field follows the same rule: 0 counts as unset and is omitted. For
        // example, with type 2 and every other field zero, only the type entry is written.
        int i = interstitialReportInfo.status;
        if (i != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i);
        }
        int i2 = interstitialReportInfo.type;
        if (i2 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i2);
        }
        long j = interstitialReportInfo.loadDataTime;
        if (j != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j);
        }
        long j2 = interstitialReportInfo.renderDuration;
        if (j2 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j2);
        }
        int i3 = interstitialReportInfo.renderType;
        if (i3 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i3);
        }
        int i4 = interstitialReportInfo.expectedRenderType;
        if (i4 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i4);
        }
        int i5 = interstitialReportInfo.materialType;
        if (i5 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i5);
        }
        long j3 = interstitialReportInfo.downloadDuration;
        if (j3 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j3);
        }
        int i6 = interstitialReportInfo.downloadType;
        if (i6 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i6);
        }
        long j4 = interstitialReportInfo.downloadSize;
        if (j4 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j4);
        }
        long j5 = interstitialReportInfo.creativeId;
        if (j5 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j5);
        }
        String str = interstitialReportInfo.videoUrl;
        // Strings are written only when non-null and non-empty, so after a round trip an empty
        // value looks the same as a missing one.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), interstitialReportInfo.videoUrl);
        }
        long j6 = interstitialReportInfo.videoDuration;
        if (j6 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j6);
        }
        long j7 = interstitialReportInfo.playStartedDuration;
        if (j7 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j7);
        }
        String str2 = interstitialReportInfo.abParams;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), interstitialReportInfo.abParams);
        }
        long j8 = interstitialReportInfo.actionType;
        if (j8 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j8);
        }
        long j9 = interstitialReportInfo.callbackType;
        if (j9 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j9);
        }
        long j10 = interstitialReportInfo.clickSceneType;
        if (j10 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j10);
        }
        long j11 = interstitialReportInfo.itemClickType;
        if (j11 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j11);
        }
        double d = interstitialReportInfo.visiblePercent;
        // NaN is not equal to 0.0, so a NaN visiblePercent still reaches putValue; only an exact
        // 0.0 is dropped.
        if (d != 0.0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), d);
        }
        return jSONObject;
    }
}
