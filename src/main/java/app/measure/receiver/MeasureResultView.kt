package app.measure.receiver

import com.dravanex.scale.model.ScaleMeasuredBean
import com.google.gson.JsonObject
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.measure.result.UnKnownData
import com.tormenix.app.user.model.BabyDetailModel
import display.MeasureDisplayData
import rx.RxUserBean
import result.FreshBean

/**
 * Callbacks for the measurement result screen. showUnknownResistance receives both resistance
 * values as strings, not numbers.
 */
interface MeasureResultView : BasePresenter.BaseView {
    fun showMeasureResult(
            freshBean: FreshBean?,
            displayUser: MeasureDisplayData,
            showHeadIcon: Boolean
    )

    fun showBabyList(babyList: List<BabyDetailModel>?)

    fun showUnknownData(showSync: Boolean, unknownList: ArrayList<UnKnownData>)

    fun showEmptyState3()

    fun showMeasuredData(measuredData: List<ScaleMeasuredBean>)

    fun showUser(rxUserBean: RxUserBean)

    fun openAdv(picture: String?, link: String?)

    /** Shows what the server holds pending for the user (see PendingSyncManager); the page shows nothing by default. */
    fun showPendingData(pending: JsonObject) {}

    fun showUnknownResistance(unK45: String, unK500: String)

    /** The weight the scale shows while someone stands on it (kg). */
    fun showLiveWeight(weight: Float) {}
}
