/*
 * Lets the user pick a body weight on a RulerView as the third step of account retrieval and
 * submits it in kilograms. initViews seeds the ruler with a 60 kg default converted into whichever
 * unit MeasureUnit reports. The ruler's listener then converts every value back to kilograms and
 * stores it in the weight field. The submit button saves that weight in preferences and passes it
 * to RetrievePresenter, and openNextStep opens the fourth step.
 */
package com.torravel.foreign.retrieve.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.torravel.foreign.domain.util.log.LogUtil
import com.torravel.foreign.domain.util.unit.UnitConverter
import com.torravel.foreign.domain.util.sp.SpHelper
import com.torravel.foreign.measure.MeasureUnit
import com.torravel.foreign.other.drawable.DrawableUtils
import com.torravel.foreign.retrieve.presenter.RetrieveParam
import com.torravel.foreign.retrieve.presenter.RetrievePresenter
import com.torravel.foreign.retrieve.presenter.RetrieveStepView
import com.torravel.foreign.system.view.widget.RulerView
import com.torravel.health.base.view.activity.BaseActivity
import com.dravanex.tormenix.R
import kotlinx.android.synthetic.main.retrieve_step3_activity.*

class RetrieveStepThirdActivity : BaseActivity(), View.OnClickListener, RetrieveStepView {

    // Receives this activity as its view, so results come back through RetrieveStepView methods
    // such as openNextStep.
    private val presenter = RetrievePresenter(this)
    // Set to the default in initViews, then by the ruler listener, always in kg.
    private var weight: Float = 0.toFloat()
    // Kilogram value shown on the ruler at start, and the value submitted if the ruler is never
    // moved.
    private val defaultWeight = 60f
    private val precision = 2
    private val maxWeight = 200

    override fun getContext(): Context {
        return activityContext()
    }

    override fun handleIntent(intent: Intent) {
    }

    override fun getLayoutId(): Int {
        return R.layout.retrieve_step3_activity
    }

    override fun setupButtonBackground() {
        retrieve_step3_btn.background = DrawableUtils.getButtonBackground(themeColor())
    }

    override fun initViews() {
        titleBar()!!.setTitle(getString(R.string.retrieve_account_title) + getString(R.string.retrieve_account_step_third))
        rulerView.setThemeColor(themeColor())
        rulerView.setValueColor(themeColor())
        if (defaultWeight != 0f) {
            // Each branch converts the kilogram default into the displayed unit and caps it at
            // that unit's ceiling: 150 in kg, 330 in lb, or 23.6 in the jin-based display; the 60
            // kg default stays at 60 in kg.
            if (MeasureUnit.isKg()) {
                if (defaultWeight > 150)
                    rulerView.setDefaultValue(150f)
                else
                    rulerView.setDefaultValue(defaultWeight)
            } else if (MeasureUnit.isLb()) {
                if (UnitConverter.kgToLb(defaultWeight) > 330)
                    rulerView.setDefaultValue(330f)
                else
                    rulerView.setDefaultValue(UnitConverter.kgToLb(defaultWeight))
            } else if (MeasureUnit.isSt()) {
                if (UnitConverter.jinToDisplay(UnitConverter.kgToJin(defaultWeight)) > 23.6f)
                    rulerView.setDefaultValue(23.6f)
                else
                    rulerView.setDefaultValue(UnitConverter.jinToDisplay(UnitConverter.kgToJin(defaultWeight)))
            } else {
                // For any other unit, the ruler gets 14 small partitions and shows the default
                // through kgToDisplay, with the same 23.6 cap as the st branch.
                rulerView.setSmallPartitionCount(14)
                if (UnitConverter.jinToDisplay(UnitConverter.kgToJin(defaultWeight)) > 23.6f)
                    rulerView.setDefaultValue(23.6f)
                else {
                    rulerView.setDefaultValue(UnitConverter.kgToDisplay(defaultWeight))
                }
            }
        } else {
            if (MeasureUnit.isJin()) {
                rulerView.setSmallPartitionCount(14)
            }
            rulerView.setDefaultValue(defaultWeight)
        }
        // The unit name and default are set before refresh, so the ruler redraws with both.
        rulerView.setUnit(MeasureUnit.getUnitName(activityContext()))
        rulerView.refresh()
        // Set to the kilogram default after seeding the ruler, because the ruler may hold a
        // converted value such as pounds.
        weight = defaultWeight
        rulerView.setValueChangeListener(object : RulerView.ValueChangeListener {
            // Converts the displayed value back to kilograms: lb through lbToKg, kg unchanged, and
            // any other unit through jinToKg, so weight stays in kg.
            override fun onValueChanged(value: Float) {
                if (MeasureUnit.isLb()) {
                    weight = UnitConverter.lbToKg(value)
                } else if (MeasureUnit.isKg()) {
                    weight = value
                } else {
                    weight = UnitConverter.jinToKg(value)
                }
            }
        })

        retrieve_step3_btn.setOnClickListener(this)
    }

    override fun openNextStep() {
        // Opens the fourth step through its own newIntent factory.
        launchActivity(RetrieveStepFourActivity.newIntent(this))
    }

    companion object Launcher{
        /**
         * Plain intent with no extras; handleIntent reads nothing.
         */
        fun createIntent(context:Context):Intent{
            return Intent(context,RetrieveStepThirdActivity::class.java)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.retrieve_step3_btn -> {
                val spHelper = SpHelper.getInstance()
                // Weight is stored in its Float string form, e.g. "60.0" for the default, and the
                // same string goes to the presenter.
                spHelper.getEditor().putString("KEY_USER_WEIGHT", weight.toString()).apply()
                val paramsMap = listOf(RetrieveParam("weight",weight.toString()))
                // Passes 2 as the first argument, after the 1 used by the second activity.
                presenter.submit(2, paramsMap)
            }
            else ->{
                LogUtil.log("StepSecond", "null")
            }

        }
    }


}
