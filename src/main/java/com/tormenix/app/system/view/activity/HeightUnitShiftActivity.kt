/*
 * Lets the user pick the height unit from a list, where the first row stands for "cm" and every
 * other row for "inch". initView sets up the list with a lazily built adapter and asks the
 * presenter to load height units, which come back through showUnits. A tapped row goes through
 * updateUnit. That method returns early when the tapped unit already matches the stored one.
 * Otherwise it selects only that row, saves the unit through the presenter, resets a per-user
 * upload flag and starts a units upload.
 */
package com.tormenix.app.system.view.activity

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils
import adapters.UnitAdapter
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.UserManager
import activity.BaseBindingActivity
import bindings.HeightUnitShiftBinding
import com.tormenix.app.R
import com.tormenix.app.user.model.UserModel
import decoration.DividerDecoration
import app.settings2.UnitData
import app.settings2.UnitListView
import app.settings2.WeightUnitPresenter
import prefs.SpStore
import useroption.UserOptionStore
import settings.UnitSettings

class HeightUnitShiftActivity : BaseBindingActivity<HeightUnitShiftBinding>(),
    UnitListView {

    lateinit var mRecyclerView: RecyclerView

    /**
     * Built on first use, in initView or on the first tap, with this activity as its view.
     */
    private val presenterLazy = lazy { WeightUnitPresenter(this) }
    private val presenter by presenterLazy

    /**
     * The item callback passes the tapped row's data and position to updateUnit.
     */
    private val adapterLazy = lazy {
        UnitAdapter(
            this,
            tintColor
        ) { unitData, position ->
            updateUnit(
                position,
                unitData
            )
        }
    }
    private val adapter by adapterLazy

    private fun updateUnit(position: Int, unitData: UnitData) {
        // Example: position 0 gives "cm", while position 1 or 2 gives "inch".
        val unitType = if (position == 0) "cm" else "inch"
        // Tapping the unit that is already stored changes nothing, and nothing is saved or
        // uploaded.
        if (UnitSettings.heightUnit() != unitType) {
            // Clears every other row, so exactly the tapped row is selected before the list
            // redraws.
            for ((index, unit) in adapter.units.withIndex()) {
                unit.isSelected = index == position
            }
            adapter.notifyDataSetChanged()
            presenter.saveHeightUnit(unitType)
            val editor = SpStore.getPrefs().getEditor()
            // The !! throws if no user is logged in, so this path needs a current user.
            val user: UserModel = UserManager.getCurrentUser()!!
            // The key joins a fixed prefix with the user's serverId, so each user has a separate
            // flag. commit writes it synchronously before uploadUnits runs.
            editor.putBoolean("user_unit_uploading_status2" + user.serverId, false).commit()
            UserOptionStore.uploadUnits()
        }
    }

    override fun getLayoutId() = R.layout.activity_height_unit_shift

    override fun initView() {
        titleBar?.apply {
            setTitle(getString(R.string.circumference_length_unit))
            setThemeColor(tintColor)
        }

        mRecyclerView = findViewById(R.id.recycleView)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = adapter
        mRecyclerView.addItemDecoration(
            DividerDecoration.Builder()
                .setMargin(DimensionUtils.dp2px(this, 20f))
                .setColor(context.resources.getColor(R.color.list_divider_color))
                .build()
        )
        // The loaded units arrive in showUnits, which fills the adapter attached above.
        presenter.loadHeightUnits()
    }


    override fun getViewContext(): Context = this

    /**
     * Replaces the adapter's rows with the presenter's list.
     */
    override fun showUnits(listData: List<UnitData>) {
        adapter.setItems(listData)
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, HeightUnitShiftActivity::class.java)
        }
    }
}
