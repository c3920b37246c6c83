// Stand-in for the ad SDK's download notification contract.
package com.kwad.sdk;

import java.io.File;

public interface DownloadListener {
    void cancelNotification(int id);

    void showInstalledNotification(String url);

    void showInstallNotification(File file);

    void prepareAppIcon(DownloadTask task);

    void showProgressNotification(DownloadTask task);

    void showCompletedNotification(DownloadTask task);

    void updateProgressNotification(DownloadTask task, boolean showPercentage);
}
