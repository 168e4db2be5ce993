/*
 * Connects an Android client to the IAuthService interface and keeps per-client extras. The
 * constructor stores the extras from the given options, or an empty Bundle, and the overrides give
 * the base class the interface descriptor, the start action string, those extras and a fixed
 * integer. When a binder arrives, tormenixBelbedex0 wraps it in an AuthServiceProxy. If
 * queryLocalInterface already returns one, that same-process proxy is used instead.
 */
package app.auth;

import signin.AuthOptions;
import signin.AuthScopes;

import connection.ConnectionCallbacks;
import app.signin.ConnectionFailureListener;

import settings.ClientSettings;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

public final class AuthServiceClient
        extends com.google.android.gms.common.internal.tormenixOrenpho00o0_2 {
    private final Bundle extras;

    public AuthServiceClient(Context context,
            Looper looper,
            ClientSettings settings,
            AuthOptions options,
            ConnectionCallbacks callbacks,
            ConnectionFailureListener listener) {
        super(context, looper, 16, settings, callbacks, listener);
        Bundle bundle;
        // Null options give an empty Bundle, so the stored extras are never left null on this
        // path.
        if (options == null) {
            bundle = new Bundle();
        } else {
            bundle = options.getExtras();
        }
        this.extras = bundle;
    }

    @Override
    protected final String OooO0O0() {
        return "com.google.android.gms.auth.api.internal.IAuthService";
    }

    @Override
    protected final String OooO0OO() {
        return "com.google.android.gms.auth.service.START";
    }

    @Override
    public final boolean OooOOOo() {
        return true;
    }

    @Override
    protected final Bundle tormenixOOoo0o() {
        return this.extras;
    }

    @Override
    public final int tormenixOrenpho0O0o() {
        return 12451000;
    }

    @Override
    public final boolean tormenixQuaviVel() {
        // This is true only when the settings hold a non-empty account name and at least one scope
        // for AuthScopes.SCOPE. An empty name or an empty scope set gives false.
        ClientSettings settings = Oooo00O();
        return !TextUtils.isEmpty(settings.getAccountName())
                && !settings.getScopes(AuthScopes.SCOPE)
                .isEmpty();
    }

    @Override
    protected final IInterface tormenixBelbedex0(IBinder iBinder) {
        // A null binder gives null instead of a proxy.
        if (iBinder == null) {
            return null;
        }
        final IInterface queryLocalInterface = iBinder.queryLocalInterface(
                "com.google.android.gms.auth.api.internal.IAuthService");
        return queryLocalInterface instanceof AuthServiceProxy? (AuthServiceProxy) queryLocalInterface
                : new AuthServiceProxy(iBinder);
    }
}
