/*
 * Maps a MaterialFeature, nested in AdInfo.AdMaterialInfo, onto a flat JSONObject of scalar
 * fields: ints, longs and strings such as URLs, video sizes and counts. The two JsonConverter
 * entry points cast the JsonModel and delegate to private static overloads. readFields fills each
 * field in a fixed order, taking defaults for absent keys, and writeFields mirrors that order,
 * emitting a key only when its value differs from the default. A field at its default therefore
 * disappears from the output and comes back unchanged on the next read.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class MaterialFeatureJsonParser implements JsonConverter {
  @Override
  public final void readFields(JsonModel model, JSONObject json) {
    // A model of any other JsonModel type makes this cast throw ClassCastException.
    readFields((AdInfo.AdMaterialInfo.MaterialFeature) model, json);
  }

  @Override
  public final JSONObject writeFields(JsonModel model, JSONObject json) {
    return writeFields((AdInfo.AdMaterialInfo.MaterialFeature) model, json);
  }

  private static void readFields(AdInfo.AdMaterialInfo.MaterialFeature feature, JSONObject json) {
    // A null source leaves every field of the feature as it was.
    if (json == null) {
      return;
    }
    feature.featureType = json.optInt(StringDecoder.decode("", ""));
    // Each string field is read with optString and then compared with the text of JSONObject.NULL,
    // so an explicit JSON null ends up as "" instead of the word null.
    feature.materialUrl = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(feature.materialUrl)) {
      feature.materialUrl = "";
    }
    // photoId, likeCount and commentCount are read as long so values beyond the int range survive;
    // optLong gives 0L when the key is missing.
    feature.photoId = json.optLong(StringDecoder.decode("", ""));
    feature.coverUrl = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(feature.coverUrl)) {
      feature.coverUrl = "";
    }
    feature.videoDuration = json.optInt(StringDecoder.decode("", ""));
    feature.firstFrame = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(feature.firstFrame)) {
      feature.firstFrame = "";
    }
    feature.blurBackgroundUrl = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(feature.blurBackgroundUrl)) {
      feature.blurBackgroundUrl = "";
    }
    feature.webpCoverUrl = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(feature.webpCoverUrl)) {
      feature.webpCoverUrl = "";
    }
    // Width and height are read separately; a missing one becomes 0 while the other can still be
    // set.
    feature.videoWidth = json.optInt(StringDecoder.decode("", ""));
    feature.videoHeight = json.optInt(StringDecoder.decode("", ""));
    feature.likeCount = json.optLong(StringDecoder.decode("", ""));
    feature.commentCount = json.optLong(StringDecoder.decode("", ""));
    feature.source = json.optInt(StringDecoder.decode("", ""));
    feature.ruleId = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(feature.ruleId)) {
      feature.ruleId = "";
    }
  }

  private static JSONObject writeFields(AdInfo.AdMaterialInfo.MaterialFeature feature, JSONObject json) {
    if (json == null) {
      // Without a target object a new one is built; otherwise keys are added to the caller's
      // object and it is returned.
      json = new JSONObject();
    }

    if (feature.featureType != 0) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), feature.featureType);
    }

    if (feature.materialUrl != null && !feature.materialUrl.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), feature.materialUrl);
    }

    // For example, a feature with photoId 0 and videoDuration 15 writes only the duration key, and
    // reading that JSON back sets photoId to 0 again.
    if (feature.photoId != 0L) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), feature.photoId);
    }

    if (feature.coverUrl != null && !feature.coverUrl.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), feature.coverUrl);
    }

    if (feature.videoDuration != 0) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), feature.videoDuration);
    }

    if (feature.firstFrame != null && !feature.firstFrame.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), feature.firstFrame);
    }

    if (feature.blurBackgroundUrl != null && !feature.blurBackgroundUrl.equals("")) {
      JsonUtils
          .putValue(json, StringDecoder.decode("", ""), feature.blurBackgroundUrl);
    }

    if (feature.webpCoverUrl != null && !feature.webpCoverUrl.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), feature.webpCoverUrl);
    }

    if (feature.videoWidth != 0) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), feature.videoWidth);
    }

    if (feature.videoHeight != 0) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), feature.videoHeight);
    }

    if (feature.likeCount != 0L) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), feature.likeCount);
    }

    if (feature.commentCount != 0L) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), feature.commentCount);
    }

    if (feature.source != 0) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), feature.source);
    }

    // Null and empty ruleId are both skipped, so a null ruleId reads back as an empty string, not
    // null.
    if (feature.ruleId != null && !feature.ruleId.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), feature.ruleId);
    }

    return json;
  }
}
