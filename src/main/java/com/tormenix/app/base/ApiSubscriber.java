package com.tormenix.app.base;

/**
 * {@link SimpleObserver} under the name the API callers use: results are ignored unless
 * overridden, errors are logged.
 */
public class ApiSubscriber<T> extends SimpleObserver<T> {
}
