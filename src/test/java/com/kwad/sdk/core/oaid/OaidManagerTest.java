/*
 * Checks how OaidManager gets the device OAID and keeps it. With the manufacturer set blank,
 * Robolectric's shadow application connects a matching bindService call to a local Binder whose
 * reply carries a fixed id. The first getOaid call is expected to return empty, so the test idles
 * the main looper until getOaidSync reports the Binder's value, then waits for the same value to
 * appear in shared preferences. A second test shows that a preset OAID set through DeviceUtils is
 * returned directly.
 */
package com.kwad.sdk.core.oaid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;

import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ContextService;
import com.kwad.sdk.utils.DeviceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

/** K5: the OAID comes from the maker's id service (a local binder here) and is kept for the next start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OaidManagerTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ServiceProvider.put(ContextService.class, () -> app);
    }

    @After
    public void tearDown() {
        // The preset is set through a static call, so it is cleared after each test; otherwise
        // presetOaidWins could change what the other test sees.
        DeviceUtils.setPresetOaid(null);
    }

    @Test
    public void oaidIsFetchedFromTheMakersServiceAndCached() throws Exception {
        // every hidden maker name is "", so a blank maker takes the first branch: the tracking-limit service
        ShadowBuild.setManufacturer("");
        Intent serviceIntent = new Intent("").setPackage("");
        // Any bindService call matching this intent is connected to the Binder below, so the test
        // needs no real id service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(serviceIntent,
                new ComponentName("", ""), new Binder() {
                    @Override
                    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                        // The reply is written as a generated stub would read it: an exception
                        // header saying none, then the string. onTransact ignores the code, so
                        // every transaction gets the same answer.
                        reply.writeNoException();
                        reply.writeString("oaid-123");
                        return true;
                    }
                });

        assertEquals("", OaidManager.getOaid(app));
        long deadline = System.currentTimeMillis() + 5000;
        // The loop polls for up to 5 s. Idling the main looper runs work posted there, such as the
        // service connection, and the 20 ms sleep leaves time for other threads between rounds.
        while (OaidManager.getOaidSync().isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals("oaid-123", OaidManager.getOaidSync());
        // The stored copy may be written after getOaidSync already returns the value, so it gets
        // its own 2 s wait instead of being read at once.
        long cacheDeadline = System.currentTimeMillis() + 2000;
        while (app.getSharedPreferences("", Context.MODE_PRIVATE).getString("", "").isEmpty()
                && System.currentTimeMillis() < cacheDeadline) {
            Thread.sleep(20);
        }
        assertEquals("oaid-123", app.getSharedPreferences("", Context.MODE_PRIVATE).getString("", ""));
    }

    @Test
    public void presetOaidWins() {
        DeviceUtils.setPresetOaid("preset-oaid");

        assertEquals("preset-oaid", OaidManager.getOaid(app));
    }
}
