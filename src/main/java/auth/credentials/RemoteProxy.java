/*
 * Client side of a binder interface. It holds the remote binder and the interface descriptor,
 * prepares request parcels and sends them.
 */
package auth.credentials;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
	private final IBinder remote;
	private final String descriptor;

	protected RemoteProxy(IBinder paramIBinder, String paramString) {
		this.remote = paramIBinder;
		this.descriptor = paramString;
	}

	public final IBinder asBinder() {
		return this.remote;
	}

	protected final Parcel obtainParcelWithToken() {
		Parcel localParcel = Parcel.obtain();
		// Writing the descriptor first lets the enforceInterface check on the receiving side
		// match.
		localParcel.writeInterfaceToken(this.descriptor);
		return localParcel;
	}

	protected final void transact(int paramInt, Parcel paramParcel) throws RemoteException {
		Parcel localParcel = Parcel.obtain();
		try {
			this.remote.transact(paramInt, paramParcel, localParcel, 0);
			// Rethrows any exception the remote side wrote into the reply. Nothing else is read
			// from the reply.
			localParcel.readException();
		} finally {
			// Both parcels are recycled even on failure, so callers must not touch the data parcel
			// after transact.
			paramParcel.recycle();
			localParcel.recycle();
		}
	}
}
