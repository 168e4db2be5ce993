/*
 * On start, hands the view three weight-change entries, each built with both flags false. Their
 * positions 0, 1 and 2 match the codes that MeasureSoundPresenter.getWeightLabel maps to the same
 * three strings.
 */
package app.settings2

import app.ui.callback.MeasureSoundListView
import com.tormenix.app.R
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.system.model.MeasureSoundModel

class MeasureSoundListPresenter(view: MeasureSoundListView) : BasePresenter<MeasureSoundListView>(view) {

    override fun onStart() {
        val list: ArrayList<MeasureSoundModel> = ArrayList()
        list.add(MeasureSoundModel(view.ctx.getString(R.string.weight_gain), false, false))
        list.add(MeasureSoundModel(view.ctx.getString(R.string.weight_loss), false, false))
        list.add(MeasureSoundModel(view.ctx.getString(R.string.weight_constant), false, false))
        this.view.showSoundList(list)
    }
}
