/*
 * Exercises the ad log retry queue: a failed send is enqueued, and entries are then popped with
 * nextRetryEntry or flushed to their URL. The limits cannot come from config JSON, so configOf
 * reads the private retryConfig field by reflection and the tests write maxRetryCount,
 * maxQueueSize and timeoutSeconds on it directly. setUp installs a ConfigService that does not
 * disable requests. Most tests build their own manager, and only the flush test touches the shared
 * instance.
 */
package com.kwad.sdk.core.adlog.retry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.kwad.sdk.core.adlog.info.AdLogData;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ConfigService;
import com.kwad.testing.LocalServer;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * K3: failed ad logs wait in the retry queue and are sent again. The config's JSON keys are hidden (all ""),
 * so its limits cannot come from JSON: the tests set them on the manager's parsed config.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLogRetryManagerTest {
    private static AdLogConfig configOf(AdLogRetryManager manager) throws Exception {
        // The field holds an object reference, so the config returned is the manager's own, and a
        // write to it changes how that manager behaves.
        Field field = AdLogRetryManager.class.getDeclaredField("retryConfig");
        field.setAccessible(true);
        return (AdLogConfig) field.get(manager);
    }

    private static AdLogRetryManager manager(int maxRetryCount, int maxQueueSize, int timeoutSeconds) throws Exception {
        // A fresh manager keeps each test's queue apart from the shared instance and from the
        // other tests.
        AdLogRetryManager manager = new AdLogRetryManager((byte) 0);
        AdLogConfig config = configOf(manager);
        // Enabled is forced on, and the three limits are set from the arguments.
        config.enabled = true;
        config.maxRetryCount = maxRetryCount;
        config.maxQueueSize = maxQueueSize;
        config.timeoutSeconds = timeoutSeconds;
        return manager;
    }

    private static AdLogEntry entry(String url) {
        // The create time is now, so an entry counts as fresh unless a test moves its time back.
        return AdLogEntry.create().setUrl(url).setLogType(new AdLogData())
                .setCreateTime(System.currentTimeMillis());
    }

    @Before
    public void setUp() {
        ServiceProvider.put(ConfigService.class, new ConfigService() {
            @Override
            public String getConfigJson() {
                return "{\"\": true}";
            }

            @Override
            public boolean isDisableRequest() {
                return false;
            }
        });
    }

    @Test
    public void flushSendsQueuedLogsToTheirUrl() throws Exception {
        try (LocalServer host = new LocalServer()) {
            // Uses the shared instance, because scheduleFlush sends what that queue holds. Its
            // config is changed in place and is not restored afterwards.
            AdLogRetryManager manager = AdLogRetryManager.getInstance();
            AdLogConfig config = configOf(manager);
            config.maxRetryCount = 3;
            config.maxQueueSize = 10;
            config.timeoutSeconds = 60;

            // Given no entry, enqueue is passed the URL, the JSON body and the log data. 503 and
            // "busy" record the failed send.
            manager.enqueue(null, host.url("/adlog"), new JSONObject("{\"clicked\": 1}"), new AdLogData(), 503, "busy");
            manager.scheduleFlush();

            // The flushed request must reach /adlog with the queued JSON as its body.
            LocalServer.Request request = host.next();
            assertEquals("/adlog", request.path);
            assertEquals(1, new JSONObject(request.body).getInt("clicked"));
        }
    }

    @Test
    public void fullQueueDropsItsOldestAndPopsInOrder() throws Exception {
        // Queue size 2: the third enqueue pushes out first, so the pops give second, then third,
        // then null.
        AdLogRetryManager manager = manager(3, 2, 60);
        AdLogEntry first = entry("first");
        AdLogEntry second = entry("second");
        AdLogEntry third = entry("third");

        manager.enqueue(first, null, null, null, 500, "");
        manager.enqueue(second, null, null, null, 500, "");
        manager.enqueue(third, null, null, null, 500, "");

        assertSame(second, manager.nextRetryEntry());
        assertSame(third, manager.nextRetryEntry());
        assertNull(manager.nextRetryEntry());
        // After one pass through the queue, second's retryCount is 1.
        assertEquals(1, second.retryCount);
    }

    @Test
    public void spentOrStaleEntriesAreDropped() throws Exception {
        // Limits of 2 retries and 60 seconds. spent has already used its 2 retries, and stale was
        // created 61 seconds ago, one past the limit.
        AdLogRetryManager manager = manager(2, 10, 60);
        AdLogEntry spent = entry("spent");
        spent.retryCount = 2;
        AdLogEntry stale = entry("stale").setCreateTime(System.currentTimeMillis() - 61_000L);

        manager.enqueue(spent, null, null, null, 500, "");
        manager.enqueue(stale, null, null, null, 500, "");

        // Both entries are dropped, so neither pop returns anything.
        assertNull(manager.nextRetryEntry());
        assertNull(manager.nextRetryEntry());
    }
}
