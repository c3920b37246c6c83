// Stand-in for the ad SDK's proxy factory: the HTTP proxy used when the OkHttp path is switched off.
package com.kwad.sdk;

import com.kwad.sdk.core.network.proxy.LocalHttpProxy;
import com.kwad.sdk.export.proxy.AdHttpProxy;

public final class ProxyFactory {
    private ProxyFactory() {
    }

    public static AdHttpProxy getHttpProxy() {
        return new LocalHttpProxy();
    }
}
