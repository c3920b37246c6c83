/*
 * Declares getOaid and implements it in Proxy, which asks the binder's service for one string
 * through transaction 1, with only the interface token as payload.
 */
package com.kwad.sdk.core.oaid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import unnamed.StringDecoder;

public interface OaidService extends IInterface {
    String getOaid();

    final class Proxy implements OaidService {
        private IBinder binder;

        public Proxy(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public final IBinder asBinder() {
            return this.binder;
        }

        @Override
        public final String getOaid() {
            String str = null;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(StringDecoder.decode("", ""));
                this.binder.transact(1, data, reply, 0);
                // The reply starts with an exception marker, and reading it first lines readString
                // up with the returned value.
                reply.readException();
                str = reply.readString();
            } catch (Exception ignored) {
            } finally {
                reply.recycle();
                data.recycle();
            }
            // Any Exception, including one from a null binder, makes this return null instead of
            // propagating.
            return str;
        }
    }
}
