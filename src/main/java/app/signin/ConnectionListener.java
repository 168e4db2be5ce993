package app.signin;

import android.os.Bundle;

/**
 * Listener for connection events from remote services.
 */
public interface ConnectionListener {

  /**
   * Called when a connection to the remote service is established.
   * @param connectionHint Bundle of data provided with the connection.
   */
  void onConnected(Bundle connectionHint);

  /**
   * Called when a connection to a remote service has been lost.
   * @param cause Indicates the reason for service disconnection.
   */
  void onConnectionSuspended(int cause);
}
