/*
 * Reads an identifier by querying a fixed content URI and taking a string column from the first
 * row; any failure yields an empty string.
 */
package com.kwad.sdk.core.oaid2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.kwad.sdk.crash.utils.IoUtils;

import unnamed.StringDecoder;

public final class CursorOaidReader {
  private Context mContext;

  public CursorOaidReader(Context context) {
    this.mContext = context;
  }

  /**
   * A null or closed cursor returns the empty default.
   */
  private static String readOaidFromCursor(Cursor cursor) {
    int index;
    String oaid = "";
    if (cursor != null && !cursor.isClosed()) {
      cursor.moveToFirst();
      index = cursor.getColumnIndex(StringDecoder.decode("", ""));
      // getColumnIndex gives -1 for a missing column, which this check skips.
      if (index > 0) {
        String value = cursor.getString(index);
        oaid = value;
      }

      index = cursor.getColumnIndex(StringDecoder.decode("", ""));
      if (index > 0) {
        cursor.getInt(index);
      }

      index = cursor.getColumnIndex(StringDecoder.decode("", ""));
      if (index > 0) {
        cursor.getLong(index);
      }
    }
    return oaid;
  }

  public String getOAID() {
    String oaid = "";
    Cursor cursor = null;

    try {
      Uri uri = Uri.parse(StringDecoder.decode("", ""));
      // One selection argument goes to the provider with no selection string; how it is used is up
      // to the provider.
      cursor = mContext.getContentResolver().query(uri,
          null,
          null,
          new String[]{StringDecoder.decode("",
              "")},
          null);
      oaid = readOaidFromCursor(cursor);
      new StringBuilder(StringDecoder.decode("", ""));
    } catch (Throwable throwable) {
      // Any failure is printed and leaves the result empty.
      throwable.printStackTrace();
    } finally {
      try {
        // Closing in finally releases the cursor on every path; the extra try keeps a close
        // failure from escaping.
        IoUtils.closeQuietly(cursor);
      } catch (Exception ignored) {
      }
    }

    return oaid;
  }
}
