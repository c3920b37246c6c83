// Stand-in for the ad SDK's video cache index contract.
package com.kwad.sdk.core.videocache.d;

import com.kwad.sdk.core.videocache.CacheEntry;

interface CacheStore {
    void upsert(String url, CacheEntry cacheEntry);

    CacheEntry find(String url);
}
