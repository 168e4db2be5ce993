/*
 * Runs once device info has been fetched for a record. It builds report sections from the record
 * and the model, fills the measure adapter and the remark text, and then sets the baby adapter's
 * click to open the local HTML report.
 */
package history

import com.tormenix.app.h5.view.activity.LocalHtmlActivity
import com.tormenix.app.measure.model.DeviceInfoModel
import com.tormenix.app.measure.model.MeasuredDataModel

import report.ReportData

import record.MeasureRecord

internal class DeviceInfoCallback(private val measured: MeasureRecord, private val owner:HistoryMeasureDataFragment) : (DeviceInfoModel?) -> Unit{
        override fun invoke(model: DeviceInfoModel?) {

            // The model may be null and is passed into ReportData as it is.
            val reportData =
                ReportData(measured as MeasuredDataModel, model, owner.context)
            owner.measureAdapter.setSections(
                reportData.list
            )

            owner.remarkTv.text = measured.remark


            owner.babyAdapter.setOnClickListener {
                owner.context.startActivity(
                    LocalHtmlActivity.newIntent(
                        owner.context,
                        userId = reportData.measured.userId,
                        measureTime = reportData.measured.measureTimeStamp / 1000,
                        isOnlyBody = owner.isNoSelect()
                    )
                )

            }
        }
    }
