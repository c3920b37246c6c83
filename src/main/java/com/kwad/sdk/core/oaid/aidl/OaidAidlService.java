/*
 * Declares getOAID and implements it in Proxy as a blocking binder call: it writes the interface
 * token, sends transaction 1, and reads an exception marker and then the string from the reply.
 */
package com.kwad.sdk.core.oaid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import unnamed.StringDecoder;

public interface OaidAidlService extends IInterface {
    String getOAID();

    final class Proxy implements OaidAidlService {
        private IBinder binder;

        public Proxy(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public final IBinder asBinder() {
            return this.binder;
        }

        @Override
        public final String getOAID() {
            String str = null;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(StringDecoder.decode("", ""));
                // Flags 0 make this a blocking round trip, so the reply parcel is filled before
                // transact returns.
                this.binder.transact(1, data, reply, 0);
                reply.readException();
                str = reply.readString();
            } catch (Exception ignored) {
            } finally {
                data.recycle();
                reply.recycle();
            }
            // Failures return null rather than throwing, so callers must check for null.
            return str;
        }
    }
}
