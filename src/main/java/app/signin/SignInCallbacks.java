package app.signin;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.renphoOrenpho0O0o_2;

import java.util.Set;

/**
 * Callbacks for when sign-in is complete, successful or otherwise.
 */
public interface SignInCallbacks {

  /**
   * Callback to indicate that sign-in has succeeded.
   *
   * @param account The resolved account.
   * @param grantedScopes The requested scopes.
   */
  void onAccountResolved(renphoOrenpho0O0o_2 account, Set<Scope> grantedScopes);

  /**
   * Callback to indicate sign-in failed.
   *
   * @param result The reason for the failure.
   */
  void onFailure(ConnectionResult result);
}
