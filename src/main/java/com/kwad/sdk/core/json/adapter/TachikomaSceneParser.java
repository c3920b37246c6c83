/*
 * Converts a TachikomaScene's single int scene value to and from a JSONObject, with parseJson and
 * toJson casting the model and delegating to parse and serialize.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.model.TachikomaScene;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TachikomaSceneParser implements JsonConverter {
    private static void parse(TachikomaScene tachikomaScene, JSONObject json) {
        if (json == null) {
            return;
        }
        tachikomaScene.scene = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject serialize(TachikomaScene tachikomaScene, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero is omitted because optInt already reads a missing key as 0; for example, scene 0
        // yields no key while scene 2 yields one.
        if (tachikomaScene.scene != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), tachikomaScene.scene);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel source, JSONObject json) {
        parse((TachikomaScene) source, json);
    }

    @Override
    public final JSONObject toJson(JsonModel source, JSONObject json) {
        return serialize((TachikomaScene) source, json);
    } }
