/*
 * Shows a first-run screen where the user picks a weight unit from a list, then moves on to the
 * height-unit screen. The activity hands itself to WeightUnitPresenter as its UnitListView.
 * onCreateContent asks the presenter to load data, and the list comes back through showUnits into
 * the adapter. A tap on a row goes from the adapter's callback to onUnitSelected, which updates
 * the row marks and saves the choice through the same presenter.
 */
package com.tormenix.app.main.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.BaseFlagActivity
import com.tormenix.app.R
import decoration.DividerDecoration
import org.jetbrains.anko.*
import org.jetbrains.anko.recyclerview.v7.recyclerView
import adapters.UnitAdapter
import unitprefs.UnitDefaults
import app.settings2.UnitData
import app.settings2.UnitListView
import app.settings2.WeightUnitPresenter
import viewstyle.fill
import viewstyle.textStyle

class FirstUnitChooseActivity : BaseFlagActivity(), UnitListView {
    override fun initView() {
        verticalLayout {
            backgroundColor = Color.WHITE
            textView {
                textStyle(25f, Color.BLACK)
                text = this.context.resources.getString(R.string.SetupDevice_selectedUnit)
                gravity = Gravity.CENTER_HORIZONTAL
            }.lparams {
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = dip(80)
            }
            recyclerView {
                layoutManager = LinearLayoutManager(this@FirstUnitChooseActivity)
                overScrollMode = View.OVER_SCROLL_NEVER
                adapter = this@FirstUnitChooseActivity.adapter
                addItemDecoration(DividerDecoration.DividerBuilder()
                    .size(dip(20))
                    .color(context.resources.getColor(R.color.list_divider_color))
                    .build())
            }.lparams(matchParent, dip(200)) {
                topMargin = dip(40)
            }

            // The weighted zero-height space takes up the leftover height, which pushes the Next
            // button toward the bottom.
            space {}.lparams(matchParent, 0) {
                weight = 1f
            }

            button {
                fill(themeColor(), Color.WHITE)
                setPadding(0, 0, 0, 0)
                text = this.context.resources.getString(R.string.LoginAndRegister_next)
                // The unit is already saved on each tap, so Next only opens the height screen and
                // finishes this one, taking it off the back stack.
                onClick {
                    startActivity(FirstHeightUnitChooseActivity.newIntent(this.context))
                    this@FirstUnitChooseActivity.finish()
                }
            }.lparams(dip(310), dip(42)) {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                bottomMargin = dip(130)
            }
        }
    }

    private val stepper = WeightUnitPresenter(this)
    private var selectedIndex = UnitDefaults.defaultIndex()
    /**
     * Lazy, so the adapter and its themeColor() call are built on first access rather than at
     * construction; the click callback ignores the row data and passes only the zero-based index.
     */
    val adapter: UnitAdapter by lazy {
        UnitAdapter(this, themeColor()) { data, index ->
            onUnitSelected(index)
        }
    }

    fun onUnitSelected(index: Int) {
        // selectedIndex is kept one-based
        if (selectedIndex != index + 1) {
            adapter.units().forEachIndexed { i, unit ->
                unit.select(i == index)
            }
            adapter.notifyUnitsChanged()

            selectedIndex = index + 1
            stepper.saveWeightUnit(selectedIndex)
        }
    }

    override fun onCreateContent() {
        stepper.loadData()
    }

    override fun showUnits(listData: List<UnitData>) {
        adapter.setUnits(listData)
    }

    companion object {
        fun newIntent(context: Context) = Intent(context,  FirstUnitChooseActivity::class.java)
    }
}
