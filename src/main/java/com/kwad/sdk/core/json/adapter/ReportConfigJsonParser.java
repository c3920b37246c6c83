/*
 * Maps a monitoring report configuration to and from JSON: a long switch value, a list of strings,
 * two lists of nested models, a byte count and a sample rate. fromJson rebuilds all three lists on
 * every non-null input and passes each nested element to that element's own parseJson. toJson
 * writes the scalars only when they are non-zero and the three lists unconditionally, into the
 * given object or a new one.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.monitor.ReportConfig;
import com.kwad.sdk.monitor.info.ReportInfoItem;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ReportConfigJsonParser implements JsonConverter {

    // JsonConverter implementation

    @Override
    public final void parseJson(JsonModel fromModel, JSONObject jsonObject) {
        fromJson((ReportConfig) fromModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel fromModel, JSONObject fromObject) {
        return toJson((ReportConfig) fromModel, fromObject);
    }

    // private utils

    private static void fromJson(ReportConfig toModel, JSONObject json) {
        if (json == null) {
            return;
        }
        toModel.funcSwitch = json.optLong(StringDecoder.decode("", ""));
        toModel.stringList = new ArrayList<String>();
        JSONArray stringListArray = json.optJSONArray(StringDecoder.decode("", ""));
        if (stringListArray != null) {
            for (int i = 0; i < stringListArray.length(); i++) {
                // Each element is cast straight to String, so a number, an object or a JSON null
                // element makes this throw ClassCastException and stops the parse partway through.
                toModel.stringList.add((String) stringListArray.opt(i));
            }
        }
        toModel.configItemList = new ArrayList<ReportConfig.ReportConfigItem>();
        JSONArray configItemListArray = json.optJSONArray(StringDecoder.decode("", ""));
        if (configItemListArray != null) {
            for (int i = 0; i < configItemListArray.length(); i++) {
                final ReportConfig.ReportConfigItem user = new ReportConfig.ReportConfigItem();
                // optJSONObject yields null for an element that is not an object, but an item is
                // still created and added, so the list length always matches the array length.
                user.parseJson(configItemListArray.optJSONObject(i));
                toModel.configItemList.add(user);
            }
        }
        toModel.byteCount = json.optLong(StringDecoder.decode("", ""));
        // optDouble returns NaN, not 0, when the key is missing or its value is not numeric.
        toModel.sampleRate = json.optDouble(StringDecoder.decode("", ""));
        toModel.reportInfoItemList = new ArrayList<ReportInfoItem>();
        JSONArray reportInfoItemListArray = json.optJSONArray(StringDecoder.decode("", ""));
        if (reportInfoItemListArray != null) {
            for (int i = 0; i < reportInfoItemListArray.length(); i++) {
                final ReportInfoItem user = new ReportInfoItem();
                user.parseJson(reportInfoItemListArray.optJSONObject(i));
                toModel.reportInfoItemList.add(user);
            }
        }
    }

    private static JSONObject toJson(ReportConfig toModel, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (toModel.funcSwitch != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), toModel.funcSwitch);
        }
        JsonUtils.putValue(json, StringDecoder.decode("", ""), toModel.stringList);
        JsonUtils.putValue(json, StringDecoder.decode("", ""), toModel.configItemList);
        if (toModel.byteCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), toModel.byteCount);
        }
        // A NaN rate passes this test because NaN compares unequal to every value, so it is
        // written out.
        if (toModel.sampleRate != 0D) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), toModel.sampleRate);
        }
        JsonUtils.putValue(json, StringDecoder.decode("", ""), toModel.reportInfoItemList);
        return json;
    }
}
