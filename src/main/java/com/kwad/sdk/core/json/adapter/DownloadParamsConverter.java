/*
 * Maps a DownloadParams model to and from a JSONObject, covering ten string fields, one long, two
 * ints and two booleans. The two JsonConverter methods only cast the model and hand it to private
 * static workers, and the class keeps no state, so one instance can serve any number of models.
 * parse copies each key into its field, and toJson writes the fields back while skipping defaults.
 * Since parse reads an absent key as exactly the default toJson skips (empty string, 0, false), a
 * write followed by a read returns the same values, except that a null string, or the text "null",
 * comes back as an empty string.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.download.DownloadParams;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class DownloadParamsConverter implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parse(JsonModel jsonModel, JSONObject json) {
        // The cast throws ClassCastException for any other model type before a field is touched.
        parseParams((DownloadParams) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonParams((DownloadParams) jsonModel, json);
    }

    // A JSON null read through optString comes back as "null"; it is stored as an empty string.
    private static void parseParams(DownloadParams downloadParams, JSONObject json) {
        // A null object returns at once and leaves every field as it was; nothing is reset to
        // defaults.
        if (json == null) {
            return;
        }
        // optString gives an empty string when the key is absent, so no string field is left null
        // after parsing a non-null object.
        downloadParams.mDownloadid = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(downloadParams.mDownloadid)) {
            downloadParams.mDownloadid = "";
        }
        downloadParams.mAppName = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(downloadParams.mAppName)) {
            downloadParams.mAppName = "";
        }
        downloadParams.mPkgname = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(downloadParams.mPkgname)) {
            downloadParams.mPkgname = "";
        }
        downloadParams.mVersion = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(downloadParams.mVersion)) {
            downloadParams.mVersion = "";
        }
        downloadParams.mVersionCode = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(downloadParams.mVersionCode)) {
            downloadParams.mVersionCode = "";
        }
        // optLong gives 0 when the key is missing or its value cannot be read as a number, the
        // same 0 that toJsonParams treats as unset.
        downloadParams.mAppSize = json.optLong(StringDecoder.decode("", ""));
        downloadParams.mFileMd5 = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(downloadParams.mFileMd5)) {
            downloadParams.mFileMd5 = "";
        }
        downloadParams.mFileUrl = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(downloadParams.mFileUrl)) {
            downloadParams.mFileUrl = "";
        }
        downloadParams.mAppIcon = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(downloadParams.mAppIcon)) {
            downloadParams.mAppIcon = "";
        }
        downloadParams.mShortDesc = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(downloadParams.mShortDesc)) {
            downloadParams.mShortDesc = "";
        }
        // optInt also falls back to 0 for a missing or unreadable value.
        downloadParams.mTaskId = json.optInt(StringDecoder.decode("", ""));
        downloadParams.filePath = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(downloadParams.filePath)) {
            downloadParams.filePath = "";
        }
        // optBoolean falls back to false, matching toJsonParams, which writes these switches only
        // when true.
        downloadParams.requestInstallPermission = json.optBoolean(StringDecoder.decode("", ""));
        downloadParams.downloadEnablePause = json.optBoolean(StringDecoder.decode("", ""));
        downloadParams.downloadPlace = json.optInt(StringDecoder.decode("", ""));
    }

    // Only non-empty, non-default values are written.
    private static JSONObject toJsonParams(DownloadParams downloadParams, JSONObject json) {
        // A null target gets a fresh object; otherwise keys are added to the caller's object, and
        // that same object is returned, so keys it already holds stay unless one of these writes
        // replaces them.
        if (json == null) {
            json = new JSONObject();
        }
        String downloadId = downloadParams.mDownloadid;
        // Only null and empty are filtered: a stored "null" text is written as is, and a later
        // parse turns it into an empty string.
        if (downloadId != null && !downloadId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadParams.mDownloadid);
        }
        String appName = downloadParams.mAppName;
        if (appName != null && !appName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadParams.mAppName);
        }
        String pkgName = downloadParams.mPkgname;
        if (pkgName != null && !pkgName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadParams.mPkgname);
        }
        String version = downloadParams.mVersion;
        if (version != null && !version.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadParams.mVersion);
        }
        String versionCode = downloadParams.mVersionCode;
        if (versionCode != null && !versionCode.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadParams.mVersionCode);
        }
        // Example: mAppSize 0 writes nothing, and parse then reads the missing key back as 0;
        // mAppSize 5 writes 5.
        if (downloadParams.mAppSize != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadParams.mAppSize);
        }
        String fileMd5 = downloadParams.mFileMd5;
        if (fileMd5 != null && !fileMd5.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadParams.mFileMd5);
        }
        String fileUrl = downloadParams.mFileUrl;
        if (fileUrl != null && !fileUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadParams.mFileUrl);
        }
        String appIcon = downloadParams.mAppIcon;
        if (appIcon != null && !appIcon.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadParams.mAppIcon);
        }
        String shortDesc = downloadParams.mShortDesc;
        if (shortDesc != null && !shortDesc.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadParams.mShortDesc);
        }
        if (downloadParams.mTaskId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadParams.mTaskId);
        }
        String filePath = downloadParams.filePath;
        if (filePath != null && !filePath.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadParams.filePath);
        }
        // False is left out; a missing key reads back as false in parseParams.
        if (downloadParams.requestInstallPermission) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadParams.requestInstallPermission);
        }
        if (downloadParams.downloadEnablePause) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadParams.downloadEnablePause);
        }
        if (downloadParams.downloadPlace != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadParams.downloadPlace);
        }
        return json;
    }
}
