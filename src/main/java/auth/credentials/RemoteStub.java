/*
 * Service side of a binder interface. It registers itself under a descriptor and routes incoming
 * calls to dispatchTransaction, which subclasses override.
 */
package auth.credentials;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {
	protected RemoteStub(String paramString) {
		// Registering lets queryLocalInterface hand this object directly to callers in the same
		// process.
		attachInterface(this, paramString);
	}

	public final IBinder asBinder() {
		return this;
	}

	public final boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2) throws RemoteException {
		// Codes above LAST_CALL_TRANSACTION (16777215) are system transactions, which Binder
		// handles first. Ordinary codes must carry the matching interface token.
		if (paramInt1 > 16777215) {
			if (super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2)) {
				return true;
			}
		} else {
			paramParcel1.enforceInterface(getInterfaceDescriptor());
		}
		return dispatchTransaction(paramInt1, paramParcel1, paramParcel2, paramInt2);
	}

	protected boolean dispatchTransaction(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2) {
		throw null;
	}
}
