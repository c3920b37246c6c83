/*
 * Reads and writes the two button titles of a LiveReservationPlayEndInfo, detailBtnTitle and
 * reservationBtnTitle, as strings under decoded keys. The interface methods cast the model and
 * delegate to private static helpers that share no state.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class LiveReservationEndJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        parseReservationEnd((AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeReservationEnd((AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo) model, jSONObject);
    }

    private static void parseReservationEnd(
            AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo liveReservationPlayEndInfo,
            JSONObject jSONObject) {
        if (jSONObject != null) {
            // When the key is absent, optString returns the supplied fallback. Here that is a new
            // String built from another decoded value, so each missing title gets its own default
            // copy. A null JSONObject keeps both titles as they were.
            liveReservationPlayEndInfo.detailBtnTitle =
                    jSONObject.optString(StringDecoder.decode("", ""), new String(StringDecoder.decode("", "")));
            liveReservationPlayEndInfo.reservationBtnTitle =
                    jSONObject.optString(StringDecoder.decode("", ""), new String(StringDecoder.decode("", "")));
        }
    }

    private static JSONObject writeReservationEnd(
            AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo liveReservationPlayEndInfo,
            JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Both titles are written without a null or empty check, so an empty title still produces
        // its key in the output.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), liveReservationPlayEndInfo.detailBtnTitle);
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), liveReservationPlayEndInfo.reservationBtnTitle);
        return jSONObject;
    }
}
