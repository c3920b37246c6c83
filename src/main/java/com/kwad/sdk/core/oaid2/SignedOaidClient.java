/*
 * Requests an identifier from a fixed service, passing the caller's package name and a hex digest
 * of its first signing certificate to getSerID, along with a third fixed argument. Binding, a
 * 3-second wait for the binder and unbinding follow the same pattern as the other service clients;
 * any failure yields an empty string.
 */
package com.kwad.sdk.core.oaid2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;

import com.kwad.sdk.core.oaid.aidl.SerialIdService;

import java.security.MessageDigest;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.StringDecoder;

public final class SignedOaidClient {
  private final LinkedBlockingQueue<IBinder> binderQueue =
      new LinkedBlockingQueue<>(1);

  private Context mContext;
  private ServiceConnection serviceConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder service) {
      try {
        // Called on the main thread; getOAID must run elsewhere or the wait times out.
        binderQueue.put(service);
      } catch (InterruptedException ignored) {
      }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {

    }
  };

  public SignedOaidClient(Context context) {
    this.mContext = context;
  }

  /**
   * Hashes the first signature with the digest algorithm named by the decoded string and returns
   * lowercase hex, or null when package info or signatures are missing or anything throws.
   */
  private String getSignatureHash() {
    Signature[] signatureArr;
    String str = null;
    try {
      // Looks up this app's own package, so the service receives this app's identity.
      PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
      if (packageInfo == null) {
        return null;
      }
      signatureArr = packageInfo.signatures;
      // Only the first signature is hashed; further signers do not affect the result.
      if (signatureArr != null && signatureArr.length > 0) {
        byte[] signatureBytes = signatureArr[0].toByteArray();
        byte[] digest = MessageDigest.getInstance(StringDecoder.decode("", "")).digest(signatureBytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
          // OR with 0x100 forces three hex digits so substring(1, 3) always yields two: byte 0x0A
          // gives 0x10A, "10a", then "0a"; byte -1 gives 0x1FF, "1ff", then "ff".
          String hexString = Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3);
          sb.append(hexString);
        }
        str = sb.toString();
      }
    } catch (Exception e) {
    }
    return str;
  }

  public String getOAID() {
    boolean success;
    IBinder iBinder;
    String data = "";
    try {
      Intent intent = new Intent();
      intent.setComponent(new ComponentName(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
      intent.setAction(StringDecoder.decode("", ""));
      // The bind result decides whether to wait at all; false returns empty.
      success = mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
      new StringBuilder(StringDecoder.decode("", ""));
      if (success) {
        try {
          // Waits at most 3 seconds; a null binder ends in the catch with data empty.
          iBinder = binderQueue.poll(3, TimeUnit.SECONDS);
          SerialIdService.Proxy proxy = new SerialIdService.Proxy(iBinder);
          // getSignatureHash may return null, which is passed on as is.
          data = proxy.getSerID(mContext.getPackageName(), getSignatureHash(), StringDecoder.decode("", ""));
          new StringBuilder(StringDecoder.decode("", ""));
        } catch (Exception e) {
        } finally {
          // Unbinding in finally releases the connection whether or not getSerID succeeded.
          mContext.unbindService(serviceConnection);
        }
      }
    } catch (Exception e) {
    }
    return data;
  }
}
