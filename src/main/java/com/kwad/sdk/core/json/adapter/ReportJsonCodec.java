/*
 * Converts ReportEvent objects to and from org.json objects through the JsonConverter interface.
 * parseJson and toJson cast the JsonModel to ReportEvent and pass it to two static helpers. Both
 * helpers walk the same fields in the same order, and each key comes from StringDecoder.decode.
 * Reading uses the opt* accessors, so a missing or mistyped key falls back to a default instead of
 * throwing. Nested URLPackage and ReportEvent.Extra values are created fresh and parse themselves.
 * Writing fills the object it is given, or a new one, and skips most fields that hold their zero
 * or empty value, so writing and then reading gives back equivalent values.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.core.report.ReportEvent;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Has no fields, so a single instance can serve any number of events and threads. All the work
 * happens in the static helpers, using only their arguments.
 */
public final class ReportJsonCodec implements JsonConverter {

  /**
   * Callers must pass a ReportEvent. Any other JsonModel fails the cast with ClassCastException
   * before a field is touched. The event is filled in place and nothing is returned.
   */
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
    parseFields((ReportEvent) jsonModel, jsonObject);
  }

  /**
   * Uses the same cast rule as parseJson. When the caller passes an object, the result is that
   * same object, so keys already in it stay unless a field written here replaces them.
   */
  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
    return toJsonFields((ReportEvent) jsonModel, jsonObject);
  }

  // optString returns the text "null" for JSON null values; such strings are reset to "".
  private static void parseFields(ReportEvent reportEvent, JSONObject jsonObject) {
    // A null source returns at once and leaves every field of the event as it was, including
    // values from an earlier parse, rather than resetting them.
    if (jsonObject == null) {
      return;
    }

    // optLong yields 0 when the key is absent or its value can't be read as a number. So 0 here
    // stands for both a zero timestamp and a missing one, and toJsonFields omits both alike.
    reportEvent.timestamp = jsonObject.optLong(StringDecoder.decode("", ""));
    reportEvent.sessionId = jsonObject.optString(StringDecoder.decode("", ""));
    // The comparison also catches a real string whose text is "null", which is stored as empty
    // too. optString returns "" for an absent key, so after this step sessionId is never null.
    if (JSONObject.NULL.toString().equals(reportEvent.sessionId)) {
      reportEvent.sessionId = "";
    }
    reportEvent.sequence = jsonObject.optLong(StringDecoder.decode("", ""));
    reportEvent.sceneId = jsonObject.optLong(StringDecoder.decode("", ""));
    reportEvent.actionType = jsonObject.optLong(StringDecoder.decode("", ""));
    reportEvent.pageSource = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(reportEvent.pageSource)) {
      reportEvent.pageSource = "";
    }
    reportEvent.llsid = jsonObject.optLong(StringDecoder.decode("", ""));
    // optJSONObject gives null when the key is absent or holds something other than an object.
    // adInfo and userInfo may therefore be null after parsing, and code that reads them must check
    // first.
    reportEvent.adInfo = jsonObject.optJSONObject(StringDecoder.decode("", ""));
    reportEvent.userInfo = jsonObject.optJSONObject(StringDecoder.decode("", ""));
    reportEvent.posId = jsonObject.optLong(StringDecoder.decode("", ""));
    reportEvent.contentType = jsonObject.optInt(StringDecoder.decode("", ""));
    reportEvent.realShowType = jsonObject.optInt(StringDecoder.decode("", ""));
    reportEvent.photoId = jsonObject.optLong(StringDecoder.decode("", ""));
    reportEvent.position = jsonObject.optLong(StringDecoder.decode("", ""));
    reportEvent.showDuration = jsonObject.optLong(StringDecoder.decode("", ""));
    reportEvent.playDuration = jsonObject.optLong(StringDecoder.decode("", ""));
    reportEvent.playStartTime = jsonObject.optLong(StringDecoder.decode("", ""));
    reportEvent.playEndTime = jsonObject.optLong(StringDecoder.decode("", ""));
    reportEvent.blockDuration = jsonObject.optLong(StringDecoder.decode("", ""));
    reportEvent.blockCount = jsonObject.optLong(StringDecoder.decode("", ""));
    reportEvent.pauseCount = jsonObject.optLong(StringDecoder.decode("", ""));
    reportEvent.replayCount = jsonObject.optLong(StringDecoder.decode("", ""));
    reportEvent.loadDuration = jsonObject.optLong(StringDecoder.decode("", ""));
    // Here a missing key yields a fallback parsed from decoded text by the Integer constructor,
    // not the implicit 0 of plain optInt. The fallback is parsed again on every call, and new
    // Integer throws NumberFormatException if the text isn't a decimal integer. showResult,
    // closeType, errorCode, pageType and playType follow the same pattern.
    reportEvent.contentSourceType = jsonObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
    reportEvent.sourceFlag = jsonObject.optInt(StringDecoder.decode("", ""));
    reportEvent.entryPageSource = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(reportEvent.entryPageSource)) {
      reportEvent.entryPageSource = "";
    }
    // A new URLPackage replaces any earlier one on each parse. It receives the nested object even
    // when optJSONObject returned null, and URLPackage.parseJson decides what a null input means.
    reportEvent.urlPackage = new URLPackage();
    reportEvent.urlPackage.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
    // Built like urlPackage but from its own key and its own new instance, so the two fields never
    // share an object.
    reportEvent.refUrlPackage = new URLPackage();
    reportEvent.refUrlPackage.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
    reportEvent.stayTime = jsonObject.optLong(StringDecoder.decode("", ""));
    reportEvent.referrerUrl = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(reportEvent.referrerUrl)) {
      reportEvent.referrerUrl = "";
    }
    // optJSONArray gives null when the key is absent or the value is not an array, so tagIds and
    // photoIds may be null after parsing.
    reportEvent.tagIds = jsonObject.optJSONArray(StringDecoder.decode("", ""));
    reportEvent.photoIds = jsonObject.optJSONArray(StringDecoder.decode("", ""));
    // clickExtra is always a new ReportEvent.Extra after parsing, never null. That holds even when
    // the source has no nested object for it.
    reportEvent.clickExtra = new ReportEvent.Extra();
    reportEvent.clickExtra.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
    reportEvent.showCount = jsonObject.optInt(StringDecoder.decode("", ""));
    reportEvent.clickCount = jsonObject.optInt(StringDecoder.decode("", ""));
    reportEvent.showResult = jsonObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
    reportEvent.status = jsonObject.optInt(StringDecoder.decode("", ""));
    reportEvent.closeType = jsonObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
    reportEvent.closeMsg = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(reportEvent.closeMsg)) {
      reportEvent.closeMsg = "";
    }
    reportEvent.errorMsg = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(reportEvent.errorMsg)) {
      reportEvent.errorMsg = "";
    }
    reportEvent.errorCode = jsonObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
    reportEvent.creativeId = jsonObject.optLong(StringDecoder.decode("", ""));
    reportEvent.appPackageName = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(reportEvent.appPackageName)) {
      reportEvent.appPackageName = "";
    }
    reportEvent.extMap = jsonObject.optJSONObject(StringDecoder.decode("", ""));
    reportEvent.rawDataArray = jsonObject.optJSONArray(StringDecoder.decode("", ""));
    reportEvent.downloadDuration = jsonObject.optLong(StringDecoder.decode("", ""));
    reportEvent.pageType = jsonObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
    reportEvent.taskType = jsonObject.optInt(StringDecoder.decode("", ""));
    reportEvent.pageMode = jsonObject.optInt(StringDecoder.decode("", ""));
    reportEvent.enterType = jsonObject.optInt(StringDecoder.decode("", ""));
    reportEvent.tags = jsonObject.optJSONArray(StringDecoder.decode("", ""));
    // optBoolean gives false when the key is absent. This matches toJsonFields, which writes the
    // key only when the flag is true.
    reportEvent.isPlayed = jsonObject.optBoolean(StringDecoder.decode("", ""));
    reportEvent.photoTag = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(reportEvent.photoTag)) {
      reportEvent.photoTag = "";
    }
    reportEvent.playType = jsonObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
    reportEvent.clickTime = jsonObject.optLong(StringDecoder.decode("", ""));
    reportEvent.finishTime = jsonObject.optLong(StringDecoder.decode("", ""));
    reportEvent.finishType = jsonObject.optInt(StringDecoder.decode("", ""));
    reportEvent.trackId = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(reportEvent.trackId)) {
      reportEvent.trackId = "";
    }
    reportEvent.cost = jsonObject.optLong(StringDecoder.decode("", ""));
    reportEvent.bid = jsonObject.optLong(StringDecoder.decode("", ""));
    reportEvent.interval = jsonObject.optLong(StringDecoder.decode("", ""));
    reportEvent.ping = jsonObject.optLong(StringDecoder.decode("", ""));
    reportEvent.bizTag = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(reportEvent.bizTag)) {
      reportEvent.bizTag = "";
    }
    reportEvent.clientIp = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(reportEvent.clientIp)) {
      reportEvent.clientIp = "";
    }
    reportEvent.dlTime = jsonObject.optLong(StringDecoder.decode("", ""));
    reportEvent.dlDuration = jsonObject.optLong(StringDecoder.decode("", ""));
    reportEvent.netType = jsonObject.optInt(StringDecoder.decode("", ""));
    // urlList, and eventList below, stay null when their keys are missing, unlike the string
    // fields, which become "".
    reportEvent.urlList = jsonObject.optJSONArray(StringDecoder.decode("", ""));
    reportEvent.requestId = jsonObject.optLong(StringDecoder.decode("", ""));
    reportEvent.eventList = jsonObject.optJSONArray(StringDecoder.decode("", ""));
    reportEvent.ua = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(reportEvent.ua)) {
      reportEvent.ua = "";
    }
    reportEvent.loc = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(reportEvent.loc)) {
      reportEvent.loc = "";
    }
    reportEvent.localUrl = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(reportEvent.localUrl)) {
      reportEvent.localUrl = "";
    }
    reportEvent.linkUrl = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(reportEvent.linkUrl)) {
      reportEvent.linkUrl = "";
    }
    reportEvent.appName = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(reportEvent.appName)) {
      reportEvent.appName = "";
    }
    // rank reads as 0 when missing, and toJsonFields then omits it. A real rank of 0 and an absent
    // rank therefore can't be told apart.
    reportEvent.rank = jsonObject.optInt(StringDecoder.decode("", ""));
    reportEvent.keyword = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(reportEvent.keyword)) {
      reportEvent.keyword = "";
    }
    reportEvent.reqId = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(reportEvent.reqId)) {
      reportEvent.reqId = "";
    }
    reportEvent.trace = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(reportEvent.trace)) {
      reportEvent.trace = "";
    }
    reportEvent.retryCount = jsonObject.optInt(StringDecoder.decode("", ""));
    reportEvent.pageStatus = jsonObject.optInt(StringDecoder.decode("", ""));
    reportEvent.sdkVersion = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(reportEvent.sdkVersion)) {
      reportEvent.sdkVersion = "";
    }
    reportEvent.pkgName = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(reportEvent.pkgName)) {
      reportEvent.pkgName = "";
    }
    reportEvent.adn = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(reportEvent.adn)) {
      reportEvent.adn = "";
    }
    // startTs, endTs and totalTs are read independently. Nothing here checks totalTs against endTs
    // minus startTs: start 1000 and end 1500 may arrive with any total, not just 500.
    reportEvent.sdkType = jsonObject.optInt(StringDecoder.decode("", ""));
    reportEvent.startTs = jsonObject.optLong(StringDecoder.decode("", ""));
    reportEvent.endTs = jsonObject.optLong(StringDecoder.decode("", ""));
    reportEvent.totalTs = jsonObject.optLong(StringDecoder.decode("", ""));
    reportEvent.channel = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(reportEvent.channel)) {
      reportEvent.channel = "";
    }
    // channelSub is the last field read. Like every string field above, it ends up "" rather than
    // null when its key is missing or holds JSON null.
    reportEvent.channelSub = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(reportEvent.channelSub)) {
      reportEvent.channelSub = "";
    }
  }

  private static JSONObject toJsonFields(ReportEvent reportEvent, JSONObject jsonObject) {
    // A null target makes the method allocate and return a fresh object. Otherwise the caller's
    // object is changed in place and returned, so keys this method does not write are kept.
    if (jsonObject == null) {
      jsonObject = new JSONObject();
    }

    // Long fields are written only when nonzero. An event with timestamp 0 produces no key, and
    // parsing that output gives optLong's 0 again, so the value survives the trip.
    if (reportEvent.timestamp != 0L) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.timestamp);
    }
    // String fields are skipped when null or empty. A null sessionId is omitted here and parsed
    // back as "", so null and empty both read back as "".
    if (reportEvent.sessionId != null && !reportEvent.sessionId.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.sessionId);
    }
    if (reportEvent.sequence != 0L) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.sequence);
    }
    if (reportEvent.sceneId != 0L) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.sceneId);
    }
    if (reportEvent.actionType != 0L) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.actionType);
    }
    if (reportEvent.pageSource != null && !reportEvent.pageSource.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.pageSource);
    }
    if (reportEvent.llsid != 0L) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.llsid);
    }
    // adInfo and userInfo are passed on with no null or empty check here. JsonUtils.putValue
    // decides what a null value does.
    JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.adInfo);
    JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.userInfo);
    if (reportEvent.posId != 0L) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.posId);
    }
    if (reportEvent.contentType != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.contentType);
    }
    if (reportEvent.realShowType != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.realShowType);
    }
    if (reportEvent.photoId != 0L) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.photoId);
    }
    if (reportEvent.position != 0L) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.position);
    }
    if (reportEvent.showDuration != 0L) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.showDuration);
    }
    if (reportEvent.playDuration != 0L) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.playDuration);
    }
    if (reportEvent.playStartTime != 0L) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.playStartTime);
    }
    if (reportEvent.playEndTime != 0L) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.playEndTime);
    }
    if (reportEvent.blockDuration != 0L) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.blockDuration);
    }
    if (reportEvent.blockCount != 0L) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.blockCount);
    }
    if (reportEvent.pauseCount != 0L) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.pauseCount);
    }
    if (reportEvent.replayCount != 0L) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.replayCount);
    }
    if (reportEvent.loadDuration != 0L) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.loadDuration);
    }
    // contentSourceType is always written, even at 0, because parseFields replaces a missing key
    // with a decoded fallback. Omitting a zero could turn it into that fallback on the next parse.
    // showResult, closeType, errorCode, pageType and playType are written unconditionally for the
    // same reason.
    JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.contentSourceType);
    if (reportEvent.sourceFlag != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.sourceFlag);
    }
    if (reportEvent.entryPageSource != null && !reportEvent.entryPageSource.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.entryPageSource);
    }
    // The URL packages go through JsonUtils.putJsonModel rather than putValue because they are
    // JsonModel objects, not JSON values. Neither call is guarded here.
    JsonUtils.putJsonModel(jsonObject, StringDecoder.decode("", ""), reportEvent.urlPackage);
    JsonUtils.putJsonModel(jsonObject, StringDecoder.decode("", ""), reportEvent.refUrlPackage);
    if (reportEvent.stayTime != 0L) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.stayTime);
    }
    if (reportEvent.referrerUrl != null && !reportEvent.referrerUrl.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.referrerUrl);
    }
    // JSON arrays are passed as held, with no emptiness check. An empty array is handed on just
    // like a full one.
    JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.tagIds);
    JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.photoIds);
    // clickExtra is written through putJsonModel like the URL packages. After a parse it is always
    // a non-null Extra.
    JsonUtils.putJsonModel(jsonObject, StringDecoder.decode("", ""), reportEvent.clickExtra);
    if (reportEvent.showCount != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.showCount);
    }
    if (reportEvent.clickCount != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.clickCount);
    }
    JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.showResult);
    // status is written only when nonzero, unlike showResult just above. status has no parse
    // fallback, so an omitted 0 still reads back as 0.
    if (reportEvent.status != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.status);
    }
    JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.closeType);
    if (reportEvent.closeMsg != null && !reportEvent.closeMsg.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.closeMsg);
    }
    if (reportEvent.errorMsg != null && !reportEvent.errorMsg.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.errorMsg);
    }
    JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.errorCode);
    if (reportEvent.creativeId != 0L) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.creativeId);
    }
    if (reportEvent.appPackageName != null && !reportEvent.appPackageName.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.appPackageName);
    }
    // extMap and rawDataArray pass through unconditionally, like the other raw JSON fields. Any
    // guarding is left to JsonUtils.putValue.
    JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.extMap);
    JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.rawDataArray);
    if (reportEvent.downloadDuration != 0L) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.downloadDuration);
    }
    JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.pageType);
    if (reportEvent.taskType != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.taskType);
    }
    if (reportEvent.pageMode != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.pageMode);
    }
    if (reportEvent.enterType != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.enterType);
    }
    JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.tags);
    // Only true is written. false and an absent key both read back as false, so omitting false
    // loses nothing.
    if (reportEvent.isPlayed) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.isPlayed);
    }
    if (reportEvent.photoTag != null && !reportEvent.photoTag.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.photoTag);
    }
    JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.playType);
    if (reportEvent.clickTime != 0L) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.clickTime);
    }
    if (reportEvent.finishTime != 0L) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.finishTime);
    }
    // finishType follows the int rule: 0 adds no key, and a missing key parses back to 0.
    if (reportEvent.finishType != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.finishType);
    }
    if (reportEvent.trackId != null && !reportEvent.trackId.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.trackId);
    }
    if (reportEvent.cost != 0L) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.cost);
    }
    if (reportEvent.bid != 0L) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.bid);
    }
    if (reportEvent.interval != 0L) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.interval);
    }
    if (reportEvent.ping != 0L) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.ping);
    }
    if (reportEvent.bizTag != null && !reportEvent.bizTag.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.bizTag);
    }
    // clientIp is written only when non-empty. An event whose clientIp was parsed from JSON null
    // therefore produces no key at all.
    if (reportEvent.clientIp != null && !reportEvent.clientIp.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.clientIp);
    }
    if (reportEvent.dlTime != 0L) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.dlTime);
    }
    if (reportEvent.dlDuration != 0L) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.dlDuration);
    }
    if (reportEvent.netType != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.netType);
    }
    // urlList, and eventList below, are written even when null, unlike the strings and numbers
    // around them.
    JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.urlList);
    if (reportEvent.requestId != 0L) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.requestId);
    }
    JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.eventList);
    if (reportEvent.ua != null && !reportEvent.ua.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.ua);
    }
    if (reportEvent.loc != null && !reportEvent.loc.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.loc);
    }
    if (reportEvent.localUrl != null && !reportEvent.localUrl.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.localUrl);
    }
    if (reportEvent.linkUrl != null && !reportEvent.linkUrl.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.linkUrl);
    }
    if (reportEvent.appName != null && !reportEvent.appName.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.appName);
    }
    if (reportEvent.rank != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.rank);
    }
    if (reportEvent.keyword != null && !reportEvent.keyword.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.keyword);
    }
    if (reportEvent.reqId != null && !reportEvent.reqId.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.reqId);
    }
    if (reportEvent.trace != null && !reportEvent.trace.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.trace);
    }
    // retryCount is omitted at 0, so an event on its first attempt carries no retry key. A value
    // of 2 is written as 2.
    if (reportEvent.retryCount != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.retryCount);
    }
    if (reportEvent.pageStatus != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.pageStatus);
    }
    if (reportEvent.sdkVersion != null && !reportEvent.sdkVersion.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.sdkVersion);
    }
    if (reportEvent.pkgName != null && !reportEvent.pkgName.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.pkgName);
    }
    if (reportEvent.adn != null && !reportEvent.adn.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.adn);
    }
    // sdkType uses the same nonzero rule as the other int fields. Its key only appears for nonzero
    // values.
    if (reportEvent.sdkType != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.sdkType);
    }
    // startTs, endTs and totalTs are checked one by one. With startTs 0 and endTs 1500, only the
    // end key is written.
    if (reportEvent.startTs != 0L) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.startTs);
    }
    if (reportEvent.endTs != 0L) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.endTs);
    }
    if (reportEvent.totalTs != 0L) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.totalTs);
    }
    // channel and channelSub are omitted when empty, matching how parseFields turns missing or
    // null values into "".
    if (reportEvent.channel != null && !reportEvent.channel.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.channel);
    }
    if (reportEvent.channelSub != null && !reportEvent.channelSub.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), reportEvent.channelSub);
    }

    // Returns the object that was filled, which is either the caller's object or the one created
    // above, never a copy.
    return jsonObject;
  }
}
