package com.tormenix.app.base;

/**
 * A BaseObserver for work that has no screen of its own (an upload's result): no dialog, and an
 * error is only logged.
 */
public class ResultSubscriber<T> extends BaseObserver<T> {
}
