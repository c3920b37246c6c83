/*
 * Reads and writes the four int settings of InstallActivateReminderConfig: a total notice count, a
 * per-app notice count and two notice time values. The interface methods cast the model and
 * delegate to static helpers, which fill the model in place or add keys to the given or a new
 * JSONObject.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.config.item.InstallActivateReminderConfigItem;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class InstallActivateReminderConfigJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson((InstallActivateReminderConfigItem.InstallActivateReminderConfig) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((InstallActivateReminderConfigItem.InstallActivateReminderConfig) model, json);
    }

    private static void parseJson(InstallActivateReminderConfigItem.InstallActivateReminderConfig installActivateReminderConfig, JSONObject json) {
        if (json == null) {
            return;
        }
        // Each setting falls back to an int parsed from a decoded string when its key is missing
        // or not numeric. The parse runs on every call, whether or not the key is present, and a
        // string that is not an int throws NumberFormatException.
        installActivateReminderConfig.noticeTotalCount = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        installActivateReminderConfig.perAppNoticeCount = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        installActivateReminderConfig.noticeAppearTime = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        installActivateReminderConfig.noticeContinueTime = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
    }

    private static JSONObject toJson(InstallActivateReminderConfigItem.InstallActivateReminderConfig installActivateReminderConfig, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // All four values are written, zeros included, so the next parse keeps them instead of
        // taking the fallbacks.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), installActivateReminderConfig.noticeTotalCount);
        JsonUtils.putValue(json, StringDecoder.decode("", ""), installActivateReminderConfig.perAppNoticeCount);
        JsonUtils.putValue(json, StringDecoder.decode("", ""), installActivateReminderConfig.noticeAppearTime);
        JsonUtils.putValue(json, StringDecoder.decode("", ""), installActivateReminderConfig.noticeContinueTime);
        return json;
    }
}
