package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.feed.monitor.FeedWebViewInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class FeedWebViewInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject elem) {
        readWebViewInfo((FeedWebViewInfo)model, elem);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject elem) {
        return writeWebViewInfo((FeedWebViewInfo)model, elem);
    }

    /**
     * A null jo leaves ta unchanged; a present object overwrites all five fields, even those whose
     * keys are missing.
     */
    private static void readWebViewInfo(FeedWebViewInfo ta, JSONObject jo) {
        if (jo == null) {
            return;
        }
        ta.event = jo.optString(StringDecoder.decode("", ""));
        // Example: a JSON null under this key comes back from optString as the text of
        // JSONObject.NULL. It becomes "" here, and the writer then skips it.
        if (JSONObject.NULL.toString().equals(ta.event)) {
            ta.event = "";
        }
        ta.url = jo.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(ta.url)) {
            ta.url = "";
        }
        ta.sceneId = jo.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(ta.sceneId)) {
            ta.sceneId = "";
        }
        ta.durationMs = jo.optLong(StringDecoder.decode("", ""));
        ta.timeType = jo.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeWebViewInfo(FeedWebViewInfo ta, JSONObject jo) {
        if (jo == null) {
            jo = new JSONObject();
        }
        if (ta.event != null && !ta.event.equals("")) {
            JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.event);
        }
        if (ta.url != null && !ta.url.equals("")) {
            JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.url);
        }
        if (ta.sceneId != null && !ta.sceneId.equals("")) {
            JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.sceneId);
        }
        if (ta.durationMs != 0L) {
            JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.durationMs);
        }
        if (ta.timeType != 0) {
            JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.timeType);
        }
        return jo;
    }
}
