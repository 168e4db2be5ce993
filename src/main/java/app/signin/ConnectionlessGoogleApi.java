package app.signin;

import android.os.Looper;

import results.Result;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

/**
 * A client that forwards API calls to a wrapped GoogleApi instead of connecting itself.
 */
public final class ConnectionlessGoogleApi<O extends com.google.android.gms.common.api.renpho0Orenphorenphoo_2.renphoOrenpho00o_2>
    extends ConnectionlessApiException {

  /**
   * The Checker Framework annotation allows this field to hold an object that is still under
   * initialization.
   */
  @NotOnlyInitialized private final com.google.android.gms.common.api.renphoOrenpho00Oo_2<O> googleApi;

  /**
   * Creates a client that delegates to the given API.
   */
  public ConnectionlessGoogleApi(com.google.android.gms.common.api.renphoOrenpho00Oo_2<O> googleApi) {
    super("Method is not supported by connectionless client. "
        + "APIs supporting connectionless client must not call this method.");
    this.googleApi = googleApi;
  }

  @Override
  public final Looper tormenixOrenpho00o() {
    // The looper comes from the wrapped API; this client has none of its own.
    return googleApi.tormenixObviDor();
  }

  @Override
  public final <A extends com.google.android.gms.common.api.renpho0Orenphorenphoo_2.renphoOrenpho00Oo_2, T extends com.google.android.gms.common.api.internal.renphoOrenpho00Oo_2<? extends Result, A>>
      T tormenixOrenpho00Oo(T task) {
    // Tasks go to the wrapped API unchanged, and its return value is passed back. Each override
    // maps to a different googleApi method, so keep the pairing.
    return googleApi.tormenixOrenpho00oo(task);
  }

  @Override
  public final <A extends com.google.android.gms.common.api.renpho0Orenphorenphoo_2.renphoOrenpho00Oo_2, R extends Result, T extends com.google.android.gms.common.api.internal.renphoOrenpho00Oo_2<R, A>> T tormenix0Orenphorenphoo(
      T task) {
    // The R-typed variant forwards to tormenixOrenpho00oO, not tormenixOrenpho00oo.
    return googleApi.tormenixOrenpho00oO(task);
  }
}
