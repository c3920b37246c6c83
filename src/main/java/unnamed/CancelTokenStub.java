/*
 * Calls a remote cancel token over a binder that is bound to the ICancelToken interface
 * descriptor.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

public final class CancelTokenStub extends BaseBinderProxy implements CancelToken {
    public CancelTokenStub(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.ICancelToken");
    }

    @Override
    public final void cancel() throws RemoteException {
        // Sends transaction code 2 with the parcel from obtainData.
        this.sendTransaction(2, this.obtainData());
    }
}
