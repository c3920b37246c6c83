/*
 * Converts a WebPageParams, three strings, to and from a JSONObject; parseJson and toJson cast the
 * model and delegate to parse and serialize.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.model.WebPageParams;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebPageParamsParser implements JsonConverter {
    private static void parse(WebPageParams webPageParams, JSONObject json) {
        // With a null object the model keeps its current values.
        if (json == null) {
            return;
        }
        webPageParams.url = json.optString(StringDecoder.decode("", ""));
        // optString renders a JSON null as "null", so that text is stored as an empty string, as
        // for title and params below.
        if (JSONObject.NULL.toString().equals(webPageParams.url)) {
            webPageParams.url = "";
        }
        webPageParams.title = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webPageParams.title)) {
            webPageParams.title = "";
        }
        webPageParams.params = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webPageParams.params)) {
            webPageParams.params = "";
        }
    }

    private static JSONObject serialize(WebPageParams webPageParams, JSONObject json) {
        // A null target makes a new object; otherwise keys are added to the caller's object and
        // that object is returned.
        if (json == null) {
            json = new JSONObject();
        }
        String url = webPageParams.url;
        // Null and empty strings are left out; parse reads their missing keys back as empty
        // strings.
        if (url != null && !url.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), webPageParams.url);
        }
        String title = webPageParams.title;
        if (title != null && !title.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), webPageParams.title);
        }
        String params = webPageParams.params;
        if (params != null && !params.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), webPageParams.params);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel source, JSONObject json) {
        parse((WebPageParams) source, json);
    }

    @Override
    public final JSONObject toJson(JsonModel source, JSONObject json) {
        return serialize((WebPageParams) source, json);
    } }
