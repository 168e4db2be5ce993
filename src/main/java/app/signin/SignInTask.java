/*
 * Runnable that carries a coordinator and a sign-in response to the handler's thread, then hands
 * both to handleSignInResponse.
 */
package app.signin;

import com.google.android.gms.signin.internal.zak;

final class SignInTask implements Runnable {
  final zak response;
  final SignInCoordinator coordinator;

  SignInTask(SignInCoordinator coordinator, zak response) {
    this.coordinator = coordinator;
    this.response = response;
  }

  @Override
  public final void run() {
    SignInCoordinator.handleSignInResponse(coordinator, this.response);
  }
}
