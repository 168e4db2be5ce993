package com.tormenix.app.domain.base.exception;

/** The server answered with an HTTP status other than 200; carries that status. */
public class HttpResponseErrorException extends RuntimeException {

    private final int code;

    public HttpResponseErrorException(int code) {
        super("HTTP status " + code);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
