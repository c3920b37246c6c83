// Stand-in for the ad SDK's APK download task: the state the download notifications read and set.
package com.kwad.sdk;

public class DownloadTask {
    private final int id;
    private final String targetFilePath;
    private Object tag;
    private long soFarBytes;
    private long totalBytes;
    private boolean paused;
    private boolean completed;
    private boolean notificationRemoved;
    public boolean downloadEnablePause;

    public DownloadTask(int id, String targetFilePath) {
        this.id = id;
        this.targetFilePath = targetFilePath;
    }

    public int getId() {
        return id;
    }

    public String getTargetFilePath() {
        return targetFilePath;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public long getSmallFileSoFarBytes() {
        return soFarBytes;
    }

    public long getSmallFileTotalBytes() {
        return totalBytes;
    }

    /** Records progress; the task is completed when all bytes are in. */
    public void setProgress(long soFarBytes, long totalBytes) {
        this.soFarBytes = soFarBytes;
        this.totalBytes = totalBytes;
        this.completed = totalBytes > 0 && soFarBytes >= totalBytes;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isNotificationRemoved() {
        return notificationRemoved;
    }

    public void setNotificationRemoved(boolean notificationRemoved) {
        this.notificationRemoved = notificationRemoved;
    }
}
