/*
 * Couples an RxJava subscription with optional UI feedback. onSubscribe shows a lazily built
 * progress dialog, onComplete or onError dismisses it, and onError picks a toast by exception
 * type. onNext ignores values, so subclasses override it to consume them. The context fixed at
 * construction decides whether any UI is touched at all.
 */
package com.tormenix.app.base;

import android.accounts.NetworkErrorException;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.domain.base.exception.BizErrorException;
import com.tormenix.app.domain.base.exception.MyNetworkException;

import java.net.UnknownHostException;

import config.AppConfig;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import ui.ContextView;
import toast.ToastUtils;

/**
 * Built without a context it only logs errors. Built with one it also shows a progress dialog while
 * subscribed, and a message for business and network errors.
 */
public class BaseObserver<T> implements Observer<T> {
    private final Context context;
    /**
     * Created on the first getProgressDialog call and reused afterwards, so repeated subscriptions
     * show the same dialog.
     */
    private Dialog progressDialog;

    public BaseObserver() {
        this((Context) null);
    }

    public BaseObserver(Context context) {
        this.context = context;
    }

    /**
     * Both view constructors pass the view's context to the context constructor, so the view must
     * be non-null when the observer is created.
     */
    public BaseObserver(ContextView view) {
        this(view.getContext());
    }

    public BaseObserver(BasePresenter.BaseView view) {
        this(view.getContext());
    }

    public Context getContext() {
        return context;
    }

    /**
     * Built only on first use, on the observer's context; shown on subscribe, dismissed on error
     * or completion. Null without a context.
     */
    public Dialog getProgressDialog() {
        if (progressDialog == null && context != null) {
            Dialog dialog = new Dialog(context, R.style.progress_dialog);
            dialog.setContentView(R.layout.progress_dialog);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            ((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).setText(context.getString(R.string.HistoryViewController_loading));
            progressDialog = dialog;
        }
        return progressDialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        Dialog dialog = getProgressDialog();
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onNext(T response) {
    }

    @Override
    public void onError(Throwable throwable) {
        Log.e("error", "", throwable);
        // Without a context no dialog can ever have been built, so only the log line above runs.
        if (context == null) {
            return;
        }
        dismissProgress();
        if (AppConfig.DEBUG) {
            throwable.printStackTrace();
        }
        // Business errors show their own message, and the three network-type exceptions show the
        // fixed bad_network string. Any other exception shows no toast, though the dialog is still
        // dismissed.
        if (throwable instanceof BizErrorException) {
            ToastUtils.show(context, throwable.getMessage());
        } else if (throwable instanceof UnknownHostException || throwable instanceof MyNetworkException
                || throwable instanceof NetworkErrorException) {
            ToastUtils.show(context, context.getResources().getString(R.string.bad_network));
        }
    }

    @Override
    public void onComplete() {
        dismissProgress();
    }

    private void dismissProgress() {
        // Null when there is no context, because onComplete reaches here without checking for one.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
