/*
 * Converts a SceneInfo to and from a JSONObject: the public JsonConverter methods cast the model
 * and delegate to parse and serialize. parse sets the scene id and rebuilds the package list from
 * an array, handing each element to a new DownloadTask2's parseJson. serialize writes the id only
 * when it is non-empty, but always writes the list.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.scene.model.DownloadTask2;
import com.kwad.sdk.scene.model.SceneInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdSceneParser implements JsonConverter {
    private static void parse(SceneInfo scene, JSONObject json) {
        if (json == null) {
            return;
        }
        scene.sceneId = json.optString(StringDecoder.decode("", ""));
        // optString renders a JSON null as the text "null", so that text is mapped to an empty
        // string, the same value a missing key gives.
        if (JSONObject.NULL.toString().equals(scene.sceneId)) {
            scene.sceneId = "";
        }
        // The list is replaced before reading, so a missing or non-array value leaves it empty
        // rather than keeping old entries.
        scene.packages = new ArrayList();
        JSONArray jSONArray = json.optJSONArray(StringDecoder.decode("", ""));
        if (jSONArray != null) {
            for (int i = 0; i < jSONArray.length(); i++) {
                DownloadTask2 downloadTask2 = new DownloadTask2();
                downloadTask2.parseJson(jSONArray.optJSONObject(i));
                scene.packages.add(downloadTask2);
            }
        }
    }

    private static JSONObject serialize(SceneInfo scene, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String sceneId = scene.sceneId;
        if (sceneId != null && !sceneId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), scene.sceneId);
        }
        JsonUtils.putValue(json, StringDecoder.decode("", ""), scene.packages);
        return json;
    }

    @Override
    public final void parseJson(JsonModel source, JSONObject json) {
        parse((SceneInfo) source, json);
    }

    @Override
    public final JSONObject toJson(JsonModel source, JSONObject json) {
        return serialize((SceneInfo) source, json);
    } }
