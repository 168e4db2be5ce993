/*
 * Collects the user's weight on the third retrieval step with a ruler view and submits it to
 * RetrievePresenter as step 2. initView starts the ruler at maxWeight and registers a listener
 * that converts each ruler value from the unit chosen in UnitSettings into kilograms, which it
 * stores in weight. The submit button saves weight in SpStore under KEY_USER_WEIGHT and sends it
 * through the presenter. toNextStep opens the fourth step.
 */
package com.tormenix.app.retrieve.activity

import drawable.DrawableUtils
import android.content.Context
import android.content.Intent
import android.view.View
import activity.BaseBindingActivity
import collection.CollectionUtils
import com.tormenix.app.R
import units.UnitConverter
import databinding.RetrieveStep3Binding
import logging.LogUtils
import presenter.RequestParam
import presenter.RetrievePresenter
import presenter.RetrieveView
import settings.UnitSettings
import prefs.SpStore

class RetrieveStepThirdActivity : BaseBindingActivity<RetrieveStep3Binding>(),View.OnClickListener,
    RetrieveView {
    // A screen used before signing in.
    override val requiresLogin get() = false

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, RetrieveStepThirdActivity::class.java)
    }

    private val presenter : RetrievePresenter = RetrievePresenter(this)
    /**
     * Always kilograms. It is set from the ruler's initial value and then follows its changes.
     */
    private var weight : Float = 0f
    /**
     * Used only as the ruler's starting value, which is 60 kg.
     */
    private val maxWeight : Float = 60.0f
    private val stepSize : Int = 2
    private val rulerMax : Int = 200

    override fun initTheme() {
        binding?.retrieveStep3Btn?.background =
            DrawableUtils.createBackground(themeColor())
    }

    override fun initView() {
        titleBar!!.setTitle(getString(R.string.retrieve_account_title) + getString(R.string.retrieve_account_step_third))

        binding?.rulerView?.setThemeColor(themeColor())
        binding?.rulerView?.setValueColor(themeColor())
        binding?.rulerView?.setInitialValue(maxWeight)
        // setInitialValue takes kilograms, so the value shown is maxWeight kg in any unit.
        weight = maxWeight
        binding?.rulerView?.setUnit(UnitSettings.getWeightUnitText(getContext()))

        // 刻度
        binding?.rulerView?.updateScrollBounds()
        // Pounds and stones are converted to kilograms, and kilograms pass through unchanged. Any
        // unit that is neither pounds nor kilograms is treated as stones. If the ruler is never
        // moved, weight stays at 60 kg.
        binding?.rulerView?.setValueChangeListener { value ->
            weight = if (UnitSettings.isLbUnit()) {
                UnitConverter.lbToKg(value)
            } else if (UnitSettings.isKgUnit()) {
                value
            } else {
                UnitConverter.stToKg(value)
            }
        }

        binding?.retrieveStep3Btn?.setOnClickListener(this)
    }

    override fun setupContentView() {
        val binding = RetrieveStep3Binding.inflate(layoutInflater)
        setContentView(binding.root)
        setBinding(binding)
    }

    override fun getLayoutId(): Int = R.layout.retrieve_step3_activity

    override fun onClick(view: View?) {
        val id = view?.id
        when {
            id == R.id.retrieve_step3_btn -> {
                // The weight is stored and sent in the Float's string form, for example "60.0" for
                // an untouched ruler. It is saved before submit is called, whatever the submission
                // leads to.
                SpStore.getInstance().edit()
                    .putString("KEY_USER_WEIGHT", weight.toString())
                    .apply()
                // Step number 2 marks this as the weight step for the presenter; the second step
                // submits 1.
                presenter.submit(2, CollectionUtils.singletonList(RequestParam("weight", "" + weight)))
            }
            else -> {
                LogUtils.d("StepSecond", "null")
            }
        }
    }

    override fun toNextStep() {
        launchActivity(RetrieveStepFourActivity.newIntent(this))
    }

    override fun getViewContext(): Context = getContext()
}
