/*
 * Reads and writes the three int fields Xt, Xu and MK of
 * com.kwad.components.core.webview.jshandler.i.b as JSON, with parseJson going through a and
 * toJson through b. Each field is written only when nonzero, and optInt gives 0 for a missing or
 * non-numeric key, so for example Xt = 5, Xu = 0, MK = 2 writes two keys and reads back as 5, 0,
 * 2.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class em implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        a((com.kwad.components.core.webview.jshandler.i.b) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return b((com.kwad.components.core.webview.jshandler.i.b) jsonModel, json);
    }

    private static void a(com.kwad.components.core.webview.jshandler.i.b model, JSONObject json) {
        if (json != null) {
            // The three reads are independent; a missing key only zeroes its own field.
            model.Xt = json.optInt(StringDecoder.decode("", ""));
            model.Xu = json.optInt(StringDecoder.decode("", ""));
            model.MK = json.optInt(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject b(com.kwad.components.core.webview.jshandler.i.b model, JSONObject json) {
        JSONObject result;
        if (json == null) {
            result = new JSONObject();
        } else {
            result = json;
        }
        if (model.Xt != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, StringDecoder.decode("", ""), model.Xt);
        }
        if (model.Xu != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, StringDecoder.decode("", ""), model.Xu);
        }
        if (model.MK != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, StringDecoder.decode("", ""), model.MK);
        }
        return result;
    }
}
