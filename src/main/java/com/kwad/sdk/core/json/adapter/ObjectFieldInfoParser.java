/*
 * Converts an ObjectFieldInfo to and from a JSONObject, with parseJson and toJson casting the
 * model and delegating to parse and serialize. The model is a tree: parse reads five string
 * fields, a list of strings, and a children array. Each child element goes to a new
 * ObjectFieldInfo's parseJson, so nested levels are read by repeated calls into the model.
 * serialize writes the strings only when they are non-empty, but always writes both lists.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.inspect.field.model.ObjectFieldInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ObjectFieldInfoParser implements JsonConverter {
    private static void parse(ObjectFieldInfo objectFieldInfo, JSONObject json) {
        // With a null object nothing changes, including the two lists.
        if (json == null) {
            return;
        }
        objectFieldInfo.objectName = json.optString(StringDecoder.decode("", ""));
        // optString yields the text "null" for a JSON null value, so that text is turned into an
        // empty string; the same holds for each string field here.
        if (JSONObject.NULL.toString().equals(objectFieldInfo.objectName)) {
            objectFieldInfo.objectName = "";
        }
        objectFieldInfo.typeName = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(objectFieldInfo.typeName)) {
            objectFieldInfo.typeName = "";
        }
        objectFieldInfo.value = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(objectFieldInfo.value)) {
            objectFieldInfo.value = "";
        }
        // Both lists are replaced with new ones before reading, so entries from an earlier parse
        // never remain and a missing array leaves the list empty.
        objectFieldInfo.valueList = new ArrayList();
        JSONArray jSONArray = json.optJSONArray(StringDecoder.decode("", ""));
        if (jSONArray != null) {
            for (int i = 0; i < jSONArray.length(); i++) {
                // Each element is taken as it is with opt and cast to String, without the "null"
                // mapping applied to the single string fields.
                objectFieldInfo.valueList.add((String) jSONArray.opt(i));
            }
        }
        objectFieldInfo.fieldName = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(objectFieldInfo.fieldName)) {
            objectFieldInfo.fieldName = "";
        }
        objectFieldInfo.className = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(objectFieldInfo.className)) {
            objectFieldInfo.className = "";
        }
        objectFieldInfo.children = new ArrayList();
        JSONArray jSONArray2 = json.optJSONArray(StringDecoder.decode("", ""));
        if (jSONArray2 != null) {
            for (int i = 0; i < jSONArray2.length(); i++) {
                // Each child is a fresh object, filled by its own parseJson from the element at
                // index i.
                ObjectFieldInfo objectFieldInfo2 = new ObjectFieldInfo();
                objectFieldInfo2.parseJson(jSONArray2.optJSONObject(i));
                objectFieldInfo.children.add(objectFieldInfo2);
            }
        }
    }

    private static JSONObject serialize(ObjectFieldInfo objectFieldInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String objectName = objectFieldInfo.objectName;
        if (objectName != null && !objectName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), objectFieldInfo.objectName);
        }
        String typeName = objectFieldInfo.typeName;
        if (typeName != null && !typeName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), objectFieldInfo.typeName);
        }
        String value = objectFieldInfo.value;
        if (value != null && !value.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), objectFieldInfo.value);
        }
        // The list is written even when empty, unlike the string fields around it.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), objectFieldInfo.valueList);
        String fieldName = objectFieldInfo.fieldName;
        if (fieldName != null && !fieldName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), objectFieldInfo.fieldName);
        }
        String className = objectFieldInfo.className;
        if (className != null && !className.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), objectFieldInfo.className);
        }
        JsonUtils.putValue(json, StringDecoder.decode("", ""), objectFieldInfo.children);
        return json;
    }

    @Override
    public final void parseJson(JsonModel source, JSONObject json) {
        parse((ObjectFieldInfo) source, json);
    }

    @Override
    public final JSONObject toJson(JsonModel source, JSONObject json) {
        return serialize((ObjectFieldInfo) source, json);
    } }
