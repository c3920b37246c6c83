// Stand-in for the ad SDK framework's obfuscated download listener (com.kwad.framework.filedownloader.m).
package com.kwad.framework.filedownloader;

public abstract class m {
    /** The task ended; its status (uO()) says how: -3 completed. */
    public void c(a_2 task) {
    }

    /** The task failed. */
    public void a(a_2 task, Throwable e) {
    }
}
