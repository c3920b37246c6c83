// Stand-in for the ad SDK's commercial event builder: one event (name, sampling, tracking ids, extras, payload) as JSON.
package com.kwad.sdk.commercial;

import com.kwad.sdk.core.JsonModel;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommercialEventBuilder {
    private String eventName;
    private double sampleRate;
    private double ratio = 1.0D;
    private JsonModel trackParams;
    private final JSONObject extraParams = new JSONObject();
    private JsonModel payload;

    public static CommercialEventBuilder obtain() {
        return new CommercialEventBuilder();
    }

    public CommercialEventBuilder setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public CommercialEventBuilder setSampleRate(double sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public CommercialEventBuilder setRatio(double ratio) {
        this.ratio = ratio;
        return this;
    }

    public CommercialEventBuilder setTrackParams(JsonModel trackParams) {
        this.trackParams = trackParams;
        return this;
    }

    public CommercialEventBuilder setExtraParams(String key, String value) {
        try {
            extraParams.put(key, value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    public CommercialEventBuilder setPayload(JsonModel payload) {
        this.payload = payload;
        return this;
    }

    /** The event as sent to the log host. */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("eventName", eventName);
            json.put("sampleRate", sampleRate);
            json.put("ratio", ratio);
            json.put("trackParams", trackParams == null ? null : trackParams.toJson());
            json.put("extraParams", extraParams);
            json.put("payload", payload == null ? null : payload.toJson());
        } catch (JSONException ignored) {
        }
        return json;
    }
}
