package report

import com.apkfuns.jsbridge.module.JBCallback
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import repository.MeasuredDataRepository
import reportview.ReportView

/**
 * Answers the local report page's data request: the stored measurement of the user at the time
 * the page was opened for (ReportModule passes the user id and the time in milliseconds).
 */
class MeasurePresenter(private val view: ReportView) {

    /** Resolves with the measurement's JSON; rejects when the user has none at that time. */
    fun queryRecords(userId: Long, time: Long, resolve: JBCallback, reject: JBCallback) {
        Observable.fromCallable { MeasuredDataRepository.getLatestByUserAndTime(userId, time)?.let { Gson().toJson(it) } ?: "" }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { json -> if (json.isEmpty()) reject.apply("no measurement at $time") else resolve.apply(json) },
                { e -> reject.apply(e.message ?: e.toString()) },
            )
    }
}
