/*
 * Converts a PageInfo's single int page type to and from a JSONObject; parseJson and toJson cast
 * the model and delegate to parse and serialize.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.PageInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class PageInfoParser implements JsonConverter {
    private static void parse(PageInfo pageInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        pageInfo.pageType = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject serialize(PageInfo pageInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A zero page type is omitted, and optInt reads a missing key back as 0, so both sides
        // agree on that default.
        if (pageInfo.pageType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), pageInfo.pageType);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel source, JSONObject json) {
        parse((PageInfo) source, json);
    }

    @Override
    public final JSONObject toJson(JsonModel source, JSONObject json) {
        return serialize((PageInfo) source, json);
    } }
