/*
 * Implements getSerID in Proxy as a blocking binder call that sends three strings after the
 * interface token under transaction 1 and returns the string the service replies with.
 */
package com.kwad.sdk.core.oaid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import unnamed.StringDecoder;

public interface SerialIdService extends IInterface {
    String getSerID(String first, String second, String third);

    final class Proxy implements SerialIdService {
        private IBinder binder;

        public Proxy(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public final IBinder asBinder() {
            return this.binder;
        }

        @Override
        public final String getSerID(String first, String second, String third) {
            String result = null;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(StringDecoder.decode("", ""));
                // The service reads the arguments by position, so these writes must stay in
                // parameter order; writeString accepts null and passes it on as null.
                data.writeString(first);
                data.writeString(second);
                data.writeString(third);
                this.binder.transact(1, data, reply, 0);
                reply.readException();
                result = reply.readString();
            } catch (Exception ignored) {
            } finally {
                data.recycle();
                reply.recycle();
            }
            // Any Exception, including a remote error rethrown by readException, makes the call
            // return null.
            return result;
        }
    }
}
