package api

import com.google.gson.Gson
import com.tormenix.app.measure.bean.DownloadEvreVikDataBean
import io.reactivex.Observable
import com.tormenix.app.measure.bean.UploadEvreVikDataBean as RecordUploadItem
import network.ApiClient
import network.ApiConfig
import network.RequestParams
import quavivel.RxSchedulerBase

/** Baby growth records on the app's server. */
object BabyRecordApi : RxSchedulerBase() {

    private val saveRecordUrl get() = ApiConfig.baseUrl + "growth_records/save_growth_record.json"

    /**
     * Posts the records as one JSON array in "growth_records"; the server answers with the stored
     * records (with their server ids) in the same shape as a download.
     */
    @JvmStatic
    fun uploadRecords(records: List<RecordUploadItem>): Observable<DownloadEvreVikDataBean> =
        applySchedulers(Observable.create<DownloadEvreVikDataBean> { emitter ->
            val gson = Gson()
            val params = RequestParams()
            params.put("growth_records", gson.toJson(records))
            val json = ApiClient.getInstance().post(saveRecordUrl, params)
            emitter.onNext(gson.fromJson(json, DownloadEvreVikDataBean::class.java))
            emitter.onComplete()
        })
}
