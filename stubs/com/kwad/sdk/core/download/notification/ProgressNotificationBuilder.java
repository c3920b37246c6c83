// Stand-in for the ad SDK's download progress notification view, on the platform's two-line layout.
package com.kwad.sdk.core.download.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

final class ProgressNotificationBuilder {
    private final Context context;
    final int taskId;
    final boolean enablePause;
    private Bitmap icon;
    private String name = "";
    private String status = "";
    private String size = "";
    private String percent = "";
    private int max;
    private int progress;
    private boolean paused;

    private ProgressNotificationBuilder(Context context, int taskId, boolean enablePause) {
        this.context = context;
        this.taskId = taskId;
        this.enablePause = enablePause;
    }

    static ProgressNotificationBuilder create(Context context, int taskId, boolean enablePause) {
        return context == null ? null : new ProgressNotificationBuilder(context, taskId, enablePause);
    }

    void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    void setName(String name) {
        this.name = name;
    }

    void setStatus(String status) {
        this.status = status;
    }

    void setSize(String size) {
        this.size = size;
    }

    void setPercentNum(String percent) {
        this.percent = percent;
    }

    void setProgress(int max, int progress, boolean indeterminate) {
        this.max = max;
        this.progress = progress;
    }

    void setControlBtnPaused(boolean paused) {
        this.paused = paused;
    }

    RemoteViews build() {
        RemoteViews views = new RemoteViews(context.getPackageName(), android.R.layout.simple_list_item_2);
        views.setTextViewText(android.R.id.text1, name);
        views.setTextViewText(android.R.id.text2,
                status + " " + size + " " + percent + " (" + progress + "/" + max + ")" + (paused ? " paused" : ""));
        return views;
    }
}
