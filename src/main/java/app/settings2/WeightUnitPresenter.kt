/*
 * Lists weight and height units for a UnitListView with the current one marked, and saves a new
 * choice. The load methods read the current unit through UnitHelper and pass UnitData lists to
 * view.showUnits. The save methods write to SpStore's persistent preferences, then send a local
 * broadcast naming the changed unit.
 */
package app.settings2

import android.content.Intent
import android.content.SharedPreferences
import broadcast.LocalBroadcaster
import com.tormenix.app.R
import com.tormenix.app.base.BasePresenter
import prefs.SpStore
import helper.UnitHelper

class WeightUnitPresenter(view: UnitListView) : BasePresenter<UnitListView>(view) {

    override fun loadData() {

        // Entries are added in code order 1 to 4, so a stored code outside 1 to 4 leaves no entry
        // selected.
        val units = arrayListOf<UnitData>()

        // 1 kg, 2 lb, 3 st, 4 st + lb
        units.add(createUnitData(view.ctx.resources.getString(R.string.system_weight_kg), UnitHelper.getUnitWeight() == 1))
        units.add(createUnitData(view.ctx.resources.getString(R.string.system_weight_lb), UnitHelper.getUnitWeight() == 2))
        units.add(createUnitData(view.ctx.resources.getString(R.string.system_weight_st), UnitHelper.getUnitWeight() == 3))

        // The fourth label joins the st and lb labels with a plus between them.
        var stLbName = view.ctx.resources.getString(R.string.system_weight_st) + " + " + view.ctx.resources.getString(R.string.system_weight_lb)
        units.add(createUnitData(stLbName, UnitHelper.getUnitWeight() == 4))

        view.showUnits(units)
    }

    fun createUnitData(name: String, isSelected: Boolean): UnitData {
        return UnitData(name, isSelected)
    }

    fun loadHeightUnits() {
        val units = arrayListOf<UnitData>()

        val isInch = UnitHelper.isHeightInch()
        val cmName = view.ctx.resources.getString(R.string.system_unit_switch_height_names_cm)
        // The cm and inch flags are opposites, so exactly one of the two entries is selected.
        units.add(createUnitData(cmName, !isInch))

        val inchName = view.ctx.resources.getString(R.string.system_unit_switch_height_names_inch)
        units.add(createUnitData(inchName, isInch))

        view.showUnits(units)
    }

    fun saveWeightUnit(index: Int) {
        val editor: SharedPreferences.Editor = SpStore.getInstance().editPersistent()
        editor.putInt("unit_weight", index)
        // commit() stores the value before it returns, so the broadcast goes out only after the
        // value is saved.
        editor.commit()
        LocalBroadcaster.getInstance(view.ctx).sendBroadcast(Intent("action_weight_unit"))
    }

    fun saveHeightUnit(unit: String) {
        val editor: SharedPreferences.Editor = SpStore.getInstance().editPersistent()
        editor.putString("unit_height", unit)
        editor.commit()
        LocalBroadcaster.getInstance(view.ctx).sendBroadcast(Intent("action_height_unit"))
    }
}
