/*
 * Converts AdMatrixInfo.MatrixTag between object and JSON: an int style id, a string type and a
 * hide flag. The JsonConverter methods cast the JsonModel and delegate to private static
 * overloads. Reads default to 0, "" and false, and writes drop those same values.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class MatrixTagJsonParser implements JsonConverter {
  @Override
  public final void readFields(JsonModel model, JSONObject json) {
    readFields((AdMatrixInfo.MatrixTag) model, json);
  }

  @Override
  public final JSONObject writeFields(JsonModel model, JSONObject json) {
    return writeFields((AdMatrixInfo.MatrixTag) model, json);
  }

  private static void readFields(AdMatrixInfo.MatrixTag tag, JSONObject json) {
    if (json == null) {
      return;
    }
    tag.styleId = json.optInt(StringDecoder.decode("", ""));
    tag.type = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(tag.type)) {
      tag.type = "";
    }
    // optBoolean gives false for a missing key, the same value writeFields leaves out.
    tag.isHide = json.optBoolean(StringDecoder.decode("", ""));
  }

  private static JSONObject writeFields(AdMatrixInfo.MatrixTag tag, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }

    if (tag.styleId != 0) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), tag.styleId);
    }

    if (tag.type != null && !tag.type.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), tag.type);
    }

    // Only true is written; a false flag is absent from the output and reads back as false.
    if (tag.isHide) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), tag.isHide);
    }

    return json;
  }
}
