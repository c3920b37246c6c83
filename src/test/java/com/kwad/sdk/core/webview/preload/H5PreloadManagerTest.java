/*
 * Drives H5PreloadManager.init from start to finish. A LocalServer answers each request with a
 * one-entry zip built by zipOf, and a DownloadTask2 points at its URL. The task sits in a
 * PreloadConfig placed in SdkConfigData through ConfigHelper. After init the test expects a
 * request for the package path, then waits until the page is unpacked into the folder from
 * WebCacheFiles.getPackageDirPath and the task is marked cached. It also checks the task's scene
 * key and that the manager recorded a positive init time.
 */
package com.kwad.sdk.core.webview.preload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.kwad.sdk.core.config.ConfigHelper;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.core.webview.cache.WebCacheFiles;
import com.kwad.sdk.hybrid.model.DownloadTask2;
import com.kwad.sdk.preload.model.PreloadConfig;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ContextService;
import com.kwad.sdk.service.api.ExceptionService;
import com.kwad.testing.LocalServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * K7: at start the H5 offline package named by the SDK config is downloaded and unpacked. (Its cache list is not
 * kept: the list's hidden file name is "", so the list path is the cache folder itself.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class H5PreloadManagerTest {
    /**
     * The archive is built in memory. Closing the ZipOutputStream before toByteArray writes the
     * central directory, and without it the bytes are not a complete zip.
     */
    private static byte[] zipOf(String name, String text) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry(name));
            out.write(text.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        return bytes.toByteArray();
    }

    @Test
    public void configuredPackageIsDownloadedAndUnpacked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceProvider.put(ContextService.class, () -> app);
        // Each reported Throwable is printed, so a failure inside the download or unpacking shows
        // up in the test output.
        ServiceProvider.put(ExceptionService.class, Throwable::printStackTrace);
        try (LocalServer host = new LocalServer()) {
            // The answer applies to every later request, so any repeated download gets the same
            // zip.
            host.answer(200, zipOf("index.html", "<html>offline</html>"));
            DownloadTask2 task = new DownloadTask2();
            task.packageUrl = host.url("/h5/scene.zip");
            task.packageType = 1;
            task.loadType = 1;
            task.packageName = "scene";
            // The zip is downloaded into the app cache folder, while the unpacked files are
            // checked in the package folder below.
            task.downloadPath = new File(app.getCacheDir(), "scene.zip").getPath();
            PreloadConfig preload = new PreloadConfig();
            preload.sceneId = "scene";
            preload.tasks = Collections.singletonList(task);
            SdkConfigData sdkConfig = new SdkConfigData();
            sdkConfig.h5PreloadConfigs = Collections.singletonList(preload);
            // The config is set before init so the configured scene is already in place when init
            // runs.
            ConfigHelper.setSdkConfig(sdkConfig);

            H5PreloadManager.getInstance().init(app);

            // next waits up to 5 s. If no download request arrives, it returns null and reading
            // path fails here instead of the test hanging.
            assertEquals("/h5/scene.zip", host.next().path);
            File page = new File(WebCacheFiles.getPackageDirPath(app, "scene"), "index.html");
            long deadline = System.currentTimeMillis() + 5000;
            // Both conditions are polled because the file and the task's cached flag can change at
            // different moments.
            while (!(page.isFile() && task.cached) && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
            }
            assertEquals("<html>offline</html>", new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8));
            assertEquals("scene", task.sceneKey);
            assertTrue(H5PreloadManager.getInstance().getInitTime() > 0);
        }
    }
}
