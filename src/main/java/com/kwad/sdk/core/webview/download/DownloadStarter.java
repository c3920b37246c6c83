/*
 * Starts the download of a package from its URL into its download path and reports the outcome
 * through a DownloadCallback and WebViewLoadReporter. The callback's onPrepare runs at once,
 * before the download is set up; onFinish or onError runs later from the listener attached to the
 * request, and each failure path also sends a hybrid failure report carrying the package.
 */
package com.kwad.sdk.core.webview.download;

import androidx.annotation.NonNull;

import com.kwad.framework.filedownloader.m;
import com.kwad.framework.filedownloader.r;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.webview.cache.WebViewLoadReporter;
import com.kwad.sdk.hybrid.model.DownloadTask2;
import com.kwad.sdk.process.ProcessInfo;

import unnamed.StringDecoder;

/**
 * 开始下载资源包
 */
public final class DownloadStarter {

    public static void startDownload(DownloadTask2 packageInfo, @NonNull DownloadCallback callback) {
        Logger.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + packageInfo.packageUrl);
        callback.onPrepare(packageInfo);

        // The start time is stamped on the package before the request is built and started.
        packageInfo.setDownloadStartTime(System.currentTimeMillis());

        WebViewLoadReporter.reportHybridState(packageInfo, 1);

        r.ax(ProcessInfo.getContext());

        r.vN();

        r.bf(packageInfo.packageUrl)
                .e(packageInfo)
                .bc(packageInfo.downloadPath)
                .bb(true)
                .a(new m() {

            @Override
            public final void c(com.kwad.framework.filedownloader.a_2 task) {
                super.c(task);
                // Only a status of -3 counts as a finished download; any other status is treated
                // as an error, and that status is appended to the failure report.
                if (task.uO() == -3) {
                    callback.onFinish(packageInfo);
                    return;
                }

                callback.onError(packageInfo);
                WebViewLoadReporter.reportHybridFailure(packageInfo, 0, 1,
                        StringDecoder.decode("", "") + task.uO());
            }

            @Override
            public final void a(com.kwad.framework.filedownloader.a_2 task, Throwable e) {
                super.a(task, e);
                WebViewLoadReporter.reportHybridFailure(packageInfo, 
                        0, 1, e.getMessage());
                // The error callback gets the object read from the task's tag rather than the
                // captured packageInfo.
                callback.onError((DownloadTask2) task.getTag());
            }
        })
        .start();

    }

    /**
     * Receives one package object at each stage: onPrepare first, then exactly one of onFinish or
     * onError from a given listener call.
     */
    public interface DownloadCallback {

        void onPrepare(DownloadTask2 dc);

        void onFinish(DownloadTask2 dc);

        void onError(DownloadTask2 dc);
    }
}
