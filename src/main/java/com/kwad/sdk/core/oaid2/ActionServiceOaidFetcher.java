/*
 * Fetches an ID string from an external service. getOAID binds with an explicit component, an
 * action and this app's package name as an extra, then waits up to 3 seconds on binderQueue for
 * the binder from the connection callback. It makes one OaidAidlService call and unbinds. Any
 * Exception returns the current str, which starts as "".
 */
package com.kwad.sdk.core.oaid2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.kwad.sdk.core.oaid.aidl.OaidAidlService;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.StringDecoder;

public final class ActionServiceOaidFetcher {
    // Hands the binder from the service connection to the waiting caller
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    public Context mContext;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName name, IBinder binder) {
            try {
                // put waits if the single slot is already taken, and an interruption is swallowed.
                binderQueue.put(binder);
            } catch (Exception ignored) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
        }
    };

    public ActionServiceOaidFetcher(Context context) {
        this.mContext = context;
    }

    public final String getOAID() {
        OaidAidlService proxy;
        String str = "";
        try {
            Intent intent = new Intent();
            intent.setClassName(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            intent.setAction(StringDecoder.decode("", ""));
            intent.putExtra(StringDecoder.decode("", ""), this.mContext.getPackageName());
            // Flag 1 is BIND_AUTO_CREATE, so the service is created if needed; a false result
            // means nothing is bound, and the unbind is skipped.
            boolean bindService = this.mContext.bindService(intent, this.serviceConnection, 1);
            new StringBuilder(StringDecoder.decode("", ""));
            if (bindService) {
                try {
                    // poll returns null if no connection arrives within 3 seconds; the Proxy call
                    // then fails inside its own catch and returns null, which replaces the ""
                    // default.
                    proxy = new OaidAidlService.Proxy(this.binderQueue.poll(3, TimeUnit.SECONDS));
                    str = proxy.getOAID();
                    new StringBuilder(StringDecoder.decode("", ""));
                } catch (Exception ignored) {
                    return str;
                } finally {
                    this.mContext.unbindService(this.serviceConnection);
                }
            }
            return str;
        } catch (Exception ignored) {
            return str;
        }
    }
}
