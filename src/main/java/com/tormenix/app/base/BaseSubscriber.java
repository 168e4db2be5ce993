package com.tormenix.app.base;

import android.content.Context;

import com.tormenix.app.R;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import logging.Logger;
import toast.ToastUtil;

/**
 * Observer for server calls made on behalf of a screen. Subclasses handle results in onNext; a
 * failed call is logged and, when a context was given, a network failure shows the
 * "bad network" toast.
 */
public abstract class BaseSubscriber<T> implements Observer<T> {
    private final Context context;
    private Disposable disposable;

    public BaseSubscriber() {
        this((Context) null);
    }

    public BaseSubscriber(Context context) {
        this.context = context;
    }

    public BaseSubscriber(BasePresenter.BaseView view) {
        this(view == null ? null : view.getContext());
    }

    protected Context getContext() {
        return context;
    }

    /** Stops receiving results; does nothing before the subscription started. */
    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Logger.e("BaseSubscriber", e);
        if (context != null && e instanceof IOException) {
            ToastUtil.show(context, context.getString(R.string.bad_network));
        }
    }

    @Override
    public void onComplete() {
    }
}
