/*
 * Holds a fixed list of strings, built once when the class loads, and answers whether a given URL
 * is exactly one of them.
 */
package com.kwad.sdk.core.webview.cache;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringDecoder;

public final class UrlWhitelist {
    /**
     * Filled only by the static block below, and nothing shown changes it afterwards, so reads
     * after class initialization see a stable list.
     */
    private static final List<String> allowedList = new ArrayList<>();

    static {
        // Each entry is decoded once at class load, and a repeated entry does not change the
        // result of contains.
        allowedList.add(StringDecoder.decode("", ""));
        allowedList.add(StringDecoder.decode("", ""));
        allowedList.add(StringDecoder.decode("", ""));
        allowedList.add(StringDecoder.decode("", ""));
        allowedList.add(StringDecoder.decode("", ""));
        allowedList.add(StringDecoder.decode("", ""));
        allowedList.add(StringDecoder.decode("", ""));
        allowedList.add(StringDecoder.decode("", ""));
        allowedList.add(StringDecoder.decode("", ""));
        allowedList.add(StringDecoder.decode("", ""));
        allowedList.add(StringDecoder.decode("", ""));
        allowedList.add(StringDecoder.decode("", ""));
        allowedList.add(StringDecoder.decode("", ""));
        allowedList.add(StringDecoder.decode("", ""));
        allowedList.add(StringDecoder.decode("", ""));
    }

    public static boolean isAllowed(String url) {
        // Uses exact, case-sensitive string equality, so a URL that differs only by a query,
        // fragment or trailing slash does not match.
        return allowedList.contains(url);
    }
}
