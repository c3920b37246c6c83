/*
 * Converts a FeedInfo model to and from a JSONObject, and handles only its nested interaction-info
 * object under a single key. parseJson and toJson cast the model and pass it to the private static
 * read and write helpers, which do the work.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdMatrixFeedInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject elem) {
        readFeedInfo((AdMatrixInfo.FeedInfo)model, elem);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject elem) {
        return writeFeedInfo((AdMatrixInfo.FeedInfo)model, elem);
    }

    private static void readFeedInfo(AdMatrixInfo.FeedInfo ta, JSONObject jo) {
        if (jo == null) {
            return;
        }
        // Each read replaces any earlier AdInteractionInfo with a new one, even when the key is
        // absent and optJSONObject yields null.
        ta.interactionInfo = new AdMatrixInfo.AdInteractionInfo();
        ta.interactionInfo.parseJson(jo.optJSONObject(StringDecoder.decode("", "")));
    }

    private static JSONObject writeFeedInfo(AdMatrixInfo.FeedInfo ta, JSONObject jo) {
        if (jo == null) {
            jo = new JSONObject();
        }
        JsonUtils.putModel(jo, StringDecoder.decode("", ""), ta.interactionInfo);
        return jo;
    }
}
