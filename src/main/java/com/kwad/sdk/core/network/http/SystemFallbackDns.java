/*
 * Supplies OkHttp host lookups that try an address from DirectIpResolver first and use the
 * platform resolver otherwise; HttpUtils2 installs it on its shared client.
 */
package com.kwad.sdk.core.network.http;

import android.text.TextUtils;

import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.ip.direct.DirectIpResolver;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

import unnamed.StringDecoder;

/**
 * Resolves a host through the direct IP resolver first and falls back to the system DNS.
 */
public final class SystemFallbackDns implements Dns {

    private static final Dns SYSTEM = Dns.SYSTEM;

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // A null or empty result means no direct address, so the system resolver handles the host;
        // the debug message makes its own lookup call, so this path resolves the host twice.
        String ip = DirectIpResolver.getDirectIp(hostname);
        if (TextUtils.isEmpty(ip)) {
            Logger.d(StringDecoder.decode("", ""), StringDecoder.decode("", "")
                    + Dns.SYSTEM.lookup(hostname));
            return SYSTEM.lookup(hostname);
        }
        List<InetAddress> addresses = Arrays.asList(InetAddress.getAllByName(ip));
        if (addresses != null && !addresses.isEmpty()) {
            Logger.d(StringDecoder.decode("", ""), StringDecoder.decode("", "")
                    + addresses);
            return addresses;
        }
        return SYSTEM.lookup(hostname);
    }

}
