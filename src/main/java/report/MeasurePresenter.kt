package report

import com.apkfuns.jsbridge.module.JBCallback
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import repository.MeasuredDataRepository
import reportview.ReportView

/**
 * Answers the local report page's data requests: the stored measurements taken between two
 * times, handed to the page as a JSON array.
 */
class MeasurePresenter(private val view: ReportView) {

    /** Resolves with the JSON array of the measurements in [startTime]..[endTime]; rejects with the error text. */
    fun queryRecords(startTime: Long, endTime: Long, resolve: JBCallback, reject: JBCallback) {
        Observable.fromCallable { Gson().toJson(MeasuredDataRepository.getMeasuredDataBetween(startTime, endTime)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { json -> resolve.apply(json) },
                { e -> reject.apply(e.message ?: e.toString()) },
            )
    }
}
