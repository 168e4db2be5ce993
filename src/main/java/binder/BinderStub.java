/*
 * Base for service-side binder objects: onTransact checks each app-level call's interface token,
 * then hands the call to handleTransaction, which subclasses override.
 */
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
    protected BinderStub(String descriptor) {
        // Lets queryLocalInterface with this descriptor return this object, so same-process
        // callers skip parceling.
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * Returning false reports the code to the caller as unknown.
     */
    protected boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // codes above LAST_CALL_TRANSACTION are system transactions handled by Binder itself
        if (code <= 16777215) {
            data.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(code, data, reply, flags)) {
            return true;
        }
        return handleTransaction(code, data, reply, flags);
    }
}
