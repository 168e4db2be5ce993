package app.signin;

import com.google.android.gms.common.ConnectionResult;

/**
 * Interface for notification of connection failures from remote services.
 */
public interface ConnectionFailureListener {

  /**
   * Called when a connection attempt fails.
   * @param result The reason for the failure.
   */
  void onConnectionFailed(ConnectionResult result);
}
