/*
 * Client-side wrapper for a remote IBinder that builds token-prefixed request parcels and sends
 * them synchronously.
 */
package binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
    private final String descriptor;
    private final IBinder remote;

    protected RemoteProxy(IBinder iBinder, String descriptor) {
        this.remote = iBinder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    /**
     * The token goes first so the receiving side's enforceInterface accepts the request; callers
     * append their arguments after it.
     */
    protected final Parcel newRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    /**
     * Always recycles the request; the caller must recycle the returned reply, and readException
     * rethrows an exception sent back by the remote side.
     */
    protected final Parcel transactAndRead(int code, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, parcel, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }
}
