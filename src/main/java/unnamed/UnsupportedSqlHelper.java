/*
 * Stubs for SQL support: isSupportedDatabase reports false for any database, and execUnsupported
 * rejects every call.
 */
package unnamed;

import android.annotation.SuppressLint;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UnsupportedSqlHelper {
    public static boolean isSupportedDatabase(SupportSQLiteDatabase db) {
        return false;
    }

    public static void execUnsupported(SupportSQLiteDatabase db, @NotNull String sql, @Nullable @SuppressLint({"ArrayReturn"}) Object[] bindArgs) {
        // A null sql fails this Kotlin null check first; otherwise UnsupportedOperationException
        // is thrown, and db and bindArgs are ignored.
        Intrinsics.checkNotNullParameter(sql, "sql");
        throw new UnsupportedOperationException();
    }
}
