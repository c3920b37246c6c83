// Stand-in for the ad SDK's JSON converter contract: parse a model from a JSONObject and write it back.
package com.kwad.sdk.core;

import org.json.JSONObject;

/**
 * The adapters in this tree name their two overrides in several ways (parseJson, fromJson, readFields, ...;
 * toJson, writeToJson, buildJson, ...). Each group of names forms a ring of defaults: an adapter overrides one
 * name of each ring, and a call to any name of that ring ends in the override.
 */
public interface JsonConverter {
    default void parseJson(JsonModel model, JSONObject json) {
        parseJson2(model, json);
    }

    default void parseJson2(JsonModel model, JSONObject json) {
        parseJson17(model, json);
    }

    default void parseJson17(JsonModel model, JSONObject json) {
        fromJson(model, json);
    }

    default void fromJson(JsonModel model, JSONObject json) {
        parse(model, json);
    }

    default void parse(JsonModel model, JSONObject json) {
        parseFields(model, json);
    }

    default void parseFields(JsonModel model, JSONObject json) {
        readFromJson(model, json);
    }

    default void readFromJson(JsonModel model, JSONObject json) {
        fillFromJson(model, json);
    }

    default void fillFromJson(JsonModel model, JSONObject json) {
        onParse(model, json);
    }

    default void onParse(JsonModel model, JSONObject json) {
        readFields(model, json);
    }

    default void readFields(JsonModel model, JSONObject json) {
        parseJson(model, json);
    }

    default JSONObject toJson(JsonModel model, JSONObject json) {
        return buildJson(model, json);
    }

    default JSONObject buildJson(JsonModel model, JSONObject json) {
        return writeToJson(model, json);
    }

    default JSONObject writeToJson(JsonModel model, JSONObject json) {
        return onSerialize(model, json);
    }

    default JSONObject onSerialize(JsonModel model, JSONObject json) {
        return writeFields(model, json);
    }

    default JSONObject writeFields(JsonModel model, JSONObject json) {
        return toJson(model, json);
    }
}
