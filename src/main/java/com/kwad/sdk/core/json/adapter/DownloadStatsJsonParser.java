/*
 * Maps the byte and count totals of DownloadStats to and from a JSONObject. Parsing overwrites
 * both fields and uses 0 for a missing key. Writing returns the given object, or a new one when it
 * is null.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.download.stats.model.DownloadStats;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class DownloadStatsJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson((DownloadStats) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((DownloadStats) model, json);
    }

    private static void parseJson(DownloadStats downloadStats, JSONObject json) {
        if (json == null) {
            return;
        }
        downloadStats.totalBytes = json.optLong(StringDecoder.decode("", ""));
        downloadStats.totalCount = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(DownloadStats downloadStats, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero totals are left out, and since parsing reads a missing key as 0, a write followed
        // by a read still gives the same values.
        if (downloadStats.totalBytes != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadStats.totalBytes);
        }
        if (downloadStats.totalCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadStats.totalCount);
        }
        return json;
    }
}
