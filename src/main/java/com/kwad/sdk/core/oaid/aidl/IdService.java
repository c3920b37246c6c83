/*
 * Wraps a bound service's IBinder in Proxy so that getID can fetch one string through a blocking
 * transaction that carries only the interface token.
 */
package com.kwad.sdk.core.oaid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import unnamed.StringDecoder;

public interface IdService extends IInterface {
    final class Proxy implements IdService {
        private final IBinder binder;

        public Proxy(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public final IBinder asBinder() {
            return this.binder;
        }

        public final String getID() {
            String str = null;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(StringDecoder.decode("", ""));
                // The remote side dispatches on this code, so 3 has to match the number the
                // service gives this call.
                this.binder.transact(3, data, reply, 0);
                reply.readException();
                str = reply.readString();
            } catch (Exception ignored) {
            } finally {
                data.recycle();
                reply.recycle();
            }
            // A null binder, or a remote error rethrown by readException, leads to the empty
            // catch, so the result stays null.
            return str;
        }
    }
}
