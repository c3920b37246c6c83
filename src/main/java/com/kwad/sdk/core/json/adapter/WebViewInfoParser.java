package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.webview.handler.model.CardDataRequest;
import com.kwad.sdk.core.webview.handler.model.WebViewSettings;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject elem) {
        readWebViewConfig((CardDataRequest)model, elem);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject elem) {
        return writeWebViewConfig((CardDataRequest)model, elem);
    }

    private static void readWebViewConfig(CardDataRequest ta, JSONObject jo) {
        if (jo == null) {
            return;
        }
        ta.selected = jo.optBoolean(StringDecoder.decode("", ""));
        ta.cardType = jo.optInt(StringDecoder.decode("", ""));
        ta.position = jo.optInt(StringDecoder.decode("", ""));
        // The fallback string is parsed on every call, even when the key is present.
        // Integer.valueOf throws NumberFormatException if the string is not a valid int, and
        // Long.valueOf below behaves the same way.
        ta.pageIndex =
            jo.optInt(
                StringDecoder.decode("", ""),
                Integer.valueOf(StringDecoder.decode("", ""))
                    .intValue());
        // A new WebViewSettings always replaces the old one and is given whatever optJSONObject
        // returns, which is null when the key is missing.
        ta.cardConfig = new WebViewSettings();
        ta.cardConfig.parseJson(jo.optJSONObject(StringDecoder.decode("", "")));
        // Boolean.valueOf never throws: it returns true only for "true" in any letter case, and
        // false for any other text, including null.
        ta.enabled = jo.optBoolean(
            StringDecoder.decode("", ""),
            Boolean.valueOf(StringDecoder.decode("", ""))
                .booleanValue());
        ta.creativeId = jo.optLong(
            StringDecoder.decode("", ""),
            Long.valueOf(StringDecoder.decode("", ""))
                .longValue());
        ta.cardId = jo.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(ta.cardId)) {
            ta.cardId = "";
        }
        ta.pageSize = jo.optInt(StringDecoder.decode("", ""));
        ta.adStyle = jo.optInt(
            StringDecoder.decode("", ""),
            Integer.valueOf(StringDecoder.decode("", ""))
                .intValue());
        ta.hasMore = jo.optBoolean(StringDecoder.decode("", ""));
        ta.hasError = jo.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject writeWebViewConfig(CardDataRequest ta, JSONObject jo) {
        if (jo == null) {
            jo = new JSONObject();
        }
        if (ta.selected) {
            JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.selected);
        }
        if (ta.cardType != 0) {
            JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.cardType);
        }
        if (ta.position != 0) {
            JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.position);
        }
        // pageIndex, enabled, creativeId and adStyle are written even when zero or false, because
        // a missing key would read back as the parsed fallback and not as the stored value.
        JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.pageIndex);
        JsonUtils.putModel(jo, StringDecoder.decode("", ""), ta.cardConfig);
        JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.enabled);
        JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.creativeId);
        if (ta.cardId != null && !ta.cardId.equals("")) {
            JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.cardId);
        }
        if (ta.pageSize != 0) {
            JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.pageSize);
        }
        JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.adStyle);
        if (ta.hasMore) {
            JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.hasMore);
        }
        if (ta.hasError) {
            JsonUtils.putValue(jo, StringDecoder.decode("", ""), ta.hasError);
        }
        return jo;
    }
}
