package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.response.model.AdInfo;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ef implements d_2 {
    @Override
    public final void a(b_2 jsonModel, JSONObject json) {
        a((AdInfo.FullScreenVideoInfo) jsonModel, json);
    }

    @Override
    public final JSONObject b(b_2 jsonModel, JSONObject json) {
        return b((AdInfo.FullScreenVideoInfo) jsonModel, json);
    }

    private static void a(AdInfo.FullScreenVideoInfo fullScreenVideoInfo, JSONObject json) {
        if (json != null) {
            fullScreenVideoInfo.fullScreenEndCardSwitch = json.optBoolean(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject b(AdInfo.FullScreenVideoInfo fullScreenVideoInfo, JSONObject json) {
        JSONObject result;
        if (json == null) {
            result = new JSONObject();
        } else {
            result = json;
        }
        if (fullScreenVideoInfo.fullScreenEndCardSwitch) {
            com.kwad.sdk.utils.v.putValue(result, StringDecoder.decode("", ""), fullScreenVideoInfo.fullScreenEndCardSwitch);
        }
        return result;
    }
}
