/*
 * Copies AdMatrixInfo.MatrixTemplate between the model and a JSONObject: a template URL, a version
 * string, a numeric version code and a checksum string. The public JsonConverter methods cast the
 * JsonModel and forward to private static overloads. Reading turns absent keys and JSON null into
 * "" or 0L. Writing emits only non-empty strings and a non-zero code, so reading and writing stay
 * symmetric.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class MatrixTemplateJsonParser implements JsonConverter {
  @Override
  public final void readFields(JsonModel model, JSONObject json) {
    readFields((AdMatrixInfo.MatrixTemplate) model, json);
  }

  @Override
  public final JSONObject writeFields(JsonModel model, JSONObject json) {
    return writeFields((AdMatrixInfo.MatrixTemplate) model, json);
  }

  private static void readFields(AdMatrixInfo.MatrixTemplate template, JSONObject json) {
    if (json == null) {
      return;
    }
    template.templateUrl = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(template.templateUrl)) {
      template.templateUrl = "";
    }
    template.templateVersion = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(template.templateVersion)) {
      template.templateVersion = "";
    }
    // The version code is read as a long on its own; nothing here checks it against the version
    // string.
    template.templateVersionCode = json.optLong(StringDecoder.decode("", ""));
    template.templateMd5 = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(template.templateMd5)) {
      template.templateMd5 = "";
    }
  }

  private static JSONObject writeFields(AdMatrixInfo.MatrixTemplate template, JSONObject json) {
    if (json == null) {
      // A null target gets a new JSONObject; otherwise the caller's object is filled and returned.
      json = new JSONObject();
    }

    if (template.templateUrl != null && !template.templateUrl.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), template.templateUrl);
    }

    if (template.templateVersion != null && !template.templateVersion.equals("")) {
      JsonUtils
          .putValue(json, StringDecoder.decode("", ""), template.templateVersion);
    }

    // A version code of 0L counts as absent, so a template with only a version string writes no
    // code key.
    if (template.templateVersionCode != 0L) {
      JsonUtils
          .putValue(json, StringDecoder.decode("", ""), template.templateVersionCode);
    }

    if (template.templateMd5 != null && !template.templateMd5.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), template.templateMd5);
    }

    return json;
  }
}
