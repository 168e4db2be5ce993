/*
 * Screen contract for showing measured data or an empty state, reporting typed progress, and
 * saving or deleting results as Observables.
 */
package measureview

import com.tormenix.app.measure.model.MeasuredDataModel
import io.reactivex.Observable

interface MeasuredDataView {
    fun showEmpty()
    fun showMeasuredData(model: MeasuredDataModel)
    fun dismissDialog()
    fun updateProgress(progress: Float,type:Int)
    fun saveResult(): Observable<Boolean>
    fun deleteResult():Observable<Boolean>
    fun refreshData()
}
