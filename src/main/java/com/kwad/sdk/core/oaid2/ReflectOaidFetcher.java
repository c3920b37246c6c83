/*
 * Gets an ID string by loading a class by name at runtime and invoking one of its methods with the
 * context as the argument, then casts the result to String.
 */
package com.kwad.sdk.core.oaid2;

import android.content.Context;

import com.kwad.sdk.utils.ReflectUtils;

import unnamed.StringDecoder;

public final class ReflectOaidFetcher {
    private Context mContext;

    public ReflectOaidFetcher(Context context) {
        this.mContext = context;
    }

    public final String getOAID() {
        String str = "";
        try {
            Class clazz = ReflectUtils.forName(StringDecoder.decode("", ""));
            str = (String) ReflectUtils.callMethod(clazz, StringDecoder.decode("", ""), this.mContext);
            new StringBuilder(StringDecoder.decode("", ""));
        } catch (Exception ignored) {
        }
        // Any Exception, including a ClassCastException from a non-String result, keeps the ""
        // default.
        return str;
    }
}
