/*
 * Converts the long, int, string and boolean fields of a PhotoInfo.BaseInfo to and from JSON via
 * the JsonConverter interface. Both interface methods cast the model and delegate to static
 * helpers, so another model type throws ClassCastException. Parsing copies each key into its
 * field, with zero, empty or false as the fallback. Writing mirrors this by skipping those same
 * fallback values.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.PhotoInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class PhotoBaseInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseBaseInfo((PhotoInfo.BaseInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildBaseInfoJson((PhotoInfo.BaseInfo) jsonModel, json);
    }

    /**
     * A null object assigns nothing and leaves every field as it was. Missing numeric keys read as
     * 0 and missing strings as empty.
     */
    private static void parseBaseInfo(PhotoInfo.BaseInfo baseInfo, JSONObject json) {
        JSONObject source = json;
        if (source != null) {
            baseInfo.photoId = source.optLong(StringDecoder.decode("", ""));
            // optString yields the text "null" for JSON nulls; such values are stored as empty
            baseInfo.sdkExtraData = source.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(baseInfo.sdkExtraData)) {
                baseInfo.sdkExtraData = "";
            }
            baseInfo.title = source.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(baseInfo.title)) {
                baseInfo.title = "";
            }
            baseInfo.photoDescribeSize = source.optInt(StringDecoder.decode("", ""));
            baseInfo.photoTitleSize = source.optInt(StringDecoder.decode("", ""));
            baseInfo.shareUrl = source.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(baseInfo.shareUrl)) {
                baseInfo.shareUrl = "";
            }
            // The two watermark fields are the only ones here with explicit fallbacks. These are
            // parsed from strings and used when their keys are absent or not numeric.
            baseInfo.waterMarkPosition = source.optInt(StringDecoder.decode("", ""),
                    new Integer(StringDecoder.decode("", "")).intValue());
            baseInfo.waterMarkShowDuration = source.optLong(StringDecoder.decode("", ""),
                    new Long(StringDecoder.decode("", "")).longValue());
            baseInfo.recoExt = source.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(baseInfo.recoExt)) {
                baseInfo.recoExt = "";
            }
            // Counts and times are read as longs, so values beyond the int range are kept; a
            // non-numeric value reads as 0.
            baseInfo.likeCount = source.optLong(StringDecoder.decode("", ""));
            baseInfo.commentCount = source.optLong(StringDecoder.decode("", ""));
            baseInfo.viewCount = source.optLong(StringDecoder.decode("", ""));
            baseInfo.createTime = source.optLong(StringDecoder.decode("", ""));
            baseInfo.videoDesc = source.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(baseInfo.videoDesc)) {
                baseInfo.videoDesc = "";
            }
            baseInfo.playTimes = source.optLong(StringDecoder.decode("", ""));
            baseInfo.videoUrlCacheTime = source.optLong(StringDecoder.decode("", ""));
            baseInfo.contentSourceType = source.optInt(StringDecoder.decode("", ""));
            // optBoolean returns false for a missing key, or for a value that is neither a boolean
            // nor the text true or false.
            baseInfo.toolbarDisable = source.optBoolean(StringDecoder.decode("", ""));
        }
    }

    /**
     * Fills the given object, keeping its other keys, or a fresh one when null, and returns it.
     * Example: photoId 42, likeCount 0 and an empty title produce only the photo id and the two
     * watermark keys; parsing that back restores likeCount 0 and an empty title.
     */
    private static JSONObject buildBaseInfoJson(PhotoInfo.BaseInfo baseInfo, JSONObject json) {
        JSONObject target = json == null ? new JSONObject() : json;
        // Zero and empty values are left out, except for the watermark fields
        if (baseInfo.photoId != 0) {
            JsonUtils.putValue(target, StringDecoder.decode("", ""), baseInfo.photoId);
        }
        if (baseInfo.sdkExtraData != null && !baseInfo.sdkExtraData.equals("")) {
            JsonUtils.putValue(target, StringDecoder.decode("", ""), baseInfo.sdkExtraData);
        }
        if (baseInfo.title != null && !baseInfo.title.equals("")) {
            JsonUtils.putValue(target, StringDecoder.decode("", ""), baseInfo.title);
        }
        if (baseInfo.photoDescribeSize != 0) {
            JsonUtils.putValue(target, StringDecoder.decode("", ""), baseInfo.photoDescribeSize);
        }
        if (baseInfo.photoTitleSize != 0) {
            JsonUtils.putValue(target, StringDecoder.decode("", ""), baseInfo.photoTitleSize);
        }
        if (baseInfo.shareUrl != null && !baseInfo.shareUrl.equals("")) {
            JsonUtils.putValue(target, StringDecoder.decode("", ""), baseInfo.shareUrl);
        }
        // Written unconditionally because parsing falls back to the string-parsed defaults, not
        // zero. If a zero were skipped here, it could come back as that default instead.
        JsonUtils.putValue(target, StringDecoder.decode("", ""), baseInfo.waterMarkPosition);
        JsonUtils.putValue(target, StringDecoder.decode("", ""), baseInfo.waterMarkShowDuration);
        if (baseInfo.recoExt != null && !baseInfo.recoExt.equals("")) {
            JsonUtils.putValue(target, StringDecoder.decode("", ""), baseInfo.recoExt);
        }
        if (baseInfo.likeCount != 0) {
            JsonUtils.putValue(target, StringDecoder.decode("", ""), baseInfo.likeCount);
        }
        if (baseInfo.commentCount != 0) {
            JsonUtils.putValue(target, StringDecoder.decode("", ""), baseInfo.commentCount);
        }
        if (baseInfo.viewCount != 0) {
            JsonUtils.putValue(target, StringDecoder.decode("", ""), baseInfo.viewCount);
        }
        if (baseInfo.createTime != 0) {
            JsonUtils.putValue(target, StringDecoder.decode("", ""), baseInfo.createTime);
        }
        if (baseInfo.videoDesc != null && !baseInfo.videoDesc.equals("")) {
            JsonUtils.putValue(target, StringDecoder.decode("", ""), baseInfo.videoDesc);
        }
        if (baseInfo.playTimes != 0) {
            JsonUtils.putValue(target, StringDecoder.decode("", ""), baseInfo.playTimes);
        }
        if (baseInfo.videoUrlCacheTime != 0) {
            JsonUtils.putValue(target, StringDecoder.decode("", ""), baseInfo.videoUrlCacheTime);
        }
        if (baseInfo.contentSourceType != 0) {
            JsonUtils.putValue(target, StringDecoder.decode("", ""), baseInfo.contentSourceType);
        }
        // Only true is written; false is omitted and reads back as false through optBoolean.
        if (baseInfo.toolbarDisable) {
            JsonUtils.putValue(target, StringDecoder.decode("", ""), baseInfo.toolbarDisable);
        }
        return target;
    }
}
