/*
 * Moves a CommercialEvent's three integer fields (status, code, subCode) and four string fields to
 * and from a JSONObject, each under a key from StringDecoder. The public overrides cast the model
 * and delegate to readFields and writeFields. writeFields fills the caller's object when one is
 * given, otherwise a new one, and returns it.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.model.CommercialEvent;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CommercialEventJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        CommercialEventJsonParser.readFields((CommercialEvent) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return CommercialEventJsonParser.writeFields((CommercialEvent) jsonModel, jSONObject);
    }

    private static void readFields(final CommercialEvent commercialEvent, JSONObject jSONObject) {
        // With a null source nothing is assigned, so earlier field values survive.
        if (jSONObject == null) {
            return;
        }
        commercialEvent.status = jSONObject.optInt(StringDecoder.decode("", ""));
        commercialEvent.url = jSONObject.optString(StringDecoder.decode("", ""));
        // optString renders a JSON null as the text "null". This maps it, and also a literal
        // "null" string, to "" so callers see one empty form; the same check follows each string
        // field.
        if (JSONObject.NULL.toString().equals(commercialEvent.url)) {
            commercialEvent.url = "";
        }
        commercialEvent.message = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(commercialEvent.message)) {
            commercialEvent.message = "";
        }
        commercialEvent.detail = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(commercialEvent.detail)) {
            commercialEvent.detail = "";
        }
        commercialEvent.extra = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(commercialEvent.extra)) {
            commercialEvent.extra = "";
        }
        commercialEvent.code = jSONObject.optInt(StringDecoder.decode("", ""));
        commercialEvent.subCode = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(final CommercialEvent commercialEvent, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Each field is written only when it differs from its default: 0 for ints, null or "" for
        // strings. Missing keys read back as 0 or "", so status 0 and url "" vanish from the
        // output yet reparse to the same values, while a null url comes back as "".
        if (commercialEvent.status != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), commercialEvent.status);
        }
        if (commercialEvent.url != null && !commercialEvent.url.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), commercialEvent.url);
        }
        if (commercialEvent.message != null && !commercialEvent.message.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), commercialEvent.message);
        }
        if (commercialEvent.detail != null && !commercialEvent.detail.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), commercialEvent.detail);
        }
        if (commercialEvent.extra != null && !commercialEvent.extra.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), commercialEvent.extra);
        }
        // code and subCode follow the same skip-on-zero rule, so an event with code 0 and subCode
        // 5 produces only the subCode key of the pair.
        if (commercialEvent.code != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), commercialEvent.code);
        }
        if (commercialEvent.subCode != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), commercialEvent.subCode);
        }
        return jSONObject;
    }
}
