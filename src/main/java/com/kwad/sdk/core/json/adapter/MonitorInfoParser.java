/*
 * Maps a MonitorConfig to and from JSON: four lists of strings, a list of MonitorItemConfig
 * objects, two integer limits, a double ratio and an integer mode. parseJson and toJson cast the
 * model and delegate to static helpers. Parsing rebuilds every list, while writing always emits
 * the lists, limits and ratio and drops only a zero mode.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.online.monitor.model.MonitorConfig;
import com.kwad.sdk.crash.online.monitor.model.MonitorItemConfig;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class MonitorInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseMonitorInfo((MonitorConfig) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildMonitorInfoJson((MonitorConfig) jsonModel, json);
    }

    private static void parseMonitorInfo(MonitorConfig config, JSONObject json) {
        JSONObject source = json;
        if (source != null) {
            // Each list is replaced with a new one even when its key is missing, so after parsing
            // the lists are empty rather than null or still holding old entries.
            config.primaryEntries = new ArrayList();
            JSONArray array = source.optJSONArray(StringDecoder.decode("", ""));
            // This counter is used only by the item config loop further down.
            int i = 0;
            if (array != null) {
                for (int i2 = 0; i2 < array.length(); i2++) {
                    // Elements are cast straight to String, so the array must hold only strings; a
                    // number or JSON null element makes the cast throw ClassCastException.
                    config.primaryEntries.add((String) array.opt(i2));
                }
            }
            config.secondaryEntries = new ArrayList();
            JSONArray array2 = source.optJSONArray(StringDecoder.decode("", ""));
            if (array2 != null) {
                for (int i3 = 0; i3 < array2.length(); i3++) {
                    config.secondaryEntries.add((String) array2.opt(i3));
                }
            }
            config.tertiaryEntries = new ArrayList();
            JSONArray array3 = source.optJSONArray(StringDecoder.decode("", ""));
            if (array3 != null) {
                for (int i4 = 0; i4 < array3.length(); i4++) {
                    config.tertiaryEntries.add((String) array3.opt(i4));
                }
            }
            config.extraEntries = new ArrayList();
            JSONArray array4 = source.optJSONArray(StringDecoder.decode("", ""));
            if (array4 != null) {
                for (int i5 = 0; i5 < array4.length(); i5++) {
                    config.extraEntries.add((String) array4.opt(i5));
                }
            }
            config.itemConfigs = new ArrayList();
            JSONArray array5 = source.optJSONArray(StringDecoder.decode("", ""));
            if (array5 != null) {
                // Each element is an object parsed into its own item config
                while (i < array5.length()) {
                    MonitorItemConfig itemConfig = new MonitorItemConfig();
                    itemConfig.parseJson(array5.optJSONObject(i));
                    config.itemConfigs.add(itemConfig);
                    i++;
                }
            }
            // Unlike the other fields, the limits and ratio fall back to defaults parsed from
            // strings when their keys are missing or not numeric, instead of falling back to zero.
            config.primaryLimit = source.optInt(StringDecoder.decode("", ""),
                    new Integer(StringDecoder.decode("", "")).intValue());
            config.secondaryLimit = source.optInt(StringDecoder.decode("", ""),
                    new Integer(StringDecoder.decode("", "")).intValue());
            config.ratio = source.optDouble(StringDecoder.decode("", ""),
                    new Double(StringDecoder.decode("", "")).doubleValue());
            // A missing mode reads as 0, which the writer then omits.
            config.mode = source.optInt(StringDecoder.decode("", ""));
        }
    }

    /**
     * Writes into the given object or a new one and returns it. The limits and ratio are written
     * even when zero, so a stored zero is read back as zero rather than replaced by the parse
     * defaults.
     */
    private static JSONObject buildMonitorInfoJson(MonitorConfig config, JSONObject json) {
        JSONObject target = json == null ? new JSONObject() : json;
        JsonUtils.putValue(target, StringDecoder.decode("", ""), config.primaryEntries);
        JsonUtils.putValue(target, StringDecoder.decode("", ""), config.secondaryEntries);
        JsonUtils.putValue(target, StringDecoder.decode("", ""), config.tertiaryEntries);
        JsonUtils.putValue(target, StringDecoder.decode("", ""), config.extraEntries);
        JsonUtils.putValue(target, StringDecoder.decode("", ""), config.itemConfigs);
        JsonUtils.putValue(target, StringDecoder.decode("", ""), config.primaryLimit);
        JsonUtils.putValue(target, StringDecoder.decode("", ""), config.secondaryLimit);
        JsonUtils.putValue(target, StringDecoder.decode("", ""), config.ratio);
        if (config.mode != 0) {
            JsonUtils.putValue(target, StringDecoder.decode("", ""), config.mode);
        }
        return target;
    }
}
