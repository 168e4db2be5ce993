/*
 * Wraps an IBinder under the IAuthService descriptor and stores both through BaseInterfaceProxy.
 */
package app.auth;

import android.os.IBinder;
import android.os.IInterface;

public final class AuthServiceProxy
        extends BaseInterfaceProxy implements IInterface {
    AuthServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.auth.api.internal.IAuthService");
    }
}
