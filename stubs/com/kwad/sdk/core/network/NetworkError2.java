// Stand-in for the ad SDK's network error table: an error code and message per failure kind.
package com.kwad.sdk.core.network;

public enum NetworkError2 {
    NETWORK_ERROR(-1, "network error"),
    NETWORK_TIMEOUT(-2, "network timeout"),
    TIMEOUT(-3, "timeout"),
    UNKNOWN(-4, "unknown error");

    public final int errorCode;
    public final String msg;

    NetworkError2(int errorCode, String msg) {
        this.errorCode = errorCode;
        this.msg = msg;
    }
}
