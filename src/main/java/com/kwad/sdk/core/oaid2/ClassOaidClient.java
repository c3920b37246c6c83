/*
 * Gets an identifier by binding to a service named by explicit package and class, waiting up to 3
 * seconds for its binder and calling getOaid through the OaidService proxy; any failure yields an
 * empty string.
 */
package com.kwad.sdk.core.oaid2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.kwad.sdk.core.oaid.aidl.OaidService;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.StringDecoder;

public final class ClassOaidClient {
  /**
   * Capacity 1 passes the single binder from the connection callback to the waiting caller.
   */
  private final LinkedBlockingQueue<IBinder> binderQueue =
      new LinkedBlockingQueue<>(1);

  private Context mContext;
  private ServiceConnection serviceConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder service) {
      try {
        // Delivered on the main thread, so getOAID must be called from another thread to receive
        // it in time.
        binderQueue.put(service);
      } catch (Exception ignored) {
      }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {

    }
  };

  public ClassOaidClient(Context context) {
    this.mContext = context;
  }

  public String getOAID() {
    IBinder iBinder;
    String result = "";
    try {
      Intent intent = new Intent();
      intent.setClassName(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
      if (mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
        try {
          // A timeout gives null; any resulting exception is caught and the result stays empty.
          iBinder = binderQueue.poll(3, TimeUnit.SECONDS);
          OaidService.Proxy proxy = new OaidService.Proxy(iBinder);
          String oaid = proxy.getOaid();
          result = oaid;
          new StringBuilder(StringDecoder.decode("", ""));
        } catch (Exception ignored) {
        } finally {
          // Unbinding in finally releases the connection even when the proxy call fails.
          mContext.unbindService(serviceConnection);
        }
      }
    } catch (Exception ignored) {
    }
    return result;
  }
}
