/*
 * Tests the notifications shown while an ad's APK downloads. setUp installs an app context and an
 * image loader that finds no cached file and downloads nothing. It then registers task 7, writing
 * game.apk in the cache dir, tagged with download params and at 4 of 10 progress. One test follows
 * a finished download through to the install notification and checks the info cache and the
 * template. The other sends the same tap twice to the receiver and checks that the task pauses and
 * then resumes.
 */
package com.kwad.sdk.core.download.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.kwad.sdk.DownloadTask;
import com.kwad.sdk.DownloadTaskManager;
import com.kwad.sdk.core.DownloadInfoCache;
import com.kwad.sdk.core.download.DownloadParams;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ContextService;
import com.kwad.sdk.service.api.ImageLoaderService;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** K6: download notifications for an ad's APK. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadNotificationManagerTest {
    private Application app;
    private DownloadTask task;
    private DownloadParams params;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ServiceProvider.put(ContextService.class, () -> app);
        ServiceProvider.put(ImageLoaderService.class, new ImageLoaderService() {
            @Override
            public File getCachedFile(String url) {
                return null;
            }

            @Override
            public void download(boolean async, String url, String cacheKey, String tag) {
            }
        });
        params = new DownloadParams();
        params.mAppName = "Game";
        params.mPkgname = "com.example.game";
        params.mDownloadid = "d-1";
        // Id 7 is the id the tap intent carries and the id later stamped into the params.
        task = new DownloadTask(7, new File(app.getCacheDir(), "game.apk").getPath());
        task.setTag(params);
        // 4 of 10 is what makes the notification's progress read 40.
        task.setProgress(4, 10);
        // Registered with the shared task manager, where the receiver's tap looks it up.
        DownloadTaskManager.getInstance().addTask(task);
    }

    @Test
    public void completedDownloadLeadsToTheInstallNotification() {
        AdTemplate template = new AdTemplate();
        // The template is cached under d-1, the same download id as the params.
        DownloadInfoCache.getInstance().putAdTemplate("d-1", template);
        DownloadNotificationManager manager = new DownloadNotificationManager();

        // Progress is 4 * 100 / 10 = 40.
        assertEquals(40, DownloadNotificationManager.NotificationInfo.create(task, "", null).getProgress());
        // Showing the completed notification caches the params under the file path and under the
        // package name, and sets their task id to 7.
        manager.showCompletedNotification(task);
        assertSame(params, DownloadInfoCache.getInstance().getParams(task.getTargetFilePath()));
        assertSame(params, DownloadInfoCache.getInstance().getParams("com.example.game"));
        assertEquals(7, params.mTaskId);

        // The install notification removes the entry kept under the file path and sets installFrom
        // on the cached template.
        manager.showInstallNotification(new File(task.getTargetFilePath()));
        assertNull(DownloadInfoCache.getInstance().getParams(task.getTargetFilePath()));
        assertEquals("", template.installFrom);
    }

    @Test
    public void notificationTapPausesAndResumesTheTask() {
        // the click and dismiss actions are both hidden as "", so the click branch takes every intent
        Intent tap = new Intent("").putExtra("", 7);
        DownloadNotificationManager.NotificationReceiver receiver = new DownloadNotificationManager.NotificationReceiver();

        // The same intent toggles the task: the first tap pauses it, the second resumes it.
        receiver.onReceive(app, tap);
        assertTrue(task.isPaused());
        receiver.onReceive(app, tap);
        assertEquals(false, task.isPaused());
    }
}
