/*
 * Supplies the sound choices to the view on start and turns a weight-change code into its label.
 */
package app.settings2

import app.ui.callback.MeasureSoundView
import com.tormenix.app.R
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.system.model.MeasureSoundModel

class MeasureSoundPresenter(view: MeasureSoundView) : BasePresenter<MeasureSoundView>(view) {

    override fun onStart() {
        // Builds eight entries with the mute entry last. Each is built with the flags true and
        // false, unlike the list presenter's false and false.
        val list = ArrayList<MeasureSoundModel>()
        list.add(MeasureSoundModel(view.ctx.getString(R.string.measure_sound1), true, false))
        list.add(MeasureSoundModel(view.ctx.getString(R.string.measure_sound2), true, false))
        list.add(MeasureSoundModel(view.ctx.getString(R.string.measure_sound3), true, false))
        list.add(MeasureSoundModel(view.ctx.getString(R.string.measure_sound4), true, false))
        list.add(MeasureSoundModel(view.ctx.getString(R.string.measure_sound5), true, false))
        list.add(MeasureSoundModel(view.ctx.getString(R.string.measure_sound6), true, false))
        list.add(MeasureSoundModel(view.ctx.getString(R.string.measure_sound7), true, false))
        list.add(MeasureSoundModel(view.ctx.getString(R.string.measure_sound_mute), true, false))

        this.view.showSoundList(list)
    }

    /**
     * Codes 0, 1 and 2 select the gain, loss and constant strings. Any other code, such as -1 or
     * 3, falls back to the same label as 0.
     */
    fun getWeightLabel(type: Int): String {
        return when (type) {
            0 -> view.ctx.getString(R.string.weight_gain)
            1 -> view.ctx.getString(R.string.weight_loss)
            2 -> view.ctx.getString(R.string.weight_constant)
            else -> view.ctx.getString(R.string.weight_gain)
        }
    }

}
