/*
 * Reads and writes the taskData string of a RewardTaskInfo through a JSONObject, with parseJson
 * and toJson casting the model and delegating to private static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.reward.model.task.RewardTaskInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardJsonParser
        implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        fromJson((RewardTaskInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return toJson((RewardTaskInfo) model, jSONObject);
    }

    private static void fromJson(RewardTaskInfo taskInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A missing key yields an empty string and a JSON null yields the text "null", which is
        // cleared just below, so taskData is not null after parsing a non-null object.
        taskInfo.taskData = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(taskInfo.taskData)) {
            taskInfo.taskData = "";
        }
    }

    private static JSONObject toJson(RewardTaskInfo taskInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Null or empty task data adds no key. When a non-null object was passed in, the returned
        // object is that same instance.
        if (taskInfo.taskData != null && !taskInfo.taskData.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), taskInfo.taskData);
        }
        return jSONObject;
    }
}
