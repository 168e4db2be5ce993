package com.tormenix.app.base;

import loading.LoadDataView;

/**
 * Only onError does anything: it logs the throwable. The other callbacks are empty.
 */
public class BaseObserver<T> implements o0O00O.tormenixOrenphoo0_2<T> {
    LoadDataView loadDataView ;
    @Override
    public void onSubscribe(o0O00Oo.tormenixOrenpho00o0_2 d) {

    }

    @Override
    public void onNext(T response) {

    }

    @Override
    public void onError(Throwable throwable) {

        logging.LogUtils.log("error","",throwable);
    }

    @Override
    public void onComplete() {

    }
}
