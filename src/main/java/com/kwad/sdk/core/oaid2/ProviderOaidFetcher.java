/*
 * Reads an ID string from a content provider: it runs one query on a fixed URI, takes the named
 * column of the first row, and closes the cursor in finally.
 */
package com.kwad.sdk.core.oaid2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.kwad.sdk.crash.utils.IoUtils;

import unnamed.StringDecoder;

public final class ProviderOaidFetcher {
    private Context mContext;

    public ProviderOaidFetcher(Context context) {
        this.mContext = context;
    }

    public final String getOAID() {
        String str = "";
        Cursor cursor = null;
        try {
            cursor = this.mContext.getContentResolver().query(Uri.parse(StringDecoder.decode("", "")), null, null, null, null);
            // A null cursor or an empty result keeps the "" default, as does any Exception thrown
            // while querying or reading.
            if (cursor != null && cursor.moveToNext()) {
                str = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
                new StringBuilder(StringDecoder.decode("", ""));
            }
        } catch (Exception ignored) {
        } finally {
            IoUtils.closeQuietly(cursor);
        }
        return str;
    }
}
