/*
 * Holds an IBinder together with an interface descriptor string. asBinder returns the same binder
 * given at construction, so subclasses only supply the descriptor.
 */
package app.auth;

import android.os.IBinder;
import android.os.IInterface;

public class BaseInterfaceProxy
        implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected BaseInterfaceProxy(IBinder iBinder, String str) {
        this.binder = iBinder;
        this.descriptor = str;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }
}
