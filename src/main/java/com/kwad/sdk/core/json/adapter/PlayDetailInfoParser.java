/*
 * Converts a PlayDetailInfo, an int type plus six nested models, between model and JSON. One of
 * the nested models is the PatchAdInfo whose fields PatchAdInfoParser maps. Reading assigns a new
 * instance to each nested field and passes it the sub-object from optJSONObject. Writing adds the
 * type only when non-zero and hands each nested model to JsonUtils.putModel.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class PlayDetailInfoParser implements JsonConverter {

	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
		// The cast throws ClassCastException for any model that is not a PlayDetailInfo.
		parsePlayDetailInfo((AdStyleInfo.PlayDetailInfo) jsonModel, jsonObject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
		return buildPlayDetailInfoJson((AdStyleInfo.PlayDetailInfo) jsonModel, jsonObject);
	}

    /**
     * Returns with the model unchanged for a null object; otherwise the type and all six nested
     * fields are replaced.
     */
    private static void parsePlayDetailInfo(AdStyleInfo.PlayDetailInfo PlayDetailInfo, JSONObject jSONObject) {
			if(jSONObject == null) {
			return;
		}
        // optInt yields 0 when the key is missing, the same value the writer omits.
        PlayDetailInfo.type = jSONObject.optInt(StringDecoder.decode("", ""));
        // Each nested model is created before its parseJson runs, in the order web card, top
        // toolbar, action bar, patch ad, common, draw; optJSONObject hands it null when its key is
        // missing or holds a non-object.
        PlayDetailInfo.detailWebCardInfo = new AdStyleInfo.PlayDetailInfo.DetailWebCardInfo();
        PlayDetailInfo.detailWebCardInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        PlayDetailInfo.detailTopToolBarInfo = new AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo();
        PlayDetailInfo.detailTopToolBarInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        PlayDetailInfo.actionBarInfo = new AdStyleInfo.PlayDetailInfo.ActionBarInfo();
        PlayDetailInfo.actionBarInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        PlayDetailInfo.patchAdInfo = new AdStyleInfo.PlayDetailInfo.PatchAdInfo();
        PlayDetailInfo.patchAdInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        PlayDetailInfo.detailCommonInfo = new AdStyleInfo.PlayDetailInfo.DetailCommonInfo();
        PlayDetailInfo.detailCommonInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        PlayDetailInfo.drawAdInfo = new AdStyleInfo.PlayDetailInfo.DrawAdInfo();
        PlayDetailInfo.drawAdInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    }

    /**
     * Adds to the caller's object when one is given and returns that same object; a null argument
     * gets a new JSONObject.
     */
    private static JSONObject buildPlayDetailInfoJson(AdStyleInfo.PlayDetailInfo PlayDetailInfo,
													  JSONObject jSONObject) {
			if(jSONObject == null) {
			jSONObject = new JSONObject();
		}

        // A type of 0 is left out, and reading the output back through optInt gives 0 again.
        if(PlayDetailInfo.type != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), PlayDetailInfo.type);
		}
			// All six nested models go to putModel without a null check here, in the same order
			// the reader fills them.
			JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), PlayDetailInfo.detailWebCardInfo);
			JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), PlayDetailInfo.detailTopToolBarInfo);
			JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), PlayDetailInfo.actionBarInfo);
			JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), PlayDetailInfo.patchAdInfo);
			JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), PlayDetailInfo.detailCommonInfo);
			JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), PlayDetailInfo.drawAdInfo);
				return jSONObject;
    }
}
