// Stand-in for the ad SDK's plain download notification view, on the platform's two-line layout.
package com.kwad.sdk.core.download.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

final class NormalNotificationBuilder {
    private final Context context;
    private Bitmap icon;
    private String name = "";
    private String status = "";
    private String size = "";
    private String installText = "";

    private NormalNotificationBuilder(Context context) {
        this.context = context;
    }

    static NormalNotificationBuilder create(Context context) {
        return context == null ? null : new NormalNotificationBuilder(context);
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

    void setInstallText(String installText) {
        this.installText = installText;
    }

    RemoteViews build() {
        RemoteViews views = new RemoteViews(context.getPackageName(), android.R.layout.simple_list_item_2);
        views.setTextViewText(android.R.id.text1, name);
        views.setTextViewText(android.R.id.text2, status + " " + size + " " + installText);
        return views;
    }
}
