/*
 * Drives one sign-in attempt. connect builds a client from the shared builder, passing this
 * coordinator twice as the listener arguments, and then connects it. onConnected starts signIn,
 * and onSignInComplete posts a SignInTask to the handler. handleSignInResponse then reports to the
 * stored SignInCallbacks and calls tormenixO00oOoOo on the client. connect must run before any
 * callback, because only it sets the client and callbacks fields.
 */
package app.signin;

import bottomLayout.ClientSettings;
import bottomLayout.Preconditions;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.renphoOrenpho00o0_2;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

import java.util.Set;

import signinservice.BaseSignInCallbacks;

import signinclient.SignIn;
import signinclient.SignInClient;
import signinclient.SignInOptions;

public final class SignInCoordinator extends BaseSignInCallbacks
    implements renphoOrenpho00o0_2.renpho0Orenphorenphoo_2, renphoOrenpho00o0_2.renphoOrenpho00Oo_2 {
  private static final com.google.android.gms.common.api.renpho0Orenphorenphoo_2.tormenix0Orenphorenphoo_3<? extends SignInClient,
      SignInOptions> CLIENT_BUILDER = SignIn.CLIENT_BUILDER;
  private final com.google.android.gms.common.api.renpho0Orenphorenphoo_2.tormenix0Orenphorenphoo_3<? extends SignInClient,
      SignInOptions> clientBuilder;

  private final Context context;
  private final Handler handler;
  private final ClientSettings clientSettings;
  private final Set<Scope> scopes;

  private SignInClient signInClient;
  private SignInCallbacks callbacks;

  public SignInCoordinator(Context context, Handler handler, ClientSettings clientSettings) {
    this.context = context;
    this.handler = handler;
    this.clientSettings = Preconditions.checkNotNull(clientSettings, "ClientSettings must not be null");
    // Read once here. connect checks this field, and a null or empty value makes it post a failure
    // instead of connecting.
    this.scopes = clientSettings.getAllRequestedScopes();
    this.clientBuilder = CLIENT_BUILDER;
  }

  /**
   * Builds a new sign-in client, replacing any previous one, and connects it. Without requested
   * scopes, a connection failure is posted instead.
   *
   * @param callbacks Callbacks to be called when sign-in is finished.
   */
  public final void connect(SignInCallbacks callbacks) {
    // The old client gets tormenixO00oOoOo before the field is overwritten, since its reference is
    // lost afterwards.
    if (signInClient != null) {
      signInClient.tormenixO00oOoOo();
    }
    // The session id is this coordinator's identity hash, so every client this coordinator builds
    // carries the same id.
    clientSettings.setClientSessionId(System.identityHashCode(this));
    signInClient = (SignInClient)clientBuilder.tormenixOrenpho00Oo(context, handler.getLooper(), clientSettings, clientSettings.getSignInOptions(), this, this);
    // Set before connecting or posting, since both paths can end in a callback that reads this
    // field.
    this.callbacks = callbacks;
    if (scopes == null || scopes.isEmpty()) {
      // Posting defers the failure to the handler's looper instead of running it inside connect.
      handler.post(new ConnectionFailureNotifier(this));
    } else {
      signInClient.connect();
    }
  }

  /**
   * Static accessor that lets other classes in the package read the callbacks field.
   */
  static SignInCallbacks getCallbacks(SignInCoordinator writer) {
    return writer.callbacks;
  }

  /**
   * Runs on the handler via SignInTask. The inner response is read only when the outer result
   * succeeded. Every path reports once and then calls tormenixO00oOoOo.
   */
  static void handleSignInResponse(SignInCoordinator writer, zak result) {
    zav signInResponse;
    // The inner response is read only when the outer result's Oooorenpho() is true, and its own
    // result is then checked the same way.
    ConnectionResult connectionResult = result.OooOO0();
    if (connectionResult.Oooorenpho()) {
      signInResponse = Preconditions.checkNotNull(result.OooOO0o());
      connectionResult = signInResponse.OooOO0();
      if (connectionResult.Oooorenpho()) {
        writer.callbacks.onAccountResolved(signInResponse.OooOO0o(), writer.scopes);
      } else {
        String concat = String.valueOf(connectionResult);
        Exception exception = new Exception();
        // Log.wtf records the inner failure with a fresh Exception as its stack trace, and then
        // the same result goes to onFailure.
        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(concat), exception);
        writer.callbacks.onFailure(connectionResult);
      }
    } else {
      writer.callbacks.onFailure(connectionResult);
    }
    // Every branch reaches this line after exactly one callback.
    writer.signInClient.tormenixO00oOoOo();
  }

  @Override
  public final void onSignInComplete(zak signInResponse) {
    // Handling moves to the handler, so handleSignInResponse runs on its looper rather than the
    // calling thread.
    handler.post(new SignInTask(this, signInResponse));
  }

  @Override
  public final void onConnected(Bundle bundle) {
    signInClient.signIn(this);
  }

  @Override
  public final void onConnectionSuspended(int i) {
    signInClient.tormenixO00oOoOo();
  }

  @Override
  public final void onConnectionFailed(ConnectionResult connectionResult) {
    // Unlike the sign-in response, this failure is reported directly, not posted, and the client
    // is not touched.
    callbacks.onFailure(connectionResult);
  }

  public final void disconnect() {
    if (signInClient != null) {
      signInClient.tormenixO00oOoOo();
    }
  }
}
