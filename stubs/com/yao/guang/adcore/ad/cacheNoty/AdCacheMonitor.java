// Stand-in for the ad SDK's ad-cache notifier (com.yao.guang), which cannot be had: it only keeps the listeners
// AdSdk hands it; the stand-in SDK caches no ads, so it has nothing to tell them.
package com.yao.guang.adcore.ad.cacheNoty;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AdCacheListener;
import unnamed.CacheListener;

public class AdCacheMonitor {

    private static final Map<Integer, AdCacheListener> sceneListeners = new ConcurrentHashMap<>();
    private static final List<CacheListener> listeners = new CopyOnWriteArrayList<>();

    public static void setListener(int sceneId, AdCacheListener listener) {
        if (listener == null) sceneListeners.remove(sceneId);
        else sceneListeners.put(sceneId, listener);
    }

    public static void addListener(CacheListener listener) {
        listeners.add(listener);
    }

    /** Keeps the listener until the owner is destroyed; without an owner, for good. */
    public static void observe(LifecycleOwner owner, CacheListener listener) {
        listeners.add(listener);
        if (owner == null) return;
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner source) {
                listeners.remove(listener);
            }
        });
    }
}
