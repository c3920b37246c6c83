/*
 * Converts AdInfo.AdTrackInfo, an int type plus a list of URL strings, to and from org.json
 * objects under keys from StringDecoder.decode.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdTrackInfoJsonAdapter implements JsonConverter {
   /**
    * A null json leaves info unchanged. Otherwise urls is always replaced by a new list, which
    * stays empty when the array key is missing. Each element is cast to String, so the array must
    * hold only strings.
    */
   private static void fillFromJson(AdInfo.AdTrackInfo info, JSONObject json) {
      if (json == null) {
         return;
      }

      info.type = json.optInt(StringDecoder.decode("", ""));
      info.urls = new ArrayList();
      JSONArray array = json.optJSONArray(StringDecoder.decode("", ""));
      if (array != null) {
         for(int i = 0; i < array.length(); ++i) {
            info.urls.add((String) array.opt(i));
         }
      }

   }

   private static JSONObject buildJson(AdInfo.AdTrackInfo info, JSONObject json) {
      if (json == null) {
         json = new JSONObject();
      }

      // A zero type is skipped because optInt reads a missing key back as 0.
      if (info.type != 0) {
         JsonUtils.putValue(json, StringDecoder.decode("", ""), info.type);
      }

      // urls is passed on without a check, so empty or null handling rests with
      // JsonUtils.putValue.
      JsonUtils.putValue(json, StringDecoder.decode("", ""), info.urls);
      return json;
   }

   @Override
   public final void fillFromJson(JsonModel model, JSONObject json) {
      fillFromJson((AdInfo.AdTrackInfo)model, json);
   }

   @Override
   public final JSONObject buildJson(JsonModel model, JSONObject json) {
      return buildJson((AdInfo.AdTrackInfo)model, json);
   }
}
