package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.feed.monitor.FeedErrorInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class FeedErrorInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject elem) {
        readErrorInfo((FeedErrorInfo)model, elem);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject elem) {
        return writeErrorInfo((FeedErrorInfo)model, elem);
    }

    /**
     * A null object returns at once and leaves every field of ta as it was; a present but empty
     * object instead resets all four fields to 0.
     */
    private static void readErrorInfo(FeedErrorInfo ta, JSONObject jo) {
        if (jo == null) {
            return;
        }
        ta.materialType = jo.optLong(StringDecoder.decode("", ""));
        ta.width = jo.optLong(StringDecoder.decode("", ""));
        ta.feedType = jo.optLong(StringDecoder.decode("", ""));
        ta.errorType = jo.optLong(StringDecoder.decode("", ""));
    }

    private static JSONObject writeErrorInfo(FeedErrorInfo ta, JSONObject jo) {
        if (jo == null) {
            jo = new JSONObject();
        }
        if (ta.materialType != 0L) {
            JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.materialType);
        }
        if (ta.width != 0L) {
            JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.width);
        }
        if (ta.feedType != 0L) {
            JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.feedType);
        }
        if (ta.errorType != 0L) {
            JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.errorType);
        }
        return jo;
    }
}
