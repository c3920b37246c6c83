// Stand-in for the ad SDK's process-lifecycle watcher (com.yao.guang), which cannot be had: it records that it
// was started.
package com.yao.guang.adcore.core.managers;

public class ProcessLifecycleObserver {

    private static boolean started;

    public static void init() {
        started = true;
    }
}
