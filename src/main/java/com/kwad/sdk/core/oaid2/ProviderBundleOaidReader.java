/*
 * Gets an identifier by calling a named method on a content provider and reading a string from the
 * returned Bundle, accepted only when a flag field equals 0; any exception yields an empty string.
 */
package com.kwad.sdk.core.oaid2;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import unnamed.StringDecoder;

public final class ProviderBundleOaidReader {
  private Context mContext;

  public ProviderBundleOaidReader(Context context) {
    this.mContext = context;
  }

  public String getOAID() {
    String oaid = "";
    try {
      Uri parse =
          Uri.parse(StringDecoder.decode("", ""));
      int sdkInt = Build.VERSION.SDK_INT;
      // Returns null when no provider matches the URI; the following call then throws and the
      // catch returns empty.
      ContentProviderClient contentProviderClient =
          mContext.getContentResolver().acquireContentProviderClient(parse);
      Bundle bundle =
          contentProviderClient.call(StringDecoder.decode("", ""),
              null,
              null);
      // ContentProviderClient.close exists from API 24; older versions need release.
      if (sdkInt >= 24) {
        contentProviderClient.close();
      } else {
        contentProviderClient.release();
      }
      if (bundle != null) {
        int modifyFlag = bundle.getInt(StringDecoder.decode("", ""),
            -1);
        if (modifyFlag == 0) {
          String value = bundle.getString(StringDecoder.decode("", ""));
          oaid = value;
        }

        bundle.getString(StringDecoder.decode("", ""));
        new StringBuilder(StringDecoder.decode("", ""));
        StringDecoder.decode("", "");
      }
    } catch (Exception ignored) {
    }
    return oaid;
  }
}
