/*
 * Gets an identifier by binding to a fixed component with a set action, waiting for the binder and
 * calling getID through the IdService proxy; any failure yields an empty string.
 */
package com.kwad.sdk.core.oaid2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.kwad.sdk.core.oaid.aidl.IdService;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.StringDecoder;

public final class AidlOaidClient {
  /**
   * Capacity 1 hands the binder from the connection callback to the thread waiting in getOAID.
   */
  private final LinkedBlockingQueue<IBinder> binderQueue =
      new LinkedBlockingQueue<>(1);

  private Context mContext;
  private ServiceConnection serviceConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder service) {
      try {
        // Connection callbacks arrive on the main thread, so getOAID must run elsewhere or this
        // put comes only after the wait has timed out.
        binderQueue.put(service);
      } catch (Exception ignored) {
      }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
    }
  };

  public AidlOaidClient(Context context) {
    this.mContext = context;
  }

  public String getOAID() {
    String tmpOaid = "";
    try {
      Intent intent = new Intent();
      intent.setAction(StringDecoder.decode("", ""));
      intent.setComponent(new ComponentName(StringDecoder.decode("",
          ""),
          StringDecoder.decode("", "")));

      // A false return skips the wait and leaves the result empty.
      if (mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
        try {
          // Waits at most 3 seconds; a timeout gives null, and any exception from the proxy is
          // caught so the result stays empty.
          IBinder iBinder = binderQueue.poll(3, TimeUnit.SECONDS);
          IdService.Proxy proxy = new IdService.Proxy(iBinder);
          String oaid = proxy.getID();
          tmpOaid = oaid;
          new StringBuilder(StringDecoder.decode("", ""));
        } catch (Exception ignored) {
        } finally {
          // Unbinds on every path after a successful bind, including timeout and exception.
          mContext.unbindService(serviceConnection);
        }
      }
    } catch (Exception ignored) {
    }
    return tmpOaid;
  }
}
