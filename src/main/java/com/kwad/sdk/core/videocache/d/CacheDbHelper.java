/*
 * Stores CacheEntry records, each a url, a length and a mime type, in one SQLite table and returns
 * them by key through the CacheStore interface. upsert first calls find to learn whether the key
 * already has a row, then either updates that row or inserts a new one. find queries with the
 * COLUMNS projection and maps the first row through fromCursor, and toContentValues does the
 * reverse mapping for writes. onCreate runs one schema statement and onUpgrade throws, so the
 * helper only works at database version 1.
 */
package com.kwad.sdk.core.videocache.d;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.kwad.sdk.core.videocache.CacheEntry;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.utils.Preconditions;

import unnamed.StringDecoder;

final class CacheDbHelper extends SQLiteOpenHelper implements CacheStore {
    /**
     * Projection used by find; the static block fills in its four column names.
     */
    private static final String[] COLUMNS;

    public CacheDbHelper(Context context) {
        // Version 1 with the default cursor factory. Raising this number would make opening go
        // through onUpgrade, which throws.
        super(context, StringDecoder.decode("", ""), null, 1);
        Preconditions.checkNotNull(context);
    }

    private static CacheEntry fromCursor(Cursor cursor) {
        // Columns are looked up by name, so a projection that lacks one of them makes
        // getColumnIndexOrThrow throw IllegalArgumentException.
        return new CacheEntry(cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))), cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))), cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))));
    }

    private static ContentValues toContentValues(CacheEntry cacheEntry) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder.decode("", ""), cacheEntry.url);
        contentValues.put(StringDecoder.decode("", ""), Long.valueOf(cacheEntry.length));
        contentValues.put(StringDecoder.decode("", ""), cacheEntry.mime);
        return contentValues;
    }

    @Override // com.kwad.sdk.core.videocache.d.CacheStore
    public final void upsert(String str, CacheEntry cacheEntry) {
        Preconditions.checkAllNotNull(str, cacheEntry);
        // A non-null find result selects update, otherwise insert; both write the same three
        // values built by toContentValues.
        boolean z = find(str) != null;
        ContentValues contentValues = toContentValues(cacheEntry);
        if (z) {
            getWritableDatabase().update(StringDecoder.decode("", ""), contentValues, StringDecoder.decode("", ""), new String[]{str});
        } else {
            getWritableDatabase().insert(StringDecoder.decode("", ""), null, contentValues);
        }
    }

    @Override // com.kwad.sdk.core.videocache.d.CacheStore
    public final CacheEntry find(String str) {
        Preconditions.checkNotEmpty(str);
        CacheEntry cacheEntry = null;
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query(StringDecoder.decode("", ""), COLUMNS, StringDecoder.decode("", ""), new String[]{str}, null, null, null);
            // moveToFirst is false on an empty result, so an unknown key yields null; when several
            // rows match, only the first is read.
            if (cursor != null && cursor.moveToFirst()) {
                cacheEntry = fromCursor(cursor);
            }
            return cacheEntry;
        } finally {
            // Runs both on the return and on any exception thrown by the query.
            IoUtils.closeQuietly(cursor);
        }
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        Preconditions.checkNotNull(sQLiteDatabase);
        sQLiteDatabase.execSQL(StringDecoder.decode("", ""));
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        throw new IllegalStateException(StringDecoder.decode("", ""));
    }

    static {
        String[] strArr = new String[4];
        strArr[0] = StringDecoder.decode("", "");
        strArr[1] = StringDecoder.decode("", "");
        strArr[2] = StringDecoder.decode("", "");
        strArr[3] = StringDecoder.decode("", "");
        COLUMNS = strArr;
    }
}
