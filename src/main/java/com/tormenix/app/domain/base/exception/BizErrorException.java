package com.tormenix.app.domain.base.exception;

/**
 * A business error reported by the app's server: the request went through but the reply carries a
 * status_code other than success, with the server's status_message as the message.
 */
public class BizErrorException extends RuntimeException {

    private final int code;

    public BizErrorException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
