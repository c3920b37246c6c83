/*
 * Proxy makes two blocking binder calls on one binder: transaction 1 returns a tracking ID string,
 * and transaction 2 returns an int flag that is turned into a boolean. Both calls send only the
 * interface token, swallow any Exception and recycle both parcels in finally.
 */
package com.kwad.sdk.core.oaid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import unnamed.StringDecoder;

public interface TrackingLimitService extends IInterface {
    final class Proxy implements TrackingLimitService {
        private IBinder binder;

        public Proxy(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public final IBinder asBinder() {
            return this.binder;
        }

        public final String getTrackingId() {
            String str = null;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(StringDecoder.decode("", ""));
                this.binder.transact(1, data, reply, 0);
                reply.readException();
                str = reply.readString();
            } catch (Exception ignored) {
            } finally {
                data.recycle();
                reply.recycle();
            }
            // A failed call returns null for the ID, which differs from the false default of
            // isTrackingEnabled.
            return str;
        }

        public final boolean isTrackingEnabled() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            boolean result = false;
            try {
                data.writeInterfaceToken(StringDecoder.decode("", ""));
                this.binder.transact(2, data, reply, 0);
                reply.readException();
                // A reply of 0 gives true and any other int, such as 1, gives false; a failed call
                // also gives false because result starts as false.
                if (reply.readInt() == 0) {
                    result = true;
                }
            } catch (Exception ignored) {
            } finally {
                data.recycle();
                reply.recycle();
            }
            return result;
        }
    }
}
