/*
 * Binder callback with three result methods. They carry a status plus a Bundle, an IBinder with a
 * Bundle, or an IBinder with a zzi value, and each may throw RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.zzi;

public interface ResultCallback extends IInterface {

    void onBundleStatus(int status, @RecentlyNonNull Bundle result) throws RemoteException;

    void onConnectedWithBundle(int status, @RecentlyNonNull IBinder binder, @RecentlyNonNull Bundle bundle) throws RemoteException;

    void onBinderAcquired(int status, IBinder binder, zzi info) throws RemoteException;
}
