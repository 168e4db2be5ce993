package com.tormenix.app.base;

import android.content.Context;

/**
 * A BaseObserver on a context: a loading dialog shows while subscribed, and business and network
 * errors are reported there.
 */
public class LoadingObserver<T> extends BaseObserver<T> {

    public LoadingObserver(Context context) {
        super(context);
    }
}
