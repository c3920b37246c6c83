/*
 * Converts a PhotoInfo between model and JSON. One string field is handled directly, and the two
 * nested models, BaseInfo and VideoInfo, go to their own parseJson on reading and to
 * JsonUtils.putModel on writing. Each read replaces both nested objects with new instances.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.PhotoInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class PhotoInfoParser implements JsonConverter {

	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
		parsePhotoInfo((PhotoInfo) jsonModel, jsonObject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
		return buildPhotoInfoJson((PhotoInfo) jsonModel, jsonObject);
	}

    private static void parsePhotoInfo(PhotoInfo PhotoInfo, JSONObject jSONObject) {
			if(jSONObject == null) {
			return;
		}
        // Text "null" is stored as empty so the writer skips it.
        PhotoInfo.mOriginJString = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(PhotoInfo.mOriginJString)) {
			PhotoInfo.mOriginJString = "";
		}
		// A new BaseInfo is built before parsing, so nothing from a previous parse carries over;
		// optJSONObject passes null when the key is absent or not an object.
		PhotoInfo.baseInfo = new PhotoInfo.BaseInfo();
        PhotoInfo.baseInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        PhotoInfo.videoInfo = new PhotoInfo.VideoInfo();
        PhotoInfo.videoInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    }

    private static JSONObject buildPhotoInfoJson(PhotoInfo PhotoInfo, JSONObject jSONObject) {
			if(jSONObject == null) {
			jSONObject = new JSONObject();
		}

        if(PhotoInfo.mOriginJString != null && !PhotoInfo.mOriginJString.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), PhotoInfo.mOriginJString);
		}
			// Both nested models go to putModel with no null check here, in the same order the
			// reader fills them.
			JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), PhotoInfo.baseInfo);
			JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), PhotoInfo.videoInfo);
				return jSONObject;
    }
}
