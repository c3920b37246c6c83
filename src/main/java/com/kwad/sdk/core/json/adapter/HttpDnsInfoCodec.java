/*
 * Converts the three lists of HttpDnsInfo.IpInfo entries in HttpDnsInfo to and from a JSONObject.
 * fromJson rebuilds each list from its JSON array, creating one IpInfo per element and letting
 * IpInfo.parseJson fill it. toJson writes the three lists back under their keys through
 * JsonUtils.putValue. The JsonConverter methods only cast the model and delegate to these private
 * static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.HttpDnsInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * HttpDnsInfo json 序列化反序列化
 */
public final class HttpDnsInfoCodec implements JsonConverter {

    @Override
    public final void fromJson(JsonModel model, JSONObject jsonObject) {
        fromJson((HttpDnsInfo) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toJson((HttpDnsInfo) model, jsonObject);
    }

    private static void fromJson(HttpDnsInfo model, JSONObject obj) {
        // For a null object the method returns before touching the lists, so they keep whatever
        // they held.
        if (obj == null) {
            return;
        }
        // Each list is replaced by a new empty list before parsing. An absent key, or one whose
        // value is not an array, therefore leaves an empty list rather than null or the old
        // contents.
        model.recommendList = new ArrayList<>();
        JSONArray recommendListArray = obj.optJSONArray(StringDecoder.decode("", ""));
        if (recommendListArray != null) {
            for (int i = 0; i < recommendListArray.length(); i++) {
                HttpDnsInfo.IpInfo recommendItem = new HttpDnsInfo.IpInfo();
                // optJSONObject returns null for an element that is not an object. The entry is
                // still created, passed to parseJson and added, so the list has one entry per
                // array index; for example, 3 elements give 3 entries.
                recommendItem.parseJson(recommendListArray.optJSONObject(i));
                model.recommendList.add(recommendItem);
            }
        }
        model.backUpList = new ArrayList<>();
        JSONArray backupListArray = obj.optJSONArray(StringDecoder.decode("", ""));
        if (backupListArray != null) {
            for (int i = 0; i < backupListArray.length(); i++) {
                HttpDnsInfo.IpInfo backupItem = new HttpDnsInfo.IpInfo();
                backupItem.parseJson(backupListArray.optJSONObject(i));
                model.backUpList.add(backupItem);
            }
        }
        model.otherList = new ArrayList<>();
        JSONArray otherListArray = obj.optJSONArray(StringDecoder.decode("", ""));
        if (otherListArray != null) {
            for (int i = 0; i < otherListArray.length(); i++) {
                HttpDnsInfo.IpInfo otherItem = new HttpDnsInfo.IpInfo();
                otherItem.parseJson(otherListArray.optJSONObject(i));
                model.otherList.add(otherItem);
            }
        }
    }

    private static JSONObject toJson(HttpDnsInfo model, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Unlike the scalar codecs, the lists are handed to putValue without any null or emptiness
        // check, so an empty list is still passed on.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), model.recommendList);
        JsonUtils.putValue(json, StringDecoder.decode("", ""), model.backUpList);
        JsonUtils.putValue(json, StringDecoder.decode("", ""), model.otherList);
        return json;
    }
}
