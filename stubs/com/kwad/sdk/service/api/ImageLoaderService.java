// Stand-in for the ad SDK's image loader service: only the members this tree calls.
package com.kwad.sdk.service.api;

import java.io.File;

public interface ImageLoaderService {
    File getCachedFile(String url);

    void download(boolean async, String url, String cacheKey, String tag);
}
