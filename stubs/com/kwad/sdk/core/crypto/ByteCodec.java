// Stand-in for the ad SDK's byte codec: Base64 encoder and decoder.
package com.kwad.sdk.core.crypto;

import java.util.Base64;

public final class ByteCodec {
    private ByteCodec() {
    }

    public static Base64.Encoder getEncoder() {
        return Base64.getEncoder();
    }

    public static Base64.Decoder getDecoder() {
        return Base64.getDecoder();
    }
}
