/*
 * Converts a PatchAdInfo model to and from a JSON object, one field per key, with each key
 * produced by StringDecoder.decode where it is used. The two JsonConverter entry points cast the
 * generic model and pass it to a private static reader or writer. These share no state beyond the
 * model and JSON object passed in. Reading fills every field through optString, optLong, optInt or
 * optBoolean, so absent keys become empty strings, zero or a default. Writing skips empty strings
 * and zero numbers, so a parsed model written back omits those keys and reads back to the same
 * values.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class PatchAdInfoParser implements JsonConverter {

	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
		// The cast throws ClassCastException unless the model is a PatchAdInfo, so callers must
		// pass that type.
		parsePatchAdInfo((AdStyleInfo.PlayDetailInfo.PatchAdInfo) jsonModel, jsonObject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
		return buildPatchAdInfoJson((AdStyleInfo.PlayDetailInfo.PatchAdInfo) jsonModel, jsonObject);
	}

    /**
     * Overwrites the model's fields in place; a null JSON object returns before any field is
     * touched, leaving earlier values as they were.
     */
    private static void parsePatchAdInfo(AdStyleInfo.PlayDetailInfo.PatchAdInfo PatchAdInfo, JSONObject jSONObject) {
			if(jSONObject == null) {
			return;
		}
        PatchAdInfo.weakStyleIcon = jSONObject.optString(StringDecoder.decode("", ""));
        // Any value that reads as the text "null", which is what JSONObject.NULL prints, is stored
        // as an empty string, the same as a missing key, so the writer later skips it; each string
        // below repeats this check.
        if (JSONObject.NULL.toString().equals(PatchAdInfo.weakStyleIcon)) {
			PatchAdInfo.weakStyleIcon = "";
		}
		PatchAdInfo.weakStyleTitle = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(PatchAdInfo.weakStyleTitle)) {
			PatchAdInfo.weakStyleTitle = "";
		}
		PatchAdInfo.weakStyleDownloadingTitle = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(PatchAdInfo.weakStyleDownloadingTitle)) {
			PatchAdInfo.weakStyleDownloadingTitle = "";
		}
		PatchAdInfo.weakStyleAdMark = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(PatchAdInfo.weakStyleAdMark)) {
			PatchAdInfo.weakStyleAdMark = "";
		}
		// optLong yields 0 for a missing or unparsable value, and 0 is also what the writer treats
		// as unset.
		PatchAdInfo.weakStyleAppearTime = jSONObject.optLong(StringDecoder.decode("", ""));
		// The fallback comes from new Boolean(String), which is true only when the decoded text
		// equals "true" ignoring case; it applies when the key is missing or not readable as a
		// boolean.
		PatchAdInfo.weakStyleEnableClose = jSONObject.optBoolean(StringDecoder.decode("", ""),new Boolean(StringDecoder.decode("", "")));
		// optInt gives 0 when the key is absent, matching the zero that the writer leaves out.
		PatchAdInfo.typePortrait = jSONObject.optInt(StringDecoder.decode("", ""));
        PatchAdInfo.strongStyleCardUrl = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(PatchAdInfo.strongStyleCardUrl)) {
			PatchAdInfo.strongStyleCardUrl = "";
		}
		PatchAdInfo.strongStyleAppearTime = jSONObject.optLong(StringDecoder.decode("", ""));
        PatchAdInfo.strongStyleTitle = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(PatchAdInfo.strongStyleTitle)) {
			PatchAdInfo.strongStyleTitle = "";
		}
		PatchAdInfo.strongStyleSubTitle = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(PatchAdInfo.strongStyleSubTitle)) {
			PatchAdInfo.strongStyleSubTitle = "";
		}
		PatchAdInfo.strongStyleAdMark = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(PatchAdInfo.strongStyleAdMark)) {
			PatchAdInfo.strongStyleAdMark = "";
		}
		// Same fallback rule as the weak-style close flag: a decoded string passed through new
		// Boolean(String).
		PatchAdInfo.strongStyleEnableClose = jSONObject.optBoolean(StringDecoder.decode("", ""),new Boolean(StringDecoder.decode("", "")));
		PatchAdInfo.weakStyleShowTime = jSONObject.optLong(StringDecoder.decode("", ""));
		PatchAdInfo.strongStyleShowTime = jSONObject.optLong(StringDecoder.decode("", ""));
    }

    /**
     * Adds keys to the caller's object when one is given and returns that same object; a null
     * argument gets a new empty JSONObject instead.
     */
    private static JSONObject buildPatchAdInfoJson(AdStyleInfo.PlayDetailInfo.PatchAdInfo PatchAdInfo,
												   JSONObject jSONObject) {
			if(jSONObject == null) {
			jSONObject = new JSONObject();
		}

        // Strings are written only when non-null and non-empty, so the empty value the reader
        // stores for missing or "null" text never produces a key.
        if(PatchAdInfo.weakStyleIcon != null && !PatchAdInfo.weakStyleIcon.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), PatchAdInfo.weakStyleIcon);
		}

        if(PatchAdInfo.weakStyleTitle != null && !PatchAdInfo.weakStyleTitle.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), PatchAdInfo.weakStyleTitle);
		}

        if(PatchAdInfo.weakStyleDownloadingTitle != null && !PatchAdInfo.weakStyleDownloadingTitle.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), PatchAdInfo.weakStyleDownloadingTitle);
		}

        if(PatchAdInfo.weakStyleAdMark != null && !PatchAdInfo.weakStyleAdMark.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), PatchAdInfo.weakStyleAdMark);
		}

        // Zero counts as unset: a model with weakStyleAppearTime 0 gets no key, and reading the
        // result back through optLong restores 0.
        if(PatchAdInfo.weakStyleAppearTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), PatchAdInfo.weakStyleAppearTime);
		}

        // Booleans have no unset value and are always written, so a later read returns the stored
        // flag rather than the decoded fallback.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), PatchAdInfo.weakStyleEnableClose);

        if(PatchAdInfo.typePortrait != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), PatchAdInfo.typePortrait);
		}

        if(PatchAdInfo.strongStyleCardUrl != null && !PatchAdInfo.strongStyleCardUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), PatchAdInfo.strongStyleCardUrl);
		}

        if(PatchAdInfo.strongStyleAppearTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), PatchAdInfo.strongStyleAppearTime);
		}

        if(PatchAdInfo.strongStyleTitle != null && !PatchAdInfo.strongStyleTitle.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), PatchAdInfo.strongStyleTitle);
		}

        if(PatchAdInfo.strongStyleSubTitle != null && !PatchAdInfo.strongStyleSubTitle.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), PatchAdInfo.strongStyleSubTitle);
		}

        if(PatchAdInfo.strongStyleAdMark != null && !PatchAdInfo.strongStyleAdMark.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), PatchAdInfo.strongStyleAdMark);
		}

        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), PatchAdInfo.strongStyleEnableClose);

        // The two show-time longs follow the same zero-means-absent rule as the appear times.
        if(PatchAdInfo.weakStyleShowTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), PatchAdInfo.weakStyleShowTime);
		}
			if(PatchAdInfo.strongStyleShowTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), PatchAdInfo.strongStyleShowTime);
		}
				return jSONObject;
    }
}
