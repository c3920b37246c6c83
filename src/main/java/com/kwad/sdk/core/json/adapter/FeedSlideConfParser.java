package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.FeedSlideConf;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class FeedSlideConfParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject elem) {
        readSlideConf((FeedSlideConf)model, elem);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject elem) {
        return writeSlideConf((FeedSlideConf)model, elem);
    }

    private static void readSlideConf(FeedSlideConf ta, JSONObject jo) {
        if (jo == null) {
            return;
        }
        // optInt yields 0 for a missing or non-numeric key. Example: an object that holds only one
        // of the two keys sets that field and leaves the other at 0.
        ta.maxRange = jo.optInt(StringDecoder.decode("", ""));
        ta.minRange = jo.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeSlideConf(FeedSlideConf ta, JSONObject jo) {
        if (jo == null) {
            jo = new JSONObject();
        }
        // A zero range is left out of the output, which matches the 0 that optInt returns for a
        // missing key, so a zero value is unchanged after a write and re-read.
        if (ta.maxRange != 0) {
            JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.maxRange);
        }
        if (ta.minRange != 0) {
            JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.minRange);
        }
        return jo;
    }
}
