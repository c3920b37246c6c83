/*
 * Converts a block info record, holding a stack trace text, an error message and two boolean
 * flags, to and from JSON under keys from StringDecoder. The public methods cast JsonModel to
 * BlockInfo2 and forward to the private helpers. When a key is absent, strings default to empty
 * text and flags to false, and the builder omits exactly those defaults.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.online.monitor.block.BlockInfo2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class BlockInfoJsonParser implements JsonConverter {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject json) {
    parseBlockInfo((BlockInfo2) jsonModel, json);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
    return buildBlockInfoJson((BlockInfo2) jsonModel, json);
  }

  private static void parseBlockInfo(BlockInfo2 blockInfo, JSONObject json) {
    if (json == null) {
      return;
    }
    blockInfo.stackTrace =
        json.optString(StringDecoder.decode("", ""));
    // optString yields the text "null" for JSON null values
    if (JSONObject.NULL.toString().equals(blockInfo.stackTrace)) {
      blockInfo.stackTrace = "";
    }
    blockInfo.errorMsg =
        json.optString(StringDecoder.decode("", ""));
    // Both string fields are handled the same way, so an actual "null" string in errorMsg is also
    // read as empty.
    if (JSONObject.NULL.toString().equals(blockInfo.errorMsg)) {
      blockInfo.errorMsg = "";
    }
    // optBoolean gives false for an absent key or a value it cannot read as a boolean.
    blockInfo.isMainThread =
        json.optBoolean(StringDecoder.decode("", ""));
    blockInfo.isAnr =
        json.optBoolean(StringDecoder.decode("", ""));
  }

  private static JSONObject buildBlockInfoJson(BlockInfo2 blockInfo, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    // Null and empty text are both left out, and either one parses back as "".
    if ((blockInfo.stackTrace != null) && (!blockInfo.stackTrace.equals(""))) {
      JsonUtils.putValue(
          json,
          StringDecoder.decode("", ""),
          blockInfo.stackTrace);
    }
    if ((blockInfo.errorMsg != null) && (!blockInfo.errorMsg.equals(""))) {
      JsonUtils.putValue(
          json,
          StringDecoder.decode("", ""),
          blockInfo.errorMsg);
    }
    // Only true flags are written, so false and absent read back the same; for example, isAnr true
    // adds its key with the value true.
    if (blockInfo.isMainThread) {
      JsonUtils.putValue(
          json,
          StringDecoder.decode("", ""),
          blockInfo.isMainThread);
    }
    if (blockInfo.isAnr) {
      JsonUtils.putValue(
          json, StringDecoder.decode("", ""),
          blockInfo.isAnr);
    }
    return json;
  }
}
