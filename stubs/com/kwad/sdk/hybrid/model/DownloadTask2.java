// Stand-in for the ad SDK's H5 offline-package task: the package record plus the fields the preload code keeps.
package com.kwad.sdk.hybrid.model;

import android.text.TextUtils;

/** The record fields are read and written by the scene.model.DownloadTask2 converters. */
public class DownloadTask2 extends com.kwad.sdk.scene.model.DownloadTask2 {
    public String sceneId;
    public String sceneKey;
    public String packageKey;
    public String packageName;
    public String packageDirPath;
    public String downloadPath;
    public boolean cached;
    private long startTime;

    public long getStartTime() {
        return startTime;
    }

    public void setDownloadStartTime(long startTime) {
        this.startTime = startTime;
    }

    /** A task can run when it has a package URL and a scene. */
    public boolean isValid() {
        return !TextUtils.isEmpty(packageUrl) && !TextUtils.isEmpty(sceneKey);
    }

    @Override
    public String toString() {
        return "DownloadTask2{sceneKey=" + sceneKey + ", packageUrl=" + packageUrl + ", version=" + version + '}';
    }
}
