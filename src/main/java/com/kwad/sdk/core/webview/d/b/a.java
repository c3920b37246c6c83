/*
 * Request model filled first by BaseJsonParse, then patched by its own parseJson. kq, aHc and aHd
 * come from a nested object, but only when both ints are still 0. adTemplate is built from a field
 * holding JSON text. Any Throwable is swallowed silently, so a bad field stops parsing without an
 * error.
 */
package com.kwad.sdk.core.webview.d.b;

import androidx.annotation.Nullable;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.StringHelper;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

@KsJson
public final class a extends com.kwad.sdk.core.response.base.BaseJsonParse {
    public String Ly;
    public int YU;
    public AdTemplate adTemplate;
    public c YV;

    public int kq;
    public int aHb;
    public int aHc;
    public boolean aHd;


    @Deprecated
    public boolean KX;
    @Deprecated
    public boolean YS;

    public boolean Lk = true;
    public long creativeId = -1;
    public int adStyle = -1;
    public boolean aHe;

    public a() {
        aHd = false;
        aHe = false;
    }

    @Override
    public final void parseJson(@Nullable JSONObject jSONObject) {
        super.parseJson(jSONObject);
        try {
            // If the base parse already made kq or aHc nonzero, both the nested object and the
            // template are skipped. For example, kq 2 with aHc 0 returns at once.
            if (kq != 0 || aHc != 0) {
                return;
            }
            if (jSONObject != null && jSONObject.has(StringDecoder.decode("", ""))) {
                JSONObject extInfoStr = jSONObject.optJSONObject(StringDecoder.decode("", ""));
                // getInt throws on an absent or non-numeric key, and the outer catch swallows it;
                // kq may then be set while aHc stays 0.
                kq = extInfoStr.getInt(StringDecoder.decode("", ""));
                aHc = extInfoStr.getInt(StringDecoder.decode("", ""));
                aHd = extInfoStr.optBoolean(StringDecoder.decode("", ""));
            }
            String templateString = jSONObject.optString(StringDecoder.decode("", ""));
            if (StringHelper.isNullString(templateString)) {
                return;
            }
            try {
                // The template arrives as a JSON string and needs its own parse. Malformed text is
                // reported through ServiceProvider, and adTemplate is left as it was.
                JSONObject adTemplateJSONObject = new JSONObject(templateString);
                adTemplate = new AdTemplate();
                adTemplate.parseJson(adTemplateJSONObject);
            } catch (JSONException jsonException) {
                ServiceProvider.reportSdkCaughtException(jsonException);
            }
        } catch (Throwable th) {
        }
    }

    /**
     * True only when YU equals 1; any other value, including the default 0, gives false.
     */
    public final boolean Ir() {
        return 1 == YU;
    }

}
