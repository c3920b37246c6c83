/*
 * Converts a web card's VideoPosition to and from JSON, each field under a key produced by
 * StringDecoder.decode. The model has four double ratio fields and five integer fields for
 * margins, size and corner radius. The public methods cast the model and delegate, the reader
 * fills every field, and the writer drops zero values.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.WebCardVideoPositionHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class VideoPositionParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readPosition((WebCardVideoPositionHandler.VideoPosition) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writePosition((WebCardVideoPositionHandler.VideoPosition) jsonModel, json);
    }

    private static void readPosition(WebCardVideoPositionHandler.VideoPosition videoPosition, JSONObject json) {
        if (json != null) {
            // optDouble returns NaN, not 0, when a key is missing or not numeric, so each absent
            // ratio becomes NaN, while the absent integer fields below become 0.
            videoPosition.leftMarginRation = json.optDouble(StringDecoder.decode("", ""));
            videoPosition.topMarginRation = json.optDouble(StringDecoder.decode("", ""));
            videoPosition.widthRation = json.optDouble(StringDecoder.decode("", ""));
            videoPosition.heightWidthRation = json.optDouble(StringDecoder.decode("", ""));
            videoPosition.leftMargin = json.optInt(StringDecoder.decode("", ""));
            videoPosition.topMargin = json.optInt(StringDecoder.decode("", ""));
            videoPosition.width = json.optInt(StringDecoder.decode("", ""));
            videoPosition.height = json.optInt(StringDecoder.decode("", ""));
            videoPosition.borderRadius = json.optInt(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject writePosition(WebCardVideoPositionHandler.VideoPosition videoPosition, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // NaN compares unequal to 0.0, so a ratio read as NaN is not skipped here and is handed to
        // JsonUtils.putValue. Only an exact 0.0 is left out.
        if (videoPosition.leftMarginRation != 0.0d) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), videoPosition.leftMarginRation);
        }
        if (videoPosition.topMarginRation != 0.0d) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), videoPosition.topMarginRation);
        }
        if (videoPosition.widthRation != 0.0d) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), videoPosition.widthRation);
        }
        if (videoPosition.heightWidthRation != 0.0d) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), videoPosition.heightWidthRation);
        }
        // Integer fields are omitted at 0, matching optInt's default on read. For example, width 0
        // leaves no key and reads back as 0.
        if (videoPosition.leftMargin != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), videoPosition.leftMargin);
        }
        if (videoPosition.topMargin != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), videoPosition.topMargin);
        }
        if (videoPosition.width != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), videoPosition.width);
        }
        if (videoPosition.height != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), videoPosition.height);
        }
        if (videoPosition.borderRadius != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), videoPosition.borderRadius);
        }
        return json;
    }
}
