/*
 * Lets the user pick a measurement unit from a fixed-height list, then moves on to choosing a
 * height unit. UnitPresenter gets this activity as its UnitView and is started in initData, and
 * list data arrives through showUnits into the lazily built adapter. A row tap goes through
 * onUnitClick, which marks that row alone as selected, stores its 1-based unit code and passes the
 * code to presenter.saveUnit. The Next button opens FirstHeightUnitChooseActivity and finishes
 * this screen.
 */
package com.torravel.foreign.main.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.View
import com.torravel.foreign.measure.MeasureUnit
import com.torravel.foreign.other.widget.recycleview.decoration.RecyclerDecorations
import com.torravel.foreign.system.presentation.unit.UnitItem
import com.torravel.foreign.system.presentation.unit.UnitPresenter
import com.torravel.foreign.system.presentation.unit.UnitView
import com.torravel.foreign.system.view.adapter.UnitAdapter
import com.torravel.health.base.view.activity.BaseAnkoActivity
import com.torravel.health.extensions.applyTextStyle
import com.torravel.health.extensions.setupBackground
import com.dravanex.tormenix.R
import org.jetbrains.anko.*
import org.jetbrains.anko.recyclerview.v7.recyclerView

class FirstUnitChooseActivity:BaseAnkoActivity(), UnitView {

    companion object{
        fun createIntent(context:Context):Intent{
            return Intent(context,FirstUnitChooseActivity::class.java)
        }
    }

    private val presenter= UnitPresenter(this)

    /**
     * Holds the 1-based unit code (row position + 1) and starts at MeasureUnit.defaultUnit(), so
     * the row matching the default counts as already chosen before any tap.
     */
    private var selectedUnit:Int=MeasureUnit.defaultUnit()

    /**
     * Created on first access, whether from initViews or showUnits; the click lambda ignores the
     * item and forwards only the row position.
     */
    val unitAdapter by lazy {
        UnitAdapter(this,unitResources(), { item, pos ->
            onUnitClick(pos)
        })
    }

    fun onUnitClick(pos: Int) {
        // If the default is 1, tapping row 0 gives 0+1 = 1 and does nothing, while tapping row 1
        // gives 2 and goes on to redraw and save.
        if(selectedUnit!=pos+1){
            //刷新界面
            unitAdapter.items.forEachIndexed { i, unitItem ->
                unitItem.selected=i==pos//只让选中的是true,其余为false
            }
            // A full refresh is needed because two rows change their selected flag: the old one
            // and the new one.
            unitAdapter.notifyDataSetChanged()
            //保存当前设置
            selectedUnit=pos+1
            // Passes the same code just stored in selectedUnit, so later taps on this row are
            // skipped by the guard.
            presenter.saveUnit(pos+1)
        }
    }

    override fun showUnits(listData: List<UnitItem>) {
        unitAdapter.setData(listData)
    }

    override fun initViews() {
        verticalLayout {
            backgroundColor = Color.WHITE
            textView {
                applyTextStyle(25f, Color.BLACK)
                text = context.resources.getString(R.string.SetupDevice_selectedUnit)
                gravity = Gravity.CENTER_HORIZONTAL
            }.lparams {
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = dip(80)
            }
            recyclerView {
                layoutManager = LinearLayoutManager(this@FirstUnitChooseActivity)
                overScrollMode = View.OVER_SCROLL_NEVER
                adapter = unitAdapter
                addItemDecoration(RecyclerDecorations.DividerBuilder().margin(dip(20)).color(context.resources.getColor(R.color.list_divider_color)).build())
            }.lparams(matchParent, dip(200)) {
                topMargin = dip(40)
            }
            // The weighted zero-height space takes up the leftover height and pushes the button
            // down to its 130dp bottom margin.
            space().lparams(matchParent, 0) {
                weight = 1.0f
            }
            button {
                setupBackground(unitResources(), Color.WHITE)
                setPadding(0, 0, 0, 0)
                text = context.resources.getString(R.string.LoginAndRegister_next)
                onClick {
                    startActivity(FirstHeightUnitChooseActivity.createIntent(context))
                    // Finishing takes this screen off the back stack, so pressing back on the next
                    // screen does not return here.
                    finish()
                }
            }.lparams(dip(310), dip(42)) {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                bottomMargin = dip(130)
            }
        }
    }

    override fun initData() {
        presenter.start()
    }
}
