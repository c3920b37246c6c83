// Stand-in for the ad SDK's download info cache: download params by key (URL, file path or package), templates by download id.
package com.kwad.sdk.core;

import com.kwad.sdk.core.download.DownloadParams;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DownloadInfoCache {
    private static final DownloadInfoCache INSTANCE = new DownloadInfoCache();

    private final Map<String, DownloadParams> params = new ConcurrentHashMap<>();
    private final Map<String, AdTemplate> templates = new ConcurrentHashMap<>();

    private DownloadInfoCache() {
    }

    public static DownloadInfoCache getInstance() {
        return INSTANCE;
    }

    public void putParams(String key, DownloadParams value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
    }

    public DownloadParams getParams(String key) {
        return key == null ? null : params.get(key);
    }

    public void removeParams(String key) {
        if (key != null) {
            params.remove(key);
        }
    }

    public void putAdTemplate(String downloadId, AdTemplate template) {
        if (downloadId != null && template != null) {
            templates.put(downloadId, template);
        }
    }

    public AdTemplate getAdTemplate(String downloadId) {
        return downloadId == null ? null : templates.get(downloadId);
    }
}
