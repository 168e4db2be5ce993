/*
 * First-run screen where the user picks a height unit and then moves on to WelcomeActivity.
 * initData starts UnitPresenter, which calls setUnitList with the options. The checked option
 * becomes selectedUnit and is sent back through setHeightUnit. A tap on a row reaches
 * onUnitSelected through the adapter callback. If the unit differs from the current one, it moves
 * the check mark, redraws the list and stores the new unit.
 */
package com.torravel.foreign.main.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.View
import com.torravel.foreign.other.widget.recycleview.divider.LinearItemDecoration
import com.torravel.foreign.system.presentation.unit.UnitItem
import com.torravel.foreign.system.presentation.unit.UnitPresenter
import com.torravel.foreign.system.presentation.unit.UnitView
import com.torravel.foreign.system.view.adapter.UnitAdapter
import com.torravel.foreign.user.view.activity.WelcomeActivity
import com.torravel.health.base.view.activity.BaseUnitActivity
import com.torravel.health.util.setTextStyle
import com.torravel.health.util.setThemeButtonStyle
import com.dravanex.tormenix.R
import org.jetbrains.anko.*
import org.jetbrains.anko.recyclerview.v7.recyclerView

class FirstHeightUnitChooseActivity : BaseUnitActivity(), UnitView {
    private val presenter = UnitPresenter(this)

    val unitAdapter by lazy {
        UnitAdapter(this, getThemeColor()) { data, pos ->
            onUnitSelected(pos, data)
        }
    }

    override fun initData() {
        presenter.start()
    }

    /**
     * Stays "inch" until setUnitList finds a checked item. Taps on the unit already selected are
     * ignored by comparing against this value.
     */
    private var selectedUnit = "inch"

    fun onUnitSelected(pos: Int, data: UnitItem) {
        if (selectedUnit != data.unit) {
            // The counter tracks each item's position, so only the tapped one stays checked. For
            // example, pos 1 of three items gives false, true, false.
            var ii = 0
            unitAdapter.items.forEach {
                it.setChecked(ii == pos)
                ii++
            }
            // The whole list is redrawn because two rows change their check state.
            unitAdapter.notifyDataSetChanged()
            selectedUnit = data.unit
            presenter.setHeightUnit(data.unit)
        }
    }

    override fun setUnitList(listData: List<UnitItem>) {
        unitAdapter.setItems(listData)
        // If no item is checked, selectedUnit keeps its previous value, so "inch" is stored on
        // first load.
        listData.firstOrNull { it.isChecked }?.let { selectedUnit = it.unit }
        presenter.setHeightUnit(selectedUnit)
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, FirstHeightUnitChooseActivity::class.java)
        }
    }

    override fun createLayout() {
        verticalLayout {
            backgroundColor = Color.WHITE

            textView {
                setTextStyle(25f, Color.BLACK)
                text = context.resources.getString(R.string.SetupDevice_selectedHeightUnit)
                gravity = Gravity.CENTER_HORIZONTAL
            }.lparams {
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = dip(80)
            }

            recyclerView {
                layoutManager = LinearLayoutManager(this@FirstHeightUnitChooseActivity)
                overScrollMode = View.OVER_SCROLL_NEVER
                adapter = unitAdapter

                addItemDecoration(LinearItemDecoration.DividerBuilder().setMargin(dip(20)).setColor(context.resources.getColor(R.color.list_divider_color)).build())
            }.lparams(matchParent, dip(200)){
                topMargin = dip(40)
            }

            // A zero-height space with weight 1 takes the remaining height and pushes the button
            // down.
            space().lparams(matchParent,0){
                weight = 1f
            }

            button {
                setThemeButtonStyle(getThemeColor(), Color.WHITE)
                padding = 0
                text = context.resources.getString(R.string.LoginAndRegister_next)
                onClick {
                    startActivity(WelcomeActivity.newIntent(this.context))
                    // Finishing removes this screen from the back stack.
                    this@FirstHeightUnitChooseActivity.finish()
                }
            }.lparams(dip(310), dip(42)){
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                bottomMargin = dip(130)
            }
        }
    }
}
