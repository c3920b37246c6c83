/*
 * Fetches an ID string by binding to an external service given only by an explicit component,
 * waiting up to 3 seconds for the binder and making one DeviceIdService call through its Proxy.
 * The connection callback hands the binder over through binderQueue. Once a bind has succeeded,
 * the finally block unbinds whether or not the call worked.
 */
package com.kwad.sdk.core.oaid2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.kwad.sdk.core.oaid.aidl.DeviceIdService;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.StringDecoder;

public final class ServiceOaidFetcher {
    // Hands the binder from the service connection to the waiting caller
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private Context mContext;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName name, IBinder binder) {
            try {
                binderQueue.put(binder);
            } catch (Exception ignored) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
        }
    };

    public ServiceOaidFetcher(Context context) {
        this.mContext = context;
    }

    public final String getOAID() {
        String str = "";
        try {
            Intent intent = new Intent();
            intent.setClassName(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            // Flag 1 is BIND_AUTO_CREATE; when binding fails there is nothing to unbind, so "" is
            // returned before the inner try.
            if (!this.mContext.bindService(intent, this.serviceConnection, 1)) {
                return str;
            }
            try {
                // A timed-out poll gives null, so getID fails inside its own catch and the method
                // returns null rather than "".
                IBinder binder = this.binderQueue.poll(3, TimeUnit.SECONDS);
                DeviceIdService.Proxy proxy = new DeviceIdService.Proxy(binder);
                str = proxy.getID();
                new StringBuilder(StringDecoder.decode("", ""));
                return str;
            } catch (Exception ignored) {
                return str;
            } finally {
                this.mContext.unbindService(this.serviceConnection);
            }
        } catch (Exception ignored) {
            return str;
        }
    }
}
