// Stand-in for Tencent MMKV (com.tencent.mmkv:mmkv). The served library keeps its data through
// the Android-only native library libmmkv.so, which cannot load on the JVM host the app runs on
// here (Robolectric), so this class keeps each store in memory for the life of the process with
// the same get/put/contains/remove behaviour. Only the members the app calls are here.
package com.tencent.mmkv;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MMKV {

    public static final int MULTI_PROCESS_MODE = 2;

    private static final Map<String, MMKV> STORES = new ConcurrentHashMap<>();

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    private MMKV() {
    }

    /** Returns the folder the real library would keep its files in. */
    public static String initialize(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static void setLogLevel(MMKVLogLevel level) {
    }

    /** The store named {@code mmapID}; every call with one name gives the same store. */
    public static MMKV mmkvWithID(String mmapID, int mode) {
        return STORES.computeIfAbsent(mmapID, id -> new MMKV());
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public boolean encode(String key, double value) {
        return put(key, value);
    }

    /** A null value removes the key, as in the real library. */
    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, byte[] value) {
        return put(key, value == null ? null : value.clone());
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int decodeInt(String key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public long decodeLong(String key) {
        Object value = values.get(key);
        return value instanceof Long ? (Long) value : 0L;
    }

    public double decodeDouble(String key, double defaultValue) {
        Object value = values.get(key);
        return value instanceof Double ? (Double) value : defaultValue;
    }

    public String decodeString(String key, String defaultValue) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public byte[] decodeBytes(String key, byte[] defaultValue) {
        Object value = values.get(key);
        return value instanceof byte[] ? ((byte[]) value).clone() : defaultValue;
    }

    public boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public MMKV remove(String key) {
        values.remove(key);
        return this;
    }

    private boolean put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return true;
    }
}
