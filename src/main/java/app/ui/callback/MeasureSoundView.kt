/*
 * View contract handed an ArrayList of measure sound models to display.
 */
package app.ui.callback

import com.tormenix.app.base.BasePresenter
import com.tormenix.app.system.model.MeasureSoundModel

interface MeasureSoundView : BasePresenter.MvpView {

    fun showSoundList(list: ArrayList<MeasureSoundModel>)
}
