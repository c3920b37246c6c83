// Stand-in for the ad SDK's offline-package check: verifies the downloaded zip, unpacks it and marks the task cached.
package com.kwad.sdk.core.webview.preload.download;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.core.webview.cache.WebCacheFiles;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.hybrid.model.DownloadTask2;
import com.kwad.sdk.service.ServiceProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public final class DownloadChecker {
    private DownloadChecker() {
    }

    public static boolean check(Context context, DownloadTask2 task) {
        if (task == null || TextUtils.isEmpty(task.downloadPath) || !new File(task.downloadPath).isFile()) {
            return false;
        }
        try {
            if (!TextUtils.isEmpty(task.checksum) && !task.checksum.equalsIgnoreCase(md5(task.downloadPath))) {
                return false;
            }
            if (TextUtils.isEmpty(task.packageDirPath)) {
                task.packageDirPath = WebCacheFiles.getPackageDirPath(context, task.packageName);
            }
            WebCacheFiles.unzip(context, task.downloadPath, task.packageDirPath);
            task.cached = true;
            return true;
        } catch (Exception e) {
            ServiceProvider.reportSdkCaughtException(e);
            return false;
        }
    }

    private static String md5(String path) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        InputStream in = new FileInputStream(path);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        } finally {
            IoUtils.closeQuietly(in);
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }
}
