/*
 * Copies a download record between a JSONObject and the model: status, URL, file path, id, error
 * and extra messages, size, download time, cost time, retry count and error code. Reading maps a
 * missing or JSON-null string to "" and a missing number to 0. Writing puts only non-empty strings
 * and non-zero numbers, so absent keys and default values match on the next read. toJson writes
 * into the object it is given, or a new one when that is null, and casting makes any other model
 * type throw ClassCastException.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.download.DownloadInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonHelper;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class DownloadInfoJsonParser
  implements JsonConverter
{
  @Override
  public final void parseJson(JsonModel model, JSONObject json)
  {
    fillFromJson((DownloadInfo) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json)
  {
    return writeToJson((DownloadInfo) model, json);
  }

  private static void fillFromJson(DownloadInfo downloadInfo, JSONObject json)
  {
    // A null object leaves the record unchanged.
    if (json == null) {
      return;
    }
    // A missing or non-numeric status reads as 0.
    downloadInfo.status = json.optInt(StringDecoder.decode("", ""));
    downloadInfo.url = json.optString(StringDecoder.decode("", ""));
    // optString yields "null" for a JSON null; store it as empty
    if (JSONObject.NULL.toString().equals(downloadInfo.url)) {
      downloadInfo.url = "";
    }
    downloadInfo.filePath = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(downloadInfo.filePath)) {
      downloadInfo.filePath = "";
    }
    downloadInfo.downloadId = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(downloadInfo.downloadId)) {
      downloadInfo.downloadId = "";
    }
    downloadInfo.errorMsg = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(downloadInfo.errorMsg)) {
      downloadInfo.errorMsg = "";
    }
    downloadInfo.extraMsg = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(downloadInfo.extraMsg)) {
      downloadInfo.extraMsg = "";
    }
    // The size and both times are read with optLong, so values past the int range are kept.
    downloadInfo.fileSize = json.optLong(StringDecoder.decode("", ""));
    downloadInfo.downloadTime = json.optLong(StringDecoder.decode("", ""));
    downloadInfo.costTime = json.optLong(StringDecoder.decode("", ""));
    // A missing retry count or error code reads as 0.
    downloadInfo.retryCount = json.optInt(StringDecoder.decode("", ""));
    downloadInfo.errorCode = json.optInt(StringDecoder.decode("", ""));
  }
  
  private static JSONObject writeToJson(DownloadInfo downloadInfo, JSONObject json)
  {
    // Any keys already in the caller's object stay, and a null argument gets a new object.
    JSONObject result = json;
    if (json == null) {
      result = new JSONObject();
    }
    // Only a zero status is skipped, so a status of -1 is written and comes back as -1.
    if (downloadInfo.status != 0) {
      JsonHelper.putValue(result, StringDecoder.decode("", ""), downloadInfo.status);
    }
    String url = downloadInfo.url;
    // Null and empty strings are left out, and fillFromJson reads them back as "".
    if ((url != null) && (!url.equals(""))) {
      JsonHelper.putValue(result, StringDecoder.decode("", ""), downloadInfo.url);
    }
    String filePath = downloadInfo.filePath;
    if ((filePath != null) && (!filePath.equals(""))) {
      JsonHelper.putValue(result, StringDecoder.decode("", ""), downloadInfo.filePath);
    }
    String downloadId = downloadInfo.downloadId;
    if ((downloadId != null) && (!downloadId.equals(""))) {
      JsonHelper.putValue(result, StringDecoder.decode("", ""), downloadInfo.downloadId);
    }
    String errorMsg = downloadInfo.errorMsg;
    if ((errorMsg != null) && (!errorMsg.equals(""))) {
      JsonHelper.putValue(result, StringDecoder.decode("", ""), downloadInfo.errorMsg);
    }
    String extraMsg = downloadInfo.extraMsg;
    if ((extraMsg != null) && (!extraMsg.equals(""))) {
      JsonHelper.putValue(result, StringDecoder.decode("", ""), downloadInfo.extraMsg);
    }
    // Zero longs are left out, and optLong returns them as 0 when absent.
    if (downloadInfo.fileSize != 0L) {
      JsonHelper.putValue(result, StringDecoder.decode("", ""), downloadInfo.fileSize);
    }
    if (downloadInfo.downloadTime != 0L) {
      JsonHelper.putValue(result, StringDecoder.decode("", ""), downloadInfo.downloadTime);
    }
    if (downloadInfo.costTime != 0L) {
      JsonHelper.putValue(result, StringDecoder.decode("", ""), downloadInfo.costTime);
    }
    if (downloadInfo.retryCount != 0) {
      JsonHelper.putValue(result, StringDecoder.decode("", ""), downloadInfo.retryCount);
    }
    if (downloadInfo.errorCode != 0) {
      // A zero error code is omitted, but a non-zero one such as -2 is kept.
      JsonHelper.putValue(result, StringDecoder.decode("", ""), downloadInfo.errorCode);
    }
    return result;
  }
}
