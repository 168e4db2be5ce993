/*
 * Lets the user record a weight reading by hand, with an optional body fat value and an optional
 * measurement time, and passes it to AddDataPresent to save. Two rulers feed the weight and fat
 * fields through their change listeners, and a time picker feeds measureTime. Two image switches
 * flip their own selected state, redraw their icons and show or hide the fat ruler or the picker
 * and date text. The record button asks the presenter to check the time, fills in the current time
 * if none was picked, and calls addData; the presenter answers through the AddDataView methods to
 * close the screen or report an error.
 */
package com.torravel.foreign.measure.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.torravel.foreign.R.id as ViewIds
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.domain.util.date.DateUtil
import com.torravel.foreign.domain.util.log.LogUtil
import com.torravel.foreign.domain.util.unit.UnitConverter
import com.torravel.foreign.measure.MeasureUnit
import com.torravel.foreign.measure.view.presenter.AddDataPresent
import com.torravel.foreign.measure.view.presenter.AddDataView
import com.torravel.foreign.measure.widget.CustomWordSpaceTextView
import com.torravel.foreign.measure.widget.picker.PickTimeView
import com.torravel.foreign.other.drawable.DrawableUtils
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.other.toast.ToastUtils
import com.torravel.foreign.system.view.widget.RulerView
import com.torravel.foreign.user.data.CurrentUserProvider
import com.dravanex.tormenix.R
import java.util.Calendar
import java.util.Date

/**
 * Implements AddDataView so the presenter can call back to close the screen, show the same-time
 * message or restyle the record button.
 */
class AddDataActivity : BaseActivity(), AddDataView {

    /**
     * Held in kg whatever unit the ruler shows; 0 until initWeightRuler sets the default.
     */
    private var weight: Float = 0.toFloat()
    /**
     * Stays 0 until the fat switch is opened or the fat ruler moves, so a closed switch saves 0.
     */
    private var fat: Float = 0.toFloat()
    /**
     * Last value taken from the fat ruler, kept so that reopening the switch restores it; 0 for a
     * user aged 10 or less.
     */
    private var fatRulerValue: Float = 0.toFloat()
    /**
     * 0 means no time has been picked; the record button replaces 0 with the time of the tap.
     */
    private var measureTime: Long = 0

    /**
     * Built on first use, with this activity as its view.
     */
    val present: AddDataPresent by lazy {
        AddDataPresent(this)
    }

    override fun getContext(): Context {
        return this
    }

    override fun handleIntent(intent: Intent) {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_data
    }

    override fun initViews() {
        // Throws if the base class has not set titleBar.
        titleBar!!.setCaption(getString(R.string.detection_manually))
        updateFatView()
        findViewById<ImageView>(ViewIds.fatSwitch).setOnClickListener {
            // The selected state is the switch's only state; updateFatView reads it to choose the
            // icon and the ruler's visibility.
            findViewById<ImageView>(ViewIds.fatSwitch).isSelected = !findViewById<ImageView>(ViewIds.fatSwitch).isSelected
            updateFatView()
            // Closing the switch clears fat; opening it takes the value the fat ruler shows.
            fat = if (findViewById<ImageView>(ViewIds.fatSwitch).isSelected) fatRulerValue else 0f
        }
        updateDateView()
        findViewById<ImageView>(ViewIds.dateSwitch).setOnClickListener {
            findViewById<ImageView>(ViewIds.dateSwitch).isSelected = !findViewById<ImageView>(ViewIds.dateSwitch).isSelected
            updateDateView()
            // Both opening and closing reset measureTime to now, so closing the switch drops any
            // time picked on the picker.
            measureTime = Date().time
            updateDateText(measureTime)
        }
        initWeightRuler()
        initFatRuler()
        initDatePicker()
        findViewById<Button>(ViewIds.recodeBtn).setOnClickListener {
            //先校验记录时间再保存
            if (present.isValidTime(measureTime)) {
                // isValidTime sees measureTime before this step, so an unpicked time reaches the
                // presenter as 0.
                if (measureTime == 0L) {
                    measureTime = Date().time
                }
                // Weight is always in kg here, and fat is 0 whenever the fat switch is closed.
                present.addData(weight, fat, measureTime)
            } else {
                ToastUtils.showMessage(this, getString(R.string.text_error_measure_time))
            }
        }
    }

    //體脂的開關
    private fun updateFatView() {
        // Selected shows the close icon and unselected the open icon, both tinted with themeColor;
        // the fat ruler is visible only while selected.
        val openBitmap = ImageUtils.tintBitmap(BitmapFactory.decodeResource(resources, R.drawable.add_fat_open), themeColor)
        val closeBitmap = ImageUtils.tintBitmap(BitmapFactory.decodeResource(resources, R.drawable.add_fat_close), themeColor)
        if (findViewById<ImageView>(ViewIds.fatSwitch).isSelected) {
            findViewById<ImageView>(ViewIds.fatSwitch).setImageBitmap(closeBitmap)
        } else findViewById<ImageView>(ViewIds.fatSwitch).setImageBitmap(openBitmap)
        findViewById<RulerView>(ViewIds.fatRulerView).visibility = if (findViewById<ImageView>(ViewIds.fatSwitch).isSelected) View.VISIBLE else View.GONE
    }


    //時間的開關
    private fun updateDateView() {
        val openBitmap = ImageUtils.tintBitmap(BitmapFactory.decodeResource(resources, R.drawable.add_fat_open), themeColor)
        val closeBitmap = ImageUtils.tintBitmap(BitmapFactory.decodeResource(resources, R.drawable.add_fat_close), themeColor)
        if (findViewById<ImageView>(ViewIds.dateSwitch).isSelected) {
            findViewById<ImageView>(ViewIds.dateSwitch).setImageBitmap(closeBitmap)
        } else findViewById<ImageView>(ViewIds.dateSwitch).setImageBitmap(openBitmap)
        // The picker and the date text are visible only while the date switch is selected.
        findViewById<PickTimeView>(ViewIds.date_picker).visibility = if (findViewById<ImageView>(ViewIds.dateSwitch).isSelected) View.VISIBLE else View.GONE
        findViewById<CustomWordSpaceTextView>(ViewIds.date_tv).visibility = if (findViewById<ImageView>(ViewIds.dateSwitch).isSelected) View.VISIBLE else View.GONE
    }

     override fun updateRecordButton() {
        val button = findViewById<Button>(ViewIds.recodeBtn)
        // Called by the presenter; the background is rebuilt from themeColor.
        button.background = DrawableUtils.createButtonBackground(themeColor)
    }

     override fun closeScreen() {
        finish()
    }

     override fun showSameTimeError() {
        // Called by the presenter; shows the text_same_time_measure message.
        ToastUtils.showMessageRes(this, R.string.text_same_time_measure)
    }


    //时间日期
    private fun initDatePicker() {
        findViewById<PickTimeView>(ViewIds.date_picker).setViewType(2)
        val cal = Calendar.getInstance()
        // b is the moment the screen is set up; it seeds the picker and the date text, but
        // measureTime stays 0 until the picker changes or the date switch is toggled.
        val b = cal.timeInMillis
        findViewById<PickTimeView>(ViewIds.date_picker).setTimeMillis(b)
        updateDateText(b)
        findViewById<PickTimeView>(ViewIds.date_picker).setOnSelectedChangeListener { view, timeMillis ->
            measureTime = timeMillis
            // Logs the picked time, the start time and whether the pick is later than the start.
            LogUtil.debug("initDatePicker", "" + measureTime + "----" + b + "-----" + (measureTime > b))
            updateDateText(timeMillis)

        }
    }

    private fun updateDateText(l: Long) {
        // The colour is set again on every call, so the text always follows themeColor.
        findViewById<CustomWordSpaceTextView>(ViewIds.date_tv).setTextColor(themeColor)
        //设置时间显示
        var strs = DateUtil.dateToString(Date(l), "yyyy-MM-dd HH:mm")
        var time = strs.substring(5, 10)
        var time2 = strs.substring(strs.length - 5, strs.length)
        time.split("-")
        // The text shown comes only from DateUtil.toDisplayString.
        findViewById<CustomWordSpaceTextView>(ViewIds.date_tv).text = DateUtil.toDisplayString(Date(l))

    }

    private fun initFatRuler() {
        // Throws if userManager has no current user.
        val user = userManager.getCurrentUser()!!
        var value: Float = 25.0f
        // Gender 1 gets a default of 25, any other value gets 30.
        if (user.gender != 1) value = 30.0f
        findViewById<RulerView>(ViewIds.fatRulerView).setThemeColor(themeColor)
        findViewById<RulerView>(ViewIds.fatRulerView).setIsWeightUnit(false)
        findViewById<RulerView>(ViewIds.fatRulerView).setValueColor(themeColor)
        // The ruler spans 5 to 70.
        findViewById<RulerView>(ViewIds.fatRulerView).setStartValue(5)
        findViewById<RulerView>(ViewIds.fatRulerView).setEndValue(70)
        if (value != 0.0f) {
            findViewById<RulerView>(ViewIds.fatRulerView).setDefaultValue(value)
        }
        findViewById<RulerView>(ViewIds.fatRulerView).setUnit(MeasureUnit.getUnitText(4, unit))

        findViewById<RulerView>(ViewIds.fatRulerView).refresh()
        // For a user aged 8, fatRulerValue starts at 0, so opening the switch sets fat to 0 rather
        // than the ruler's default.
        fatRulerValue = if (DateUtil.getAge(CurrentUserProvider.getCurrentUser()!!.birthday) > 10) value else 0f
        findViewById<RulerView>(ViewIds.fatRulerView).setValueChangeListener { currentValue ->
            //年龄不大于10时体脂记为0
            val userInfo = CurrentUserProvider.getCurrentUser()!!
            if (DateUtil.getAge(userInfo.birthday) > 10) {
                fat = currentValue
            } else {
                fat = 0f
            }
            // Keeps the last ruler value, so closing the switch (fat set to 0) and reopening it
            // restores this value.
            fatRulerValue = fat
        }
    }

    private fun initWeightRuler() {
        val user = userManager.getCurrentUser()!!
        // The default is in kg: 60 for gender 1, 50 for any other value.
        var value: Float = 60.0f
        if (user.gender != 1) value = 50.0f
        val startValue: Int
        var endValue = 180
        findViewById<RulerView>(ViewIds.weightRulerView).setThemeColor(themeColor)
        findViewById<RulerView>(ViewIds.weightRulerView).setValueColor(themeColor)
        if (value != 0.0f) {
            // In kg the range is 5 to 180 and the default is capped at 150.
            if (MeasureUnit.isKgUnit()) {
                //kg
                if (value > 150) {
                    findViewById<RulerView>(ViewIds.weightRulerView).setDefaultValue(150.0f)
                } else {
                    findViewById<RulerView>(ViewIds.weightRulerView).setDefaultValue(value)
                }
                startValue = 5
            } else {
                if (MeasureUnit.isJinUnit()) {
                    //kin
                    startValue = UnitConverter.kgToJin(5f).toInt()
                    endValue = UnitConverter.kgToJin(180f).toInt()
                    if (UnitConverter.kgToJin(value) > 330) {
                        findViewById<RulerView>(ViewIds.weightRulerView).setDefaultValue(330f)
                    } else {
                        findViewById<RulerView>(ViewIds.weightRulerView).setDefaultValue(UnitConverter.kgToJin(value))
                    }
                } else {
                    //lb
                    startValue = UnitConverter.kgToLb(5f).toInt()
                    endValue = UnitConverter.kgToLb(180f).toInt()
                    findViewById<RulerView>(ViewIds.weightRulerView).setSmallPartitionCount(14)

                    if (UnitConverter.kgToJin(value) > 330) {
                        findViewById<RulerView>(ViewIds.weightRulerView).setDefaultValue(UnitConverter.stToLb(23.571428f))
                    } else {
                        findViewById<RulerView>(ViewIds.weightRulerView).setDefaultValue(UnitConverter.kgToLb(value))
                    }
                }
            }
        } else {
            //st/lb
            if (MeasureUnit.isStLbUnit()) {
                findViewById<RulerView>(ViewIds.weightRulerView).setSmallPartitionCount(14)
            }
            findViewById<RulerView>(ViewIds.weightRulerView).setDefaultValue(value)
            startValue = 5
        }
        findViewById<RulerView>(ViewIds.weightRulerView).setStartValue(startValue)
        findViewById<RulerView>(ViewIds.weightRulerView).setEndValue(endValue)
        findViewById<RulerView>(ViewIds.weightRulerView).setUnit(MeasureUnit.getWeightUnitText(unit))
        findViewById<RulerView>(ViewIds.weightRulerView).refresh()
        // Set in kg even when the ruler shows jin or lb, so saving before the ruler moves stores
        // the kg default.
        weight = value
        // The ruler reports values in the display unit; they are converted back so weight is
        // always held in kg. Weight starts at the default the ruler shows and then follows the
        // ruler.
        findViewById<RulerView>(ViewIds.weightRulerView).setValueChangeListener { currentValue ->
            if (MeasureUnit.isJinUnit()) {
                //kin
                weight = UnitConverter.jinToKg(currentValue)
            } else {
                if (MeasureUnit.isKgUnit()) {
                    //kg
                    weight = currentValue
                } else {
                    //lb
                    weight = UnitConverter.lbToKg(currentValue)
                }
            }
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            // An explicit Intent with no extras.
            return Intent(context, AddDataActivity::class.java)
        }
    }
}
