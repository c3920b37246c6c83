/*
 * Converts SplashMonitorInfo objects to and from org.json JSONObject through the JsonConverter
 * interface: parseJson17 fills the model's fields from a JSONObject, and toJson writes them back.
 * Each field maps to a key obtained from StringDecoder.decode, and the reader and the writer visit
 * the fields in the same order. Reading uses the opt getters, so an absent key leaves a number at
 * 0, a boolean false, a string empty and a list empty. Writing skips any scalar field that holds
 * one of those defaults, but always passes the four lists to JsonUtils.putValue.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.splashscreen.monitor.SplashMonitorInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Holds no fields, so one instance can serve any number of models and calls.
 */
public final class SplashMonitorInfoParser implements JsonConverter {
    /**
     * The JsonModel passed in must be a SplashMonitorInfo, or the cast throws ClassCastException;
     * parseInfo then changes that model in place.
     */
    @Override
    public final void parseJson17(JsonModel jsonModel, JSONObject jSONObject) {
        parseInfo((SplashMonitorInfo) jsonModel, jSONObject);
    }

    /**
     * Same cast rule as parseJson17; returns the object buildJson filled, which is the caller's
     * own object when one is given.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildJson((SplashMonitorInfo) jsonModel, jSONObject);
    }

    /**
     * A null source returns at once and leaves every field of the model as it was, whereas a
     * non-null source assigns every field below, using defaults where keys are absent.
     */
    private static void parseInfo(SplashMonitorInfo splashMonitorInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // Loop index used only by the elementTypes array further down; the other arrays use their
        // own counters.
        int i = 0;
        // optInt yields 0 when the key is absent or not numeric, the same value buildJson omits,
        // so a status of 0 comes back as 0 after a round trip.
        splashMonitorInfo.status = jSONObject.optInt(StringDecoder.decode("", ""));
        splashMonitorInfo.type = jSONObject.optInt(StringDecoder.decode("", ""));
        splashMonitorInfo.preloadId = jSONObject.optString(StringDecoder.decode("", ""));
        // Maps the text "null", which optString can return for a JSON null value, to the empty
        // string, the same result an absent key gives; buildJson never writes an empty string, so
        // both cases read back as "".
        if (JSONObject.NULL.toString().equals(splashMonitorInfo.preloadId)) {
            splashMonitorInfo.preloadId = "";
        }
        splashMonitorInfo.checkStatus = jSONObject.optInt(StringDecoder.decode("", ""));
        splashMonitorInfo.loadDataTime = jSONObject.optLong(StringDecoder.decode("", ""));
        splashMonitorInfo.beforeLoadDataTime = jSONObject.optLong(StringDecoder.decode("", ""));
        splashMonitorInfo.checkDataTime = jSONObject.optLong(StringDecoder.decode("", ""));
        splashMonitorInfo.loadAndCheckDataTime = jSONObject.optLong(StringDecoder.decode("", ""));
        splashMonitorInfo.costTime = jSONObject.optLong(StringDecoder.decode("", ""));
        // A fresh list is assigned before reading, so ids is empty rather than null when the array
        // is absent, and any earlier contents are dropped instead of appended to.
        splashMonitorInfo.ids = new ArrayList();
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode("", ""));
        if (optJSONArray != null) {
            for (int i2 = 0; i2 < optJSONArray.length(); i2++) {
                // Each element is cast to String, so the array must hold strings; a number, nested
                // object or JSON null element would fail the cast.
                splashMonitorInfo.ids.add((String) optJSONArray.opt(i2));
            }
        }
        splashMonitorInfo.count = jSONObject.optInt(StringDecoder.decode("", ""));
        splashMonitorInfo.cacheValidTime = jSONObject.optLong(StringDecoder.decode("", ""));
        splashMonitorInfo.size = jSONObject.optLong(StringDecoder.decode("", ""));
        splashMonitorInfo.url = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(splashMonitorInfo.url)) {
            splashMonitorInfo.url = "";
        }
        splashMonitorInfo.creativeId = jSONObject.optLong(StringDecoder.decode("", ""));
        splashMonitorInfo.materialType = jSONObject.optInt(StringDecoder.decode("", ""));
        splashMonitorInfo.totalCount = jSONObject.optInt(StringDecoder.decode("", ""));
        // Same pattern as ids: a new list, filled only when the key holds an array.
        splashMonitorInfo.creativeIds = new ArrayList();
        JSONArray optJSONArray2 = jSONObject.optJSONArray(StringDecoder.decode("", ""));
        if (optJSONArray2 != null) {
            for (int i3 = 0; i3 < optJSONArray2.length(); i3++) {
                splashMonitorInfo.creativeIds.add((String) optJSONArray2.opt(i3));
            }
        }
        splashMonitorInfo.preloadIds = new ArrayList();
        JSONArray optJSONArray3 = jSONObject.optJSONArray(StringDecoder.decode("", ""));
        if (optJSONArray3 != null) {
            for (int i4 = 0; i4 < optJSONArray3.length(); i4++) {
                splashMonitorInfo.preloadIds.add((String) optJSONArray3.opt(i4));
            }
        }
        splashMonitorInfo.posId = jSONObject.optLong(StringDecoder.decode("", ""));
        splashMonitorInfo.viewSource = jSONObject.optInt(StringDecoder.decode("", ""));
        splashMonitorInfo.elementTypes = new ArrayList();
        JSONArray optJSONArray4 = jSONObject.optJSONArray(StringDecoder.decode("", ""));
        if (optJSONArray4 != null) {
            while (i < optJSONArray4.length()) {
                // Elements are cast to Integer; whole numbers that fit in an int are parsed from
                // JSON text as Integer, which is what buildJson's Integer list produces.
                splashMonitorInfo.elementTypes.add((Integer) optJSONArray4.opt(i));
                i++;
            }
        }
        splashMonitorInfo.interactiveStyle = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(splashMonitorInfo.interactiveStyle)) {
            splashMonitorInfo.interactiveStyle = "";
        }
        splashMonitorInfo.interactivityDefaultStyle = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(splashMonitorInfo.interactivityDefaultStyle)) {
            splashMonitorInfo.interactivityDefaultStyle = "";
        }
        splashMonitorInfo.showEndTime = jSONObject.optLong(StringDecoder.decode("", ""));
        // optBoolean is false for an absent key, and true only for a boolean true or the string
        // "true".
        splashMonitorInfo.isRotateComposeTimeout = jSONObject.optBoolean(StringDecoder.decode("", ""));
        splashMonitorInfo.tkDefaultTimeout = jSONObject.optLong(StringDecoder.decode("", ""));
        splashMonitorInfo.soSource = jSONObject.optInt(StringDecoder.decode("", ""));
        splashMonitorInfo.soLoadTime = jSONObject.optLong(StringDecoder.decode("", ""));
        splashMonitorInfo.offlineSource = jSONObject.optInt(StringDecoder.decode("", ""));
        splashMonitorInfo.offlineLoadTime = jSONObject.optLong(StringDecoder.decode("", ""));
        splashMonitorInfo.tkFileLoadTime = jSONObject.optLong(StringDecoder.decode("", ""));
        splashMonitorInfo.tkInitTime = jSONObject.optLong(StringDecoder.decode("", ""));
        splashMonitorInfo.tkRenderTime = jSONObject.optLong(StringDecoder.decode("", ""));
        splashMonitorInfo.nativeLoadTime = jSONObject.optLong(StringDecoder.decode("", ""));
        splashMonitorInfo.isWebTimeout = jSONObject.optBoolean(StringDecoder.decode("", ""));
        splashMonitorInfo.webLoadTime = jSONObject.optLong(StringDecoder.decode("", ""));
        splashMonitorInfo.templateId = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(splashMonitorInfo.templateId)) {
            splashMonitorInfo.templateId = "";
        }
        splashMonitorInfo.templateVersionCode = jSONObject.optInt(StringDecoder.decode("", ""));
        splashMonitorInfo.tkTotalTime = jSONObject.optLong(StringDecoder.decode("", ""));
        splashMonitorInfo.actionType = jSONObject.optInt(StringDecoder.decode("", ""));
        splashMonitorInfo.callbackType = jSONObject.optInt(StringDecoder.decode("", ""));
        // Read with optLong, matching the long values buildJson writes for this field and the
        // next.
        splashMonitorInfo.tkRenderType = jSONObject.optLong(StringDecoder.decode("", ""));
        splashMonitorInfo.loadProcessType = jSONObject.optLong(StringDecoder.decode("", ""));
    }

    /**
     * A null target is replaced by a new JSONObject, which is then returned; otherwise the
     * caller's object is filled in place and returned.
     */
    private static JSONObject buildJson(SplashMonitorInfo splashMonitorInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Scalars are written only when they differ from the default parseInfo gives an absent
        // key. For example, status 0 writes no key and status 2 writes 2, and reading either
        // result back gives the original value.
        int i = splashMonitorInfo.status;
        if (i != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i);
        }
        int i2 = splashMonitorInfo.type;
        if (i2 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i2);
        }
        String str = splashMonitorInfo.preloadId;
        // Null and empty strings are both skipped; parseInfo reads the missing key back as "", so
        // a null preloadId returns as empty after a round trip.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), splashMonitorInfo.preloadId);
        }
        int i3 = splashMonitorInfo.checkStatus;
        if (i3 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i3);
        }
        long j = splashMonitorInfo.loadDataTime;
        if (j != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j);
        }
        long j2 = splashMonitorInfo.beforeLoadDataTime;
        if (j2 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j2);
        }
        long j3 = splashMonitorInfo.checkDataTime;
        if (j3 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j3);
        }
        long j4 = splashMonitorInfo.loadAndCheckDataTime;
        if (j4 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j4);
        }
        long j5 = splashMonitorInfo.costTime;
        if (j5 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j5);
        }
        // Unlike the scalars, the lists are passed without a check; what appears for a null or
        // empty list depends on JsonUtils.putValue.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), splashMonitorInfo.ids);
        int i4 = splashMonitorInfo.count;
        if (i4 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i4);
        }
        long j6 = splashMonitorInfo.cacheValidTime;
        if (j6 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j6);
        }
        long j7 = splashMonitorInfo.size;
        if (j7 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j7);
        }
        String str2 = splashMonitorInfo.url;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), splashMonitorInfo.url);
        }
        long j8 = splashMonitorInfo.creativeId;
        if (j8 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j8);
        }
        int i5 = splashMonitorInfo.materialType;
        if (i5 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i5);
        }
        int i6 = splashMonitorInfo.totalCount;
        if (i6 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i6);
        }
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), splashMonitorInfo.creativeIds);
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), splashMonitorInfo.preloadIds);
        long j9 = splashMonitorInfo.posId;
        if (j9 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j9);
        }
        int i7 = splashMonitorInfo.viewSource;
        if (i7 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i7);
        }
        // elementTypes holds Integers, which parseInfo casts each element back to when reading.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), splashMonitorInfo.elementTypes);
        String str3 = splashMonitorInfo.interactiveStyle;
        if (str3 != null && !str3.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), splashMonitorInfo.interactiveStyle);
        }
        String str4 = splashMonitorInfo.interactivityDefaultStyle;
        if (str4 != null && !str4.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), splashMonitorInfo.interactivityDefaultStyle);
        }
        long j10 = splashMonitorInfo.showEndTime;
        if (j10 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j10);
        }
        // Booleans are written only when true, since a missing key reads back as false.
        if (splashMonitorInfo.isRotateComposeTimeout) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), splashMonitorInfo.isRotateComposeTimeout);
        }
        long j11 = splashMonitorInfo.tkDefaultTimeout;
        if (j11 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j11);
        }
        int i8 = splashMonitorInfo.soSource;
        if (i8 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i8);
        }
        long j12 = splashMonitorInfo.soLoadTime;
        if (j12 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j12);
        }
        int i9 = splashMonitorInfo.offlineSource;
        if (i9 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i9);
        }
        long j13 = splashMonitorInfo.offlineLoadTime;
        if (j13 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j13);
        }
        long j14 = splashMonitorInfo.tkFileLoadTime;
        if (j14 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j14);
        }
        long j15 = splashMonitorInfo.tkInitTime;
        if (j15 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j15);
        }
        long j16 = splashMonitorInfo.tkRenderTime;
        if (j16 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j16);
        }
        long j17 = splashMonitorInfo.nativeLoadTime;
        if (j17 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j17);
        }
        if (splashMonitorInfo.isWebTimeout) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), splashMonitorInfo.isWebTimeout);
        }
        long j18 = splashMonitorInfo.webLoadTime;
        if (j18 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j18);
        }
        String str5 = splashMonitorInfo.templateId;
        if (str5 != null && !str5.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), splashMonitorInfo.templateId);
        }
        int i10 = splashMonitorInfo.templateVersionCode;
        if (i10 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i10);
        }
        long j19 = splashMonitorInfo.tkTotalTime;
        if (j19 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j19);
        }
        int i11 = splashMonitorInfo.actionType;
        if (i11 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i11);
        }
        int i12 = splashMonitorInfo.callbackType;
        if (i12 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i12);
        }
        long j20 = splashMonitorInfo.tkRenderType;
        if (j20 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j20);
        }
        long j21 = splashMonitorInfo.loadProcessType;
        if (j21 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j21);
        }
        // The returned instance is the one that was filled, either the caller's or the new one
        // created above.
        return jSONObject;
    }
}
