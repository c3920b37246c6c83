// Stand-in for Tencent MMKV's log levels (com.tencent.mmkv:mmkv); see MMKV.java for why MMKV is
// stood in for here.
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug
}
