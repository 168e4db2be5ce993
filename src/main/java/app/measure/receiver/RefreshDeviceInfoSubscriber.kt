/*
 * Finishes a measurement refresh once device info arrives. It builds a MeasureCalculator from the
 * last data and the device, then looks up the stored measurement for that date. It fills the
 * shared MeasureResult with weight, fat and BMI differences and shows it. On error the view
 * receives a null calculator, and a null device info shows nothing.
 */
package app.measure.receiver

import com.tormenix.app.base.BaseSubscriber
import com.tormenix.app.measure.model.DeviceInfoModel
import com.tormenix.app.measure.model.MeasuredDataModel
import com.tormenix.app.user.model.UserModel
import prefs.SpStore
import units.UnitConverter
import repository.MeasuredDataRepository
import results.MeasureResult
import calculator.MeasureCalculator
import logging.Log
import java.util.Date

class RefreshDeviceInfoSubscriber(
    private val mLastData: MeasuredDataModel,
    private val presenter: NewMeasurePresenter,
    private val user: UserModel,
    private val indicator: MeasureResult,
    private val flag: Boolean
) : BaseSubscriber<DeviceInfoModel?>() {


    override fun onError(e: Throwable?) {
        super.onError(e)
        Log.debug("NewMeasurePresenter", "刷新失败")
        presenter.view.showMeasureResult(null, indicator, flag)
    }

    override fun onNext(deviceInfo: DeviceInfoModel?) {
        super.onNext(deviceInfo)

        deviceInfo?.let { deviceInfo ->
            val context = presenter.view.context
            val calculator = MeasureCalculator(mLastData, deviceInfo, context)
            // The presenter's measured data is updated before the repository lookup below.
            NewMeasurePresenter.updateMeasuredData(presenter, mLastData)
            // The timestamp is read from a preference key suffixed with the user's serverId,
            // defaulting to 0.
            val ts = SpStore.instance.getLong(
                "key_measure_fragment_vs_timestamp_" + user.serverId,
                0L,
                true
            )
            val measureData =
                MeasuredDataRepository.instance.getMeasurementForDate(user.serverId, mLastData.date, ts)
            presenter.setListener(measureData)
            if (measureData != null) {
                indicator.isHasData = true
                indicator.setMeasureData(measureData)
                indicator.measureDate = Date(measureData.timeStamp.toLong())
                indicator.indicatorTwo = calculator.indicatorAt(2).value
                indicator.weight = measureData.weight.toFloat()
                // This is a signed difference: a weight of 60.5 against a last weight of 61.0
                // gives -0.5.
                indicator.weightDiff = indicator.weight - indicator.lastWeight
                if (calculator.indicatorAt(4) != null)
                    // The fat difference is absolute and is set only when indicator 4 exists;
                    // otherwise the previous fatDiff stays.
                    indicator.fatDiff = UnitConverter.absValue(
                        calculator.indicatorAt(4).value - measureData.bodyfat.toFloat()
                    )
                // The BMI difference compares absolute values: 22.4 and 21.9 give 0.5.
                indicator.bmiDiff = UnitConverter.absValue(
                    UnitConverter.absValue(calculator.indicatorAt(3).value) -
                        UnitConverter.absValue(measureData.bmi.toFloat())
                )
            } else {
                indicator.isHasData = false
            }
            Log.debug("NewMeasurePresenter", "刷新一次")
            presenter.view.showMeasureResult(calculator, indicator, this.flag)
        }
    }
}
