// Stands in for LitePal's FluentQuery (org.litepal, not served): where(...).order(...).find(Class)
// over the in-memory rows of LitePal's stand-in.
package org.litepal;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class FluentQuery {

    private final String[] conditions;
    private String orderBy;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> find(Class<T> modelClass) {
        List<T> result = new ArrayList<>();
        synchronized (LitePal.class) {
            for (LitePalSupport row : LitePal.table(modelClass)) {
                if (matches(row)) result.add((T) row);
            }
        }
        // Sorts by one column, with an optional desc after it; LitePal passes the order text to
        // SQLite, which also accepts several columns.
        if (orderBy != null && !orderBy.trim().isEmpty()) {
            String[] parts = orderBy.trim().split("\\s+");
            boolean desc = parts.length > 1 && parts[1].equalsIgnoreCase("desc");
            result.sort((a, b) -> {
                int c = compare(value(a, parts[0]), value(b, parts[0]));
                return desc ? -c : c;
            });
        }
        return result;
    }

    /**
     * Understands only equality clauses joined by "and", each field value compared as text with
     * its argument; LitePal passes the whole condition to SQLite as a WHERE clause.
     */
    private boolean matches(Object row) {
        if (conditions.length == 0 || conditions[0] == null || conditions[0].trim().isEmpty()) return true;
        String[] clauses = conditions[0].split("(?i)\\s+and\\s+");
        for (int i = 0; i < clauses.length; i++) {
            String column = clauses[i].split("=")[0].trim();
            String expected = i + 1 < conditions.length ? conditions[i + 1] : null;
            Object actual = value(row, column);
            if (!Objects.equals(actual == null ? null : String.valueOf(actual), expected)) return false;
        }
        return true;
    }

    private static Object value(Object row, String column) {
        for (Class<?> c = row.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equalsIgnoreCase(column)) {
                    try {
                        field.setAccessible(true);
                        return field.get(row);
                    } catch (IllegalAccessException e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        if (a instanceof Comparable) return ((Comparable) a).compareTo(b);
        return String.valueOf(a).compareTo(String.valueOf(b));
    }
}
