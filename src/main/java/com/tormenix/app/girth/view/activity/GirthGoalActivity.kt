/*
 * Screen for choosing a girth goal type and its target value. A horizontal list of goal types sets
 * goalType, and each selection calls loadGoal. loadGoal reads the stored value from the presenter
 * and shows either the ratio ruler or the girth ruler with that value. Ruler callbacks change
 * currentValue and the label only while a drag is active, so programmatic ruler setup is ignored.
 * The confirm button sends goalType, currentValue and a unit flag to saveGoal, and the presenter
 * answers through the toast methods at the end.
 */
package com.tormenix.app.girth.view.activity

import drawable.DrawableUtils
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.activity.BasePresenterActivity
import app.girth.placeholder.GirthGoalPresenter
import app.girth.placeholder.GirthGoalView
import com.tormenix.app.R
import com.tormenix.app.system.view.widget.FloatRulerView
import com.tormenix.app.system.view.widget.GirthValueRulerView
import units.UnitConverter
import settings.UnitSettings
import indexitem.GirthIndexItem
import indexadapter.GirthIndexAdapter
import toast.ToastUtils
import girthhelper.GirthHelper
import adapter.DelegateAdapter

class GirthGoalActivity : BasePresenterActivity<GirthGoalPresenter, GirthGoalView>(), GirthGoalView {

    companion object {
        /**
         * Only delegates to newIntent; it builds the intent and starts nothing.
         */
        fun newInstance(context: Context): Intent = newIntent(context)

        fun newIntent(context: Context): Intent =
            Intent(context, GirthGoalActivity::class.java)
    }

    lateinit var girthGoalRv: RecyclerView
    lateinit var girthGoalValue: TextView
    lateinit var girthGoalRulerView: GirthValueRulerView
    lateinit var whrGirthGoalRulerView: FloatRulerView
    lateinit var sureBtn: Button
    private lateinit var indexRlyAdapter: DelegateAdapter<GirthIndexItem>

    /**
     * Read once on first access, so a unit change made elsewhere is not seen by this instance.
     */
    private val unit: String by lazy {
        UnitSettings.getGirthUnit()
    }

    /**
     * Value passed to saveGoal. loadGoal sets it from the stored goal, and drag callbacks replace
     * it, so saving without dragging stores the loaded value unchanged.
     */
    private var currentValue: Float = 0f
    /**
     * True only while a ruler reports an active slide, so value callbacks from initValues or setUnitAndDefault do not
     * overwrite currentValue or the label.
     */
    private var isUserSliding: Boolean = false
    /**
     * Stays 0 until a list item is picked, so the first loadGoal in setupPickers uses type 0. The
     * adapter reads this field for every row instead of keeping its own selection.
     */
    var goalType: Int = 0

    override fun initView() {
        // Inflated with no parent and then set as the whole content view; titleBar is assigned to
        // an inherited field.
        val contentView = LayoutInflater.from(this).inflate(R.layout.activity_girth_goal, null)
        titleBar = contentView.findViewById(R.id.titleBar)
        girthGoalRv = contentView.findViewById(R.id.girth_goal_Rv)
        girthGoalValue = contentView.findViewById(R.id.girth_goal_value)
        girthGoalRulerView = contentView.findViewById(R.id.girth_goal_rulerview)
        whrGirthGoalRulerView = contentView.findViewById(R.id.whr_girth_goal_rulerview)
        sureBtn = contentView.findViewById(R.id.sureBtn)
        setContentView(contentView)
        sureBtn.background = DrawableUtils.createBackground(themeColor())
    }

    override fun initData() {
        titleBar.titleTv.text = resources.getString(R.string.goal_set)
        titleBar.setLeftListener { finish() }
        setupPickers()
        sureBtn.setOnClickListener {
            // Any unit other than "cm" counts as imperial, so the flag is 1 for them and 0 for cm.
            val isImperial = unit != "cm"
            createPresenter().saveGoal(goalType, currentValue, if (isImperial) 1 else 0)
        }
    }

    private fun setupPickers() {
        indexRlyAdapter = DelegateAdapter<GirthIndexItem>(
            emptyList(),
            binderFactory = {
                GirthIndexAdapter(
                    themeColor = themeColor(),
                    listener = object : GirthIndexAdapter.Listener {
                        // Every position gets the same shared goalType, so rows can compare it
                        // with their own item.
                        override fun getGoalType(position: Int): Int = goalType
                        override fun onItemSelected(item: GirthIndexItem, position: Int) {
                            goalType = item.type
                            // loadGoal also calls notifyDataSetChanged, which redraws the rows
                            // against the new goalType.
                            loadGoal()
                        }
                    }
                )
            }
        )
        girthGoalRv.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The items are set before the adapter is attached, so the first layout already has
            // the full list.
            indexRlyAdapter.setItems(GirthHelper.build(context, true))
            adapter = indexRlyAdapter
        }
        loadGoal()

        girthGoalRulerView.setValueChangeListener(object : GirthValueRulerView.ValueChangeListener {
            override fun onValueChanged(value: Double) {
                if (isUserSliding) {
                    // cm keeps one decimal place and other units keep two, matching
                    // showGirthRuler.
                    val text = if (unit == "cm") UnitConverter.getPrecisionShow(value, 1) else UnitConverter.getPrecisionShow(value, 2)
                    currentValue = value.toFloat()
                    girthGoalValue.text = GirthHelper.buildValueWithUnit(text, unit, 20, 20)
                }
            }

            override fun onDragging(isSliding: Boolean) {
                // Both rulers write this one flag, and only the visible ruler can be dragged.
                isUserSliding = isSliding
            }
        })

        whrGirthGoalRulerView.setValueChangeListener(object : FloatRulerView.ValueChangeListener {
            override fun onValueChanged(value: Double) {
                if (isUserSliding) {
                    val text = UnitConverter.getPrecisionShow(value, 2)
                    currentValue = value.toFloat()
                    // Waist-to-hip ratio is unitless, so an empty unit is passed to the label.
                    girthGoalValue.text = GirthHelper.buildValueWithUnit(text, "", 20, 20)
                }
            }

            override fun onDragging(isSliding: Boolean) {
                isUserSliding = isSliding
            }
        })
    }

    private fun showFloatRuler(value: Float) {
        // Reset first so the initValues below is not treated as a user drag.
        isUserSliding = false
        val str = UnitConverter.getPrecisionShow(value.toDouble(), 2)
        // The label is set directly here because the value callback is suppressed during setup.
        girthGoalValue.text = GirthHelper.buildValueWithUnit(str, "", 20, 20)
        girthGoalRulerView.visibility = View.GONE
        whrGirthGoalRulerView.visibility = View.VISIBLE
        whrGirthGoalRulerView.initValues(value)
        whrGirthGoalRulerView.setThemeColor(themeColor())
        whrGirthGoalRulerView.setCanSlide(true)
        whrGirthGoalRulerView.setUnit("")
        whrGirthGoalRulerView.updateOffsets()
    }

    private fun loadGoal() {
        indexRlyAdapter.notifyDataSetChanged()
        // createPresenter returns a new presenter on each call, so this lookup and the save use
        // separate instances.
        val value = createPresenter().getGoalValue(unit, goalType)
        currentValue = value
        // 类型 12 使用腰臀比标尺
        if (goalType == 12) {
            showFloatRuler(value)
        } else {
            showGirthRuler(value)
        }
    }

    /**
     * Girth counterpart of showFloatRuler, using unit-dependent precision and setUnitAndDefault
     * instead of initValues.
     */
    fun showGirthRuler(value: Float) {
        // Reset first so the setUnitAndDefault below is not treated as a user drag.
        isUserSliding = false
        val unit = this.unit
        val str = if (unit == "cm") UnitConverter.getPrecisionShow(value.toDouble(), 1) else UnitConverter.getPrecisionShow(value.toDouble(), 2)
        girthGoalValue.text = GirthHelper.buildValueWithUnit(str, unit, 20, 20)
        girthGoalRulerView.visibility = View.VISIBLE
        whrGirthGoalRulerView.visibility = View.GONE
        // The value and unit go in together before the unit is set again and offsets are
        // recalculated.
        girthGoalRulerView.setUnitAndDefault(value, unit)
        girthGoalRulerView.setThemeColor(themeColor())
        girthGoalRulerView.setCanSlide(true)
        girthGoalRulerView.setUnit(unit)
        girthGoalRulerView.recalculateOffsets()
    }

    /**
     * Presenter callbacks through GirthGoalView; each of the three only shows a toast and leaves
     * the rulers and currentValue unchanged.
     */
    override fun showEmptyState() {
        ToastUtils.showToast(this, getString(R.string.plz_init_girth_info))
    }

    override fun onGoalSaved() {
        ToastUtils.showToast(this, getString(R.string.set_goal_success))
    }

    override fun showUnchangedGoal() {
        ToastUtils.showToast(this, getString(R.string.plz_reselect_girth_target))
    }

    override fun createPresenter(): GirthGoalPresenter {
        return GirthGoalPresenter(this)
    }
}
