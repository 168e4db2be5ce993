/*
 * Client for the Play services credentials service, built on GmsClient. The constructor fixes the
 * options and gives them a new session token. The base class binds using the descriptor and start
 * action, sends the options bundle with each service request, and turns the returned binder into a
 * CredentialsServiceProxy.
 */
package auth.credentials;

import advCardView.AuthApi;

import bottomLayout.ClientSettings;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class CredentialsClient extends com.google.android.gms.common.internal.GmsClient {
	private final AuthApi.CredentialsOptions options;

	public CredentialsClient(Context paramContext, Looper paramLooper, ClientSettings paramClientSettings, AuthApi.CredentialsOptions paramOptions, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks paramConnectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener paramConnectionFailedListener) {
		super(paramContext, paramLooper, 68, paramClientSettings, paramConnectionCallbacks, paramConnectionFailedListener);
		AuthApi.CredentialsOptions localObject = paramOptions;
		// Null options fall back to the DEFAULT set, so the builder below always has options to
		// copy.
		if(null == paramOptions)
			localObject = AuthApi.CredentialsOptions.DEFAULT;

		// copy the options and give them a fresh random session id
		AuthApi.CredentialsOptions.Builder builder = new AuthApi.CredentialsOptions.Builder(localObject);
		builder.setSessionId(SessionTokens.generateToken());
		this.options = new AuthApi.CredentialsOptions(builder);
	}

	protected final String getServiceDescriptor() {
		return "com.google.android.gms.auth.api.credentials.internal.ICredentialsService";
	}

	protected final String getStartServiceAction() {
		return "com.google.android.gms.auth.api.credentials.service.START";
	}

	protected final Bundle getGetServiceRequestExtras() {
		// Each service request carries the options built in the constructor, including their
		// session id.
		return this.options.toBundle();
	}

	public final int getMinApkVersion() {
		return 12800000;
	}

	protected final IInterface createServiceInterface(IBinder paramIBinder) {
		IInterface localObject = null;

		if(null == paramIBinder)
			return null;

		// In the same process the binder may return a local object. One that is already a
		// CredentialsServiceProxy is reused, and anything else is wrapped in a new proxy.
		IInterface localInterface = paramIBinder.queryLocalInterface("com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
		if (localInterface instanceof CredentialsServiceProxy) {
			localObject = (CredentialsServiceProxy) localInterface;
		}else
			localObject = new CredentialsServiceProxy(paramIBinder);

		return localObject;
	}
}
