/*
 * Uploads a record's name and value pairs through RetrieveDataRepository and reports the outcome
 * to RetrieveDataView. Success is signalled only when the response's status_code reads "20000",
 * and any other code ends here without a callback. Business errors become a toast that shows
 * either the server's message or a generic alert text. Any other error is handled by BaseObserver
 * alone.
 */
package retrievedata

import android.text.TextUtils
import com.google.gson.JsonObject
import com.tormenix.app.R
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.base.BaseObserver
import com.tormenix.app.domain.base.exception.BizErrorException
import retrieveapi.RetrieveDataRepository
import toast.ToastUtil

class RetrieveDataPresenter : BasePresenter<RetrieveDataView> {

    constructor(view: RetrieveDataView) : super(view)

    fun uploadData(recordId: Int, datas: List<RetrieveData>) {
        RetrieveDataRepository()
            .uploadRetrieveData(recordId, datas)
            .subscribe(object : BaseObserver<JsonObject>(getView()) {

                override fun onNext(t: JsonObject) {
                    super.onNext(t)
                    // The code is compared as text, and Gson's asString turns a numeric 20000 into
                    // "20000", so both forms match.
                    if (t.get("status_code").asString == "20000") {
                        getView().onUploadSuccess()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (e is BizErrorException) {
                        // TextUtils.isEmpty is true for both null and "", so a BizErrorException
                        // with an empty message falls back to the alertErrorMessage string.
                        if (TextUtils.isEmpty(e.message)) {
                            ToastUtil.show(
                                getView().getContext(),
                                getView().getContext().getString(R.string.alertErrorMessage)
                            )
                        } else {
                            ToastUtil.show(
                                getView().getContext(),
                                e.message
                            )
                        }
                    }
                }
            })
    }
}
