// Stand-in for the ad SDK's request crypto contract: encrypt a body, add app headers, decrypt a response, sign.
package com.kwad.sdk.core.crypto;

import java.util.Map;

public interface RequestCrypto {
    String encryptRequest(String rawData);

    void putAppHeaders(Map<String, String> headers);

    String getResponseData(String rawData);

    void signRequest(String baseUrl, Map<String, String> postParams, String encryptedBody);
}
