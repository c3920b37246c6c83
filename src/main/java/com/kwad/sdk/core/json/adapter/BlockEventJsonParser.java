/*
 * Converts a block event record to and from JSON, covering its timing longs, the activity and
 * process names, and a list of stack-trace samples. Each sample object is read by
 * BlockEventStackTrace.parseJson, so nested fields are handled by that class rather than here.
 * Most fields are skipped on write when they hold their parse default. The two longs with decoded
 * fallbacks and the sample list are always written.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.online.monitor.block.BlockEvent;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class BlockEventJsonParser implements JsonConverter {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject json) {
    parseBlockEvent((BlockEvent) jsonModel, json);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
    return buildBlockEventJson((BlockEvent) jsonModel, json);
  }

  private static void parseBlockEvent(BlockEvent blockEvent, JSONObject json) {
    if (json == null) {
      return;
    }
    blockEvent.blockDuration =
        json.optLong(StringDecoder.decode("", ""));
    // When the key is absent or not numeric, the fallback is the Long parsed from a decoded
    // string; new Long throws NumberFormatException if that string is not a decimal number, and
    // the result is unboxed into the primitive field.
    blockEvent.blockTimeThreshold =
        json.optLong(
            StringDecoder.decode("", ""), new Long(StringDecoder.decode("", "")));
    blockEvent.blockLoopInterval =
        json.optLong(
            StringDecoder.decode("", ""),
            new Long(StringDecoder.decode("", "")));
    blockEvent.calcBlockOverhead =
        json.optLong(StringDecoder.decode("", ""));
    blockEvent.currentActivity =
        json.optString(StringDecoder.decode("", ""));
    // optString yields the text "null" for JSON null values
    if (JSONObject.NULL.toString().equals(blockEvent.currentActivity)) {
      blockEvent.currentActivity = "";
    }
    blockEvent.processName =
        json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(blockEvent.processName)) {
      blockEvent.processName = "";
    }
    // The list is replaced on every parse, so a missing or non-array key leaves an empty list
    // rather than null or the previous samples.
    blockEvent.stackTraceSample = new ArrayList<>();
    JSONArray stackTraceSampleArray = json.optJSONArray(StringDecoder.decode("", ""));
    if (stackTraceSampleArray != null) {
      for (int i = 0; i < stackTraceSampleArray.length(); i++) {
        BlockEvent.BlockEventStackTrace stackTrace =
            new BlockEvent.BlockEventStackTrace();
        // optJSONObject returns null for an element that is not an object, but an entry is still
        // created and added, so the list holds one entry per array element.
        stackTrace.parseJson(stackTraceSampleArray.optJSONObject(i));
        blockEvent.stackTraceSample.add(stackTrace);
      }
    }
  }

  private static JSONObject buildBlockEventJson(BlockEvent blockEvent, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    if (blockEvent.blockDuration != 0) {
      JsonUtils.putValue(
          json, StringDecoder.decode("", ""), blockEvent.blockDuration);
    }
    // Written unconditionally: if this key were left out, parsing would return the decoded
    // fallback instead of the stored value. The same holds for blockLoopInterval below.
    JsonUtils.putValue(
        json, StringDecoder.decode("", ""), blockEvent.blockTimeThreshold);
    JsonUtils.putValue(
        json,
        StringDecoder.decode("", ""),
        blockEvent.blockLoopInterval);
    if (blockEvent.calcBlockOverhead != 0) {
      JsonUtils.putValue(
          json, StringDecoder.decode("", ""), blockEvent.calcBlockOverhead);
    }
    if ((blockEvent.currentActivity != null) && (!blockEvent.currentActivity.equals(""))) {
      JsonUtils.putValue(
          json,
          StringDecoder.decode("", ""),
          blockEvent.currentActivity);
    }
    if ((blockEvent.processName != null) && (!blockEvent.processName.equals(""))) {
      JsonUtils.putValue(
          json, StringDecoder.decode("", ""), blockEvent.processName);
    }
    // The sample list is passed to putValue even when it is empty; how the list is encoded is
    // decided inside JsonUtils.
    JsonUtils.putValue(
        json, StringDecoder.decode("", ""), blockEvent.stackTraceSample);
    return json;
  }
}
