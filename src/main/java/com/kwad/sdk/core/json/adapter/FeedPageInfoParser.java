package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.feed.monitor.FeedPageInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class FeedPageInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject elem) {
        readPageInfo((FeedPageInfo)model, elem);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject elem) {
        return writePageInfo((FeedPageInfo)model, elem);
    }

    /**
     * Returns without touching ta when jo is null; otherwise every field, including the material
     * list, is overwritten.
     */
    private static void readPageInfo(FeedPageInfo ta, JSONObject jo) {
        if (jo == null) {
            return;
        }
        ta.status = jo.optInt(StringDecoder.decode("", ""));
        ta.loadStatus = jo.optInt(StringDecoder.decode("", ""));
        ta.adNum = jo.optInt(StringDecoder.decode("", ""));
        ta.type = jo.optInt(StringDecoder.decode("", ""));
        ta.loadType = jo.optLong(StringDecoder.decode("", ""));
        ta.loadDataDuration = jo.optLong(StringDecoder.decode("", ""));
        ta.resourceLoadDuration = jo.optLong(StringDecoder.decode("", ""));
        ta.materialType = jo.optInt(StringDecoder.decode("", ""));
        ta.materialUrl = jo.optString(StringDecoder.decode("", ""));
        // When the key holds JSON null, optString returns the text of JSONObject.NULL. This check
        // maps that text, and any stored string equal to it, to "", so the value is treated as
        // absent and is not written back.
        if (JSONObject.NULL.toString().equals(ta.materialUrl)) {
            ta.materialUrl = "";
        }
        ta.renderDuration = jo.optLong(StringDecoder.decode("", ""));
        ta.renderType = jo.optInt(StringDecoder.decode("", ""));
        ta.expectedRenderType = jo.optInt(StringDecoder.decode("", ""));
        ta.convertDuration = jo.optLong(StringDecoder.decode("", ""));
        ta.extMsg = jo.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(ta.extMsg)) {
            ta.extMsg = "";
        }
        ta.abParams = jo.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(ta.abParams)) {
            ta.abParams = "";
        }
        ta.callbackType = jo.optInt(StringDecoder.decode("", ""));
        // The list is always replaced with a new one, so a missing or non-array key leaves an
        // empty list and not null.
        ta.materialInfoList = new ArrayList();
        JSONArray jsonArray = jo.optJSONArray(StringDecoder.decode("", ""));
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); ++i) {
                // Each index produces one entry. A non-object element makes optJSONObject return
                // null, and the entry is still added, so the list length equals the array length.
                // Example: an array of 3 items yields 3 MaterialInfo entries.
                FeedPageInfo.MaterialInfo adMaterialInfo = new FeedPageInfo.MaterialInfo();
                adMaterialInfo.parseJson(jsonArray.optJSONObject(i));
                ta.materialInfoList.add(adMaterialInfo);
            }
        }
    }

    /**
     * A null jo is replaced with a new JSONObject, so callers must use the returned object.
     */
    private static JSONObject writePageInfo(FeedPageInfo ta, JSONObject jo) {
        if (jo == null) {
            jo = new JSONObject();
        }
        if (ta.status != 0) {
            JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.status);
        }
        if (ta.loadStatus != 0) {
            JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.loadStatus);
        }
        if (ta.adNum != 0) {
            JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.adNum);
        }
        if (ta.type != 0) {
            JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.type);
        }
        if (ta.loadType != 0L) {
            JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.loadType);
        }
        if (ta.loadDataDuration != 0L) {
            JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.loadDataDuration);
        }
        if (ta.resourceLoadDuration != 0L) {
            JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.resourceLoadDuration);
        }
        if (ta.materialType != 0) {
            JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.materialType);
        }
        // A string is skipped when it is null or empty, so a "" that was read back from a JSON
        // null is not written.
        if (ta.materialUrl != null && !ta.materialUrl.equals("")) {
            JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.materialUrl);
        }
        if (ta.renderDuration != 0L) {
            JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.renderDuration);
        }
        if (ta.renderType != 0) {
            JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.renderType);
        }
        if (ta.expectedRenderType != 0) {
            JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.expectedRenderType);
        }
        if (ta.convertDuration != 0L) {
            JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.convertDuration);
        }
        if (ta.extMsg != null && !ta.extMsg.equals("")) {
            JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.extMsg);
        }
        if (ta.abParams != null && !ta.abParams.equals("")) {
            JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.abParams);
        }
        if (ta.callbackType != 0) {
            JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.callbackType);
        }
        // Unlike the scalar fields, the material list is passed to putValue with no null or empty
        // check.
        JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.materialInfoList);
        return jo;
    }
}
