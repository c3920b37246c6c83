/*
 * Converts a CommercialInfo model to and from a JSONObject by copying its four string fields, each
 * under a key produced by StringDecoder.decode. The public JsonConverter methods cast the generic
 * JsonModel and hand it to private static overloads that do the field work. Reading maps absent
 * keys and JSON null to an empty string. Writing skips null or empty fields, so an empty field
 * read back stays empty.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.model.CommercialInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CommercialInfoJsonParser implements JsonConverter {
  @Override
  public final void readFields(JsonModel model, JSONObject json) {
    // The cast makes the call resolve to the private CommercialInfo overload; any other JsonModel
    // type throws ClassCastException here.
    readFields((CommercialInfo) model, json);
  }

  @Override
  public final JSONObject writeFields(JsonModel model, JSONObject json) {
    return writeFields((CommercialInfo) model, json);
  }

  private static void readFields(CommercialInfo info, JSONObject json) {
    if (json == null) {
      return;
    }
    // optString returns "" for an absent key but the text "null" for an explicit JSON null, so the
    // check below folds that case into "" too; a stored string "null" is cleared the same way.
    info.primaryValue = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(info.primaryValue)) {
      info.primaryValue = "";
    }
    info.secondaryValue = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(info.secondaryValue)) {
      info.secondaryValue = "";
    }
    info.tertiaryValue = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(info.tertiaryValue)) {
      info.tertiaryValue = "";
    }
    info.extraValue = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(info.extraValue)) {
      info.extraValue = "";
    }
  }

  private static JSONObject writeFields(CommercialInfo info, JSONObject json) {
    if (json == null) {
      // With no target object a new one is created; otherwise the fields are added to the caller's
      // object, and that same object is returned.
      json = new JSONObject();
    }

    if (info.primaryValue != null && !info.primaryValue.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), info.primaryValue);
    }

    if (info.secondaryValue != null && !info.secondaryValue.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), info.secondaryValue);
    }

    if (info.tertiaryValue != null && !info.tertiaryValue.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), info.tertiaryValue);
    }

    if (info.extraValue != null && !info.extraValue.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), info.extraValue);
    }

    return json;
  }
}
