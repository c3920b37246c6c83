/*
 * Reads and writes the two int counters of ReportEvent.Stats as JSON, each under a key from
 * StringDecoder.decode. The JsonConverter methods cast the model and delegate to private helpers.
 * Zero counters are omitted on write and come back as 0 on read.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.report.ReportEvent;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ReportStatsJsonParser implements JsonConverter {
    @Override
    public final void readFromJson(JsonModel model, JSONObject json) {
        readFromJson((ReportEvent.Stats) model, json);
    }

    @Override
    public final JSONObject writeToJson(JsonModel model, JSONObject json) {
        return writeToJson((ReportEvent.Stats) model, json);
    }

    /**
     * If json is null a new object is created; either way that same object is returned, so callers
     * can add into an existing one.
     */
    private static JSONObject writeToJson(ReportEvent.Stats stats, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (stats.primaryCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), stats.primaryCount);
        }
        if (stats.secondaryCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), stats.secondaryCount);
        }
        return json;
    }

    private static void readFromJson(ReportEvent.Stats stats, JSONObject json) {
        // A null input leaves both counters untouched.
        if (json != null) {
            stats.primaryCount = json.optInt(StringDecoder.decode("", ""));
            stats.secondaryCount = json.optInt(StringDecoder.decode("", ""));
        }
    }
}
