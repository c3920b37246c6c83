/*
 * Reads and writes AdMatrixInfo.MerchantLiveReservationInfo as JSON: three strings, an int, two
 * booleans, a list of strings and a nested LiveReservationPlayEndInfo. The JsonConverter overrides
 * cast the generic model and forward to private static helpers. Reading overwrites every field.
 * Writing omits scalars that hold their default, so reading the output back restores the same
 * scalar values.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class MerchantLiveReservationInfoAdapter implements JsonConverter {

    @Override
    public final void readFromJson(JsonModel jsonModel, JSONObject json) {
        readFromJson((AdMatrixInfo.MerchantLiveReservationInfo) jsonModel, json);
    }

    @Override
    public final JSONObject writeToJson(JsonModel jsonModel, JSONObject json) {
        return writeToJson((AdMatrixInfo.MerchantLiveReservationInfo) jsonModel, json);
    }

    private static void readFromJson(AdMatrixInfo.MerchantLiveReservationInfo merchantLiveReservationInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optString returns a JSON null title as the text "null", which is turned into "". The
        // same rule applies to userHeadUrl and liveStartTime below.
        merchantLiveReservationInfo.title = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(merchantLiveReservationInfo.title)) {
            merchantLiveReservationInfo.title = "";
        }
        merchantLiveReservationInfo.userHeadUrl = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(merchantLiveReservationInfo.userHeadUrl)) {
            merchantLiveReservationInfo.userHeadUrl = "";
        }
        merchantLiveReservationInfo.bookUserCount = json.optInt(StringDecoder.decode("", ""));
        merchantLiveReservationInfo.liveStartTime = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(merchantLiveReservationInfo.liveStartTime)) {
            merchantLiveReservationInfo.liveStartTime = "";
        }
        merchantLiveReservationInfo.displayWeakCard = json.optBoolean(StringDecoder.decode("", ""));
        // The list is replaced by a new empty one before it is filled. A missing or non-array key
        // therefore leaves an empty list, not the previous contents.
        merchantLiveReservationInfo.bookUserUrlList = new ArrayList<>();
        JSONArray array = json.optJSONArray(StringDecoder.decode("", ""));
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Each element is cast to String. A number, an object or a JSON null in the array
                // makes the cast throw ClassCastException and ends the read; fields assigned above
                // keep their new values.
                merchantLiveReservationInfo.bookUserUrlList.add((String) array.opt(i));
            }
        }
        merchantLiveReservationInfo.displayBookCount = json.optBoolean(StringDecoder.decode("", ""));
        // Like the list, a fresh play-end model is assigned on every read. It is given the result
        // of optJSONObject, which is null when the key is absent.
        merchantLiveReservationInfo.playEndCard = new AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo();
        merchantLiveReservationInfo.playEndCard.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
    }

    private static JSONObject writeToJson(AdMatrixInfo.MerchantLiveReservationInfo merchantLiveReservationInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String title = merchantLiveReservationInfo.title;
        if (title != null && !title.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), merchantLiveReservationInfo.title);
        }
        String userHeadUrl = merchantLiveReservationInfo.userHeadUrl;
        if (userHeadUrl != null && !userHeadUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), merchantLiveReservationInfo.userHeadUrl);
        }
        // A bookUserCount of 0 is skipped. Reading the output back returns 0 through the optInt
        // default, so the value survives a round trip.
        if (merchantLiveReservationInfo.bookUserCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), merchantLiveReservationInfo.bookUserCount);
        }
        String liveStartTime = merchantLiveReservationInfo.liveStartTime;
        if (liveStartTime != null && !liveStartTime.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), merchantLiveReservationInfo.liveStartTime);
        }
        if (merchantLiveReservationInfo.displayWeakCard) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), merchantLiveReservationInfo.displayWeakCard);
        }
        // Unlike the scalars, the list and the nested play-end model are passed to JsonUtils with
        // no empty or null check.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), merchantLiveReservationInfo.bookUserUrlList);
        if (merchantLiveReservationInfo.displayBookCount) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), merchantLiveReservationInfo.displayBookCount);
        }
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), merchantLiveReservationInfo.playEndCard);
        return json;
    }
}
