// Stands in for LitePal (org.litepal, an SQLite ORM; not served): the rows live in memory for the
// app's run, per model class. Queries take "column=?" conditions (joined by "and") with their values;
// an empty condition matches every row.
package org.litepal;

import org.litepal.crud.LitePalSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LitePal {

    private static final Map<Class<?>, List<LitePalSupport>> TABLES = new HashMap<>();

    private LitePal() {
    }

    static synchronized List<LitePalSupport> table(Class<?> modelClass) {
        List<LitePalSupport> rows = TABLES.get(modelClass);
        if (rows == null) {
            rows = new ArrayList<>();
            TABLES.put(modelClass, rows);
        }
        return rows;
    }

    public static synchronized boolean save(LitePalSupport row) {
        List<LitePalSupport> rows = table(row.getClass());
        if (!rows.contains(row)) rows.add(row);
        return true;
    }

    public static synchronized int delete(LitePalSupport row) {
        return table(row.getClass()).remove(row) ? 1 : 0;
    }

    public static synchronized int count(Class<?> modelClass) {
        return table(modelClass).size();
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T findFirst(Class<T> modelClass) {
        List<LitePalSupport> rows = table(modelClass);
        return rows.isEmpty() ? null : (T) rows.get(0);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }
}
