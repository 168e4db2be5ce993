/*
 * Shows a setup screen where the user picks a height unit from a list and then moves on to the
 * welcome screen. When content is created, the presenter held in `visible` loads the height units,
 * and showUnits fills the adapter, takes the marked item as the current choice and saves it. Taps
 * in the adapter reach onUnitClick, which moves the mark and saves again. The Next button opens
 * WelcomeActivity and closes this screen.
 */
package com.tormenix.app.main.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.tormenix.app.R
import com.tormenix.app.user.view.activity.WelcomeActivity

import app.settings2.UnitData
import app.settings2.UnitListView
import app.settings2.WeightUnitPresenter

import app.base.ui.BaseFlagActivity

import adapters.UnitAdapter

import decoration.DividerDecoration

import buttonstyle.applyButtonStyle
import viewstyle.textStyle

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.sdk27.listeners.onClick
import org.jetbrains.anko.space
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

class FirstHeightUnitChooseActivity : BaseFlagActivity(), UnitListView {

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, FirstHeightUnitChooseActivity::class.java)
        }
    }

    /**
     * It is given this activity as its UnitListView.
     */
    private val visible = WeightUnitPresenter(this)

    /**
     * This is the fallback when no loaded item is marked, and showUnits then saves it as it is.
     */
    private var selectedUnit = "inch"

    override fun initView() {
        verticalLayout {
            backgroundColor = Color.WHITE
            textView {
                textStyle(25f, Color.BLACK)
                text = context.resources.getString(R.string.SetupDevice_selectedHeightUnit)
                gravity = Gravity.CENTER_HORIZONTAL
            }.lparams {
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = dip(80)
            }
            recyclerView {
                layoutManager = LinearLayoutManager(this@FirstHeightUnitChooseActivity)
                overScrollMode = View.OVER_SCROLL_NEVER
                // This is the first use of the lazy adapter, so the adapter is built here with the
                // current theme color.
                adapter = presenter
                addItemDecoration(
                    DividerDecoration.DividerBuilder()
                        .size(dip(20))
                        .color(context.resources.getColor(R.color.list_divider_color))
                        .build()
                )
            }.lparams(matchParent, dip(200)) {
                topMargin = dip(40)
            }
            // The weighted space fills the leftover height, which pushes the button toward the
            // bottom.
            space().lparams(matchParent, 0) {
                weight = 1f
            }
            button {
                applyButtonStyle(themeColor(), Color.WHITE)
                setPadding(0, 0, 0, 0)
                text = context.resources.getString(R.string.LoginAndRegister_next)
                onClick {
                    // Nothing is saved here because each load and each new pick is already saved,
                    // and finish drops this screen from the back stack.
                    startActivity(WelcomeActivity.newIntent(context))
                    finish()
                }
            }.lparams(dip(310), dip(42)) {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                bottomMargin = dip(130)
            }
        }
    }

    override fun showUnits(listData: List<UnitData>) {
        presenter.setItems(listData)
        // The unit marked in the loaded items is taken as the current choice, so a reload keeps
        // the unit picked earlier, which starts as "inch".
        listData.firstOrNull { it.isSelected }?.let { selectedUnit = it.unit }
        // The save runs on every load, even when nothing has changed.
        visible.saveHeightUnit(selectedUnit)
    }

    override fun onCreateContent() {
        visible.loadHeightUnits()
    }

    // Marks only the tapped unit as selected, ignoring taps on the current one
    fun onUnitClick(position: Int, data: UnitData) {
        // For example, with "inch" current, a tap on "cm" at position 1 marks only item 1 and
        // saves "cm", and a second tap on "cm" does nothing.
        if (selectedUnit != data.unit) {
            presenter.items.forEachIndexed { index, sunitData ->
                sunitData.isSelected = (index == position)
            }
            // Two rows change state, so the whole list is redrawn.
            presenter.notifyDataSetChanged()
            selectedUnit = data.unit
            visible.saveHeightUnit(data.unit)
        }
    }

    val presenter by lazy {
        // The callback passes (data, position), and the lambda swaps them into the order that
        // onUnitClick expects.
        UnitAdapter(this, themeColor()) { unitData: UnitData, position: Int ->
            onUnitClick(position, unitData)
        }
    }
}
