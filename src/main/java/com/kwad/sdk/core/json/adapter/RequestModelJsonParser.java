/*
 * Maps a RequestModel to and from a JSONObject field by field, with each field stored under a key
 * returned by StringDecoder.decode. The public fromJson and toJson satisfy JsonConverter by
 * casting the generic JsonModel and passing it to private static overloads that do the work.
 * Reading fills string fields with optString, numeric fields with optInt or optLong, and the array
 * field with optJSONArray. Writing skips empty strings and zero numbers, so a value of "" or 0
 * makes a round trip as an absent key that reads back as the same default.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.RequestModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Holds no state, and each call works only on the model and JSON object passed in, so one instance
 * can serve any number of conversions.
 */
public final class RequestModelJsonParser implements JsonConverter {
  /**
   * A model that is not a RequestModel fails the cast with a ClassCastException before any field
   * is read.
   */
  @Override
  public final void fromJson(JsonModel jsonModel, JSONObject jsonModel2) {
    fromJson((RequestModel) jsonModel, jsonModel2);
  }

  /**
   * Delegates to the private writer after the same cast; the result is the object passed in when
   * that object was non-null.
   */
  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonModel2) {
    return toJson((RequestModel) jsonModel, jsonModel2);
  }

  /**
   * Copies each key into its field in place and leaves every field untouched when the JSON object
   * is null. For missing keys the org.json opt methods give "" for strings, 0 for numbers and null
   * for the array.
   */
  private static void fromJson(RequestModel jsonModel, JSONObject jsonModel2) {
    if (jsonModel2 == null) {
      return;
    }
    // When optString yields the text of JSONObject.NULL, the check below resets the field to ""; a
    // string value equal to that text is cleared the same way.
    jsonModel.stringField1 = jsonModel2.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(jsonModel.stringField1)) {
      jsonModel.stringField1 = "";
    }
    jsonModel.stringField2 = jsonModel2.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(jsonModel.stringField2)) {
      jsonModel.stringField2 = "";
    }
    jsonModel.stringField3 = jsonModel2.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(jsonModel.stringField3)) {
      jsonModel.stringField3 = "";
    }
    jsonModel.stringField4 = jsonModel2.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(jsonModel.stringField4)) {
      jsonModel.stringField4 = "";
    }
    jsonModel.stringField5 = jsonModel2.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(jsonModel.stringField5)) {
      jsonModel.stringField5 = "";
    }
    jsonModel.stringField6 = jsonModel2.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(jsonModel.stringField6)) {
      jsonModel.stringField6 = "";
    }
    jsonModel.stringField7 = jsonModel2.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(jsonModel.stringField7)) {
      jsonModel.stringField7 = "";
    }
    jsonModel.stringField8 = jsonModel2.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(jsonModel.stringField8)) {
      jsonModel.stringField8 = "";
    }
    // optInt yields 0 for a missing key, and no null check follows because the result is a
    // primitive.
    jsonModel.intField1 = jsonModel2.optInt(StringDecoder.decode("", ""));
    jsonModel.intField2 = jsonModel2.optInt(StringDecoder.decode("", ""));
    jsonModel.stringField9 = jsonModel2.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(jsonModel.stringField9)) {
      jsonModel.stringField9 = "";
    }
    jsonModel.stringField10 = jsonModel2.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(jsonModel.stringField10)) {
      jsonModel.stringField10 = "";
    }
    jsonModel.intField3 = jsonModel2.optInt(StringDecoder.decode("", ""));
    jsonModel.intField4 = jsonModel2.optInt(StringDecoder.decode("", ""));
    jsonModel.intField5 = jsonModel2.optInt(StringDecoder.decode("", ""));
    jsonModel.intField6 = jsonModel2.optInt(StringDecoder.decode("", ""));
    jsonModel.stringField11 = jsonModel2.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(jsonModel.stringField11)) {
      jsonModel.stringField11 = "";
    }
    jsonModel.stringField12 = jsonModel2.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(jsonModel.stringField12)) {
      jsonModel.stringField12 = "";
    }
    jsonModel.stringField13 = jsonModel2.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(jsonModel.stringField13)) {
      jsonModel.stringField13 = "";
    }
    jsonModel.intField7 = jsonModel2.optInt(StringDecoder.decode("", ""));
    jsonModel.stringField14 = jsonModel2.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(jsonModel.stringField14)) {
      jsonModel.stringField14 = "";
    }
    jsonModel.stringField15 = jsonModel2.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(jsonModel.stringField15)) {
      jsonModel.stringField15 = "";
    }
    jsonModel.stringField16 = jsonModel2.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(jsonModel.stringField16)) {
      jsonModel.stringField16 = "";
    }
    jsonModel.stringField17 = jsonModel2.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(jsonModel.stringField17)) {
      jsonModel.stringField17 = "";
    }
    // optJSONArray yields null when the key is absent or holds something other than an array, so
    // this field can be null after a read, unlike the string fields.
    jsonModel.jsonArrayField = jsonModel2.optJSONArray(StringDecoder.decode("", ""));
    jsonModel.stringField18 = jsonModel2.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(jsonModel.stringField18)) {
      jsonModel.stringField18 = "";
    }
    jsonModel.intField8 = jsonModel2.optInt(StringDecoder.decode("", ""));
    jsonModel.stringField19 = jsonModel2.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(jsonModel.stringField19)) {
      jsonModel.stringField19 = "";
    }
    jsonModel.stringField20 = jsonModel2.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(jsonModel.stringField20)) {
      jsonModel.stringField20 = "";
    }
    jsonModel.stringField21 = jsonModel2.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(jsonModel.stringField21)) {
      jsonModel.stringField21 = "";
    }
    // This is the one 64-bit field, and a missing key leaves it at 0.
    jsonModel.longField = jsonModel2.optLong(StringDecoder.decode("", ""));
    jsonModel.stringField22 = jsonModel2.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(jsonModel.stringField22)) {
      jsonModel.stringField22 = "";
    }
    jsonModel.stringField23 = jsonModel2.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(jsonModel.stringField23)) {
      jsonModel.stringField23 = "";
    }
  }

  /**
   * Writes only non-default fields into the given object and creates a new object only when none
   * is passed. Keys that this method skips keep whatever a supplied object already held.
   */
  private static JSONObject toJson(RequestModel jsonModel, JSONObject jsonModel2) {
    if (jsonModel2 == null) {
      jsonModel2 = new JSONObject();
    }
    // A string is written only when it is neither null nor empty. For example, "" is left out, and
    // fromJson reading the object back sets the field to "" again through optString's default.
    String str1 = jsonModel.stringField1;
    if (str1 != null && !str1.equals("")) {
      JsonUtils.putValue(jsonModel2, StringDecoder.decode("", ""), jsonModel.stringField1);
    }
    String str2 = jsonModel.stringField2;
    if (str2 != null && !str2.equals("")) {
      JsonUtils.putValue(jsonModel2, StringDecoder.decode("", ""), jsonModel.stringField2);
    }
    String str3 = jsonModel.stringField3;
    if (str3 != null && !str3.equals("")) {
      JsonUtils.putValue(jsonModel2, StringDecoder.decode("", ""), jsonModel.stringField3);
    }
    String str4 = jsonModel.stringField4;
    if (str4 != null && !str4.equals("")) {
      JsonUtils.putValue(jsonModel2, StringDecoder.decode("", ""), jsonModel.stringField4);
    }
    String str5 = jsonModel.stringField5;
    if (str5 != null && !str5.equals("")) {
      JsonUtils.putValue(jsonModel2, StringDecoder.decode("", ""), jsonModel.stringField5);
    }
    String str6 = jsonModel.stringField6;
    if (str6 != null && !str6.equals("")) {
      JsonUtils.putValue(jsonModel2, StringDecoder.decode("", ""), jsonModel.stringField6);
    }
    String str7 = jsonModel.stringField7;
    if (str7 != null && !str7.equals("")) {
      JsonUtils.putValue(jsonModel2, StringDecoder.decode("", ""), jsonModel.stringField7);
    }
    String str8 = jsonModel.stringField8;
    if (str8 != null && !str8.equals("")) {
      JsonUtils.putValue(jsonModel2, StringDecoder.decode("", ""), jsonModel.stringField8);
    }
    // Integers are written only when non-zero. A field holding 0 produces no key and reads back as
    // 0, while -1 is written as -1.
    int i1 = jsonModel.intField1;
    if (i1 != 0) {
      JsonUtils.putValue(jsonModel2, StringDecoder.decode("", ""), i1);
    }
    int i2 = jsonModel.intField2;
    if (i2 != 0) {
      JsonUtils.putValue(jsonModel2, StringDecoder.decode("", ""), i2);
    }
    String str9 = jsonModel.stringField9;
    if (str9 != null && !str9.equals("")) {
      JsonUtils.putValue(jsonModel2, StringDecoder.decode("", ""), jsonModel.stringField9);
    }
    String str10 = jsonModel.stringField10;
    if (str10 != null && !str10.equals("")) {
      JsonUtils.putValue(jsonModel2, StringDecoder.decode("", ""), jsonModel.stringField10);
    }
    int i3 = jsonModel.intField3;
    if (i3 != 0) {
      JsonUtils.putValue(jsonModel2, StringDecoder.decode("", ""), i3);
    }
    int i4 = jsonModel.intField4;
    if (i4 != 0) {
      JsonUtils.putValue(jsonModel2, StringDecoder.decode("", ""), i4);
    }
    int i5 = jsonModel.intField5;
    if (i5 != 0) {
      JsonUtils.putValue(jsonModel2, StringDecoder.decode("", ""), i5);
    }
    int i6 = jsonModel.intField6;
    if (i6 != 0) {
      JsonUtils.putValue(jsonModel2, StringDecoder.decode("", ""), i6);
    }
    String str11 = jsonModel.stringField11;
    if (str11 != null && !str11.equals("")) {
      JsonUtils.putValue(jsonModel2, StringDecoder.decode("", ""), jsonModel.stringField11);
    }
    String str12 = jsonModel.stringField12;
    if (str12 != null && !str12.equals("")) {
      JsonUtils.putValue(jsonModel2, StringDecoder.decode("", ""), jsonModel.stringField12);
    }
    String str13 = jsonModel.stringField13;
    if (str13 != null && !str13.equals("")) {
      JsonUtils.putValue(jsonModel2, StringDecoder.decode("", ""), jsonModel.stringField13);
    }
    int i7 = jsonModel.intField7;
    if (i7 != 0) {
      JsonUtils.putValue(jsonModel2, StringDecoder.decode("", ""), i7);
    }
    String str14 = jsonModel.stringField14;
    if (str14 != null && !str14.equals("")) {
      JsonUtils.putValue(jsonModel2, StringDecoder.decode("", ""), jsonModel.stringField14);
    }
    String str15 = jsonModel.stringField15;
    if (str15 != null && !str15.equals("")) {
      JsonUtils.putValue(jsonModel2, StringDecoder.decode("", ""), jsonModel.stringField15);
    }
    String str16 = jsonModel.stringField16;
    if (str16 != null && !str16.equals("")) {
      JsonUtils.putValue(jsonModel2, StringDecoder.decode("", ""), jsonModel.stringField16);
    }
    String str17 = jsonModel.stringField17;
    if (str17 != null && !str17.equals("")) {
      JsonUtils.putValue(jsonModel2, StringDecoder.decode("", ""), jsonModel.stringField17);
    }
    // The array field reaches putValue with no null or emptiness check, unlike the other fields,
    // so the output for a null array depends on JsonUtils.putValue.
    JsonUtils.putValue(jsonModel2, StringDecoder.decode("", ""), jsonModel.jsonArrayField);
    String str18 = jsonModel.stringField18;
    if (str18 != null && !str18.equals("")) {
      JsonUtils.putValue(jsonModel2, StringDecoder.decode("", ""), jsonModel.stringField18);
    }
    int i8 = jsonModel.intField8;
    if (i8 != 0) {
      JsonUtils.putValue(jsonModel2, StringDecoder.decode("", ""), i8);
    }
    String str19 = jsonModel.stringField19;
    if (str19 != null && !str19.equals("")) {
      JsonUtils.putValue(jsonModel2, StringDecoder.decode("", ""), jsonModel.stringField19);
    }
    String str20 = jsonModel.stringField20;
    if (str20 != null && !str20.equals("")) {
      JsonUtils.putValue(jsonModel2, StringDecoder.decode("", ""), jsonModel.stringField20);
    }
    String str21 = jsonModel.stringField21;
    if (str21 != null && !str21.equals("")) {
      JsonUtils.putValue(jsonModel2, StringDecoder.decode("", ""), jsonModel.stringField21);
    }
    // The long field follows the integer rule: 0 is left out and any other value, including a
    // negative one, is written.
    long j1 = jsonModel.longField;
    if (j1 != 0) {
      JsonUtils.putValue(jsonModel2, StringDecoder.decode("", ""), j1);
    }
    String str22 = jsonModel.stringField22;
    if (str22 != null && !str22.equals("")) {
      JsonUtils.putValue(jsonModel2, StringDecoder.decode("", ""), jsonModel.stringField22);
    }
    String str23 = jsonModel.stringField23;
    if (str23 != null && !str23.equals("")) {
      JsonUtils.putValue(jsonModel2, StringDecoder.decode("", ""), jsonModel.stringField23);
    }
    // Returns the same reference the caller passed in, or the new object, so a caller that
    // supplied the target sees the fields on it without using the return value.
    return jsonModel2;
  }
}
