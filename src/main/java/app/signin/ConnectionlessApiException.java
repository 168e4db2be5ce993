package app.signin;

import com.google.android.gms.common.api.renphoOrenpho00o0_2;

/**
 * Base client for APIs that work without a connection of their own.
 */
public class ConnectionlessApiException extends renphoOrenpho00o0_2 {
  /**
   * The subclass passes this same text to the constructor, but the fixed value is stored whatever
   * the argument.
   */
  private final String message;

  /**
   * The given message is ignored; a fixed message is always stored.
   */
  public ConnectionlessApiException(String message) {
    this.message =
        "Method is not supported by connectionless client. APIs supporting connectionless "
            + "client must not call this method.";
  }
}
