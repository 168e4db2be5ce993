package com.tormenix.app.domain.base.exception;

/**
 * The server could not be reached or the connection broke (an IOException under the HTTP call).
 * Unchecked, so it passes through the Rx chains to the subscribers that tell the user.
 */
public class MyNetworkException extends RuntimeException {

    public MyNetworkException(Throwable cause) {
        super(cause);
    }
}
