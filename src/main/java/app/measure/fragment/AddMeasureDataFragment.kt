/*
 * Screen for adding a weight record by hand, with optional body fat and measurement time.
 * createView binds the views and then calls setupViews. setupViews loads the current user's latest
 * weight record and latest valid record, seeds the rulers from them, and wires the switches,
 * rulers and date picker to three fields: weightValue, fatValue and measureTimeMillis. Those
 * fields hold the form state until the record button passes them to the presenter, which checks
 * the time and saves. closePage then broadcasts a close intent and finishes the host activity.
 */
package app.measure.fragment

import drawable.DrawableUtils
import addmeasure.AddMeasureDataPresenter
import addmeasure.AddMeasureDataView
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import broadcast.LocalBroadcaster
import com.tormenix.app.R
import com.tormenix.app.base.BaseFragment
import com.tormenix.app.measure.widget.CustomWordSpaceTextView
import com.tormenix.app.measure.widget.picker.PickTimeView
import com.tormenix.app.other.image.ImageUtils
import com.tormenix.app.system.view.widget.RulerView
import units.UnitConverter
import units.WeightUtils
import java.util.Calendar
import java.util.Date
import utils.LocaleUtils
import logging.LogUtils
import com.tormenix.app.domain.measure.MeasuredData
import repository.MeasuredDataRepository
import toast.ToastUtils
import helper.UnitHelper
import app.account.UserManager

class AddMeasureDataFragment : BaseFragment<AddMeasureDataPresenter, AddMeasureDataView>(), AddMeasureDataView {

    /**
     * Latest weight record of the current user; its weight, when above zero, is the weight ruler's
     * start value.
     */
    private var initData: MeasuredData? = null
    /**
     * Latest valid record; its body fat seeds the fat ruler, and when it is null the fat switch
     * starts selected.
     */
    private var validData: MeasuredData? = null

    lateinit var recordButton: Button
    lateinit var fatSwitch: ImageView
    lateinit var weightRulerView: RulerView
    lateinit var fatRulerView: RulerView
    lateinit var dateSwitch: ImageView
    lateinit var dateText: CustomWordSpaceTextView
    lateinit var datePicker: PickTimeView

    /**
     * Weight in kg as last reported by the ruler, seeded with the ruler's start value.
     */
    private var weightValue: Float = 0.toFloat()
    /**
     * Zero means no time has been chosen yet; the record button then uses the current time.
     */
    private var measureTimeMillis: Long = 0
    /**
     * Stays 0 until the fat ruler reports a value, and is reset to 0 on every fat switch toggle.
     */
    private var fatValue: Float = 0.toFloat()

    private fun initDatePicker() {
        datePicker.setViewType(2)
        // The picker starts at the current time, but measureTimeMillis stays unchanged until a
        // selection or a date switch toggle.
        val currTime = Calendar.getInstance().getTimeInMillis()
        datePicker.setTimeMillis(currTime)
        datePicker.setTimeOffset(2)
        updateDateText(currTime)
        datePicker.setOnSelectedChangeListener { view, time ->
            // keep the seconds part of the current measure time, take the minutes from the picker
            val min = time / (1000 * 60) * (1000 * 60)
            // Example: a picked time of 125000 ms truncates to 120000; with a previous measure
            // time of 61500 ms the kept remainder is 1500, giving 121500. From a measure time of 0
            // the result is the whole minute.
            measureTimeMillis = min + measureTimeMillis % (1000 * 60)
            LogUtils.d("initDatePicker", "$measureTimeMillis----$currTime-----${measureTimeMillis > currTime}")
            updateDateText(time)
        }
    }

    private fun updateDateText(currTime: Long) {
        // The text is recolored with the theme color on every update.
        dateText.setTextColor(getThemeColor())
        val time = LocaleUtils.formatDate(Date(currTime), "yyyy-MM-dd HH:mm")
        val monthDay = time.substring(5, 10)
        time.substring(time.length - 5, time.length)
        monthDay.split("-")
        dateText.setText(LocaleUtils.formatDisplayDate(Date(currTime)))
    }

    private fun initFatRuler() {
        // Falls back to 25 when there is no valid record or its body fat is not above zero; the
        // ruler spans 5 to 75.
        val fatInitValue = if (validData != null && validData!!.bodyfat > 0)
            validData!!.bodyfat
        else
            25f
        fatRulerView.setThemeColor(getThemeColor())
        fatRulerView.setIsWeightUnit(false)
        fatRulerView.setValueColor(getThemeColor())
        fatRulerView.setStartValue(5f)
        fatRulerView.setEndValue(75f)
        if (fatInitValue != 0f) {
            // 有体脂数据
            fatRulerView.setDefaultValue(fatInitValue)
        }
        // unit type 4: body fat
        fatRulerView.setUnit(UnitHelper.getUnitLabel(4, context))
        fatRulerView.updateScrollBounds()
        fatRulerView.setValueChangeListener {result ->
            if (LocaleUtils.getAge(UserManager.getCurrentUser()!!.birthday) <= 10) {
                fatValue = 0f
            } else {
                fatValue = result
            }
        }
    }

    private fun initWeightRuler() {
        // Falls back to 60 when there is no weight record or its weight is not above zero.
        val weightInitValue = if (initData != null && initData!!.weight > 0)
            initData!!.weight
        else
            60f
        weightRulerView.setThemeColor(getThemeColor())
        weightRulerView.setValueColor(getThemeColor())
        weightRulerView.setInitialValue(weightInitValue)
        // Saved as it is until the ruler reports another value.
        weightValue = weightInitValue
        weightRulerView.setUnit(UnitHelper.getWeightUnitLabel(context))
        weightRulerView.updateScrollBounds()
        // The weight is stored in kg: kg is rounded to one decimal, and the pounds or stones the
        // ruler shows are converted back to kg.
        weightRulerView.setValueChangeListener {result ->
            if (UnitHelper.isKgUnit()) {
                this.weightValue = WeightUtils.roundToOneDecimal(result)
            } else if (UnitHelper.isLbUnit()) {
                this.weightValue = UnitConverter.lbToKg(result)
            } else {
                this.weightValue = UnitConverter.stToKg(result)
            }
        }
    }

    override fun getPresenter(): AddMeasureDataPresenter {
        return AddMeasureDataPresenter(this)
    }

    override fun showProgress() {
        // The progress callback is answered with a toast message only.
        ToastUtils.showToast(context, R.string.text_same_time_measure)
    }

    override fun closePage() {
        // Local receivers get the action initial_data_close before the page goes away; if the
        // context is not an Activity, nothing is finished.
        LocalBroadcaster.getInstance(context).sendBroadcast(Intent("initial_data_close"))
        (context as? Activity)?.finish()
    }

    companion object {

        fun newInstance(): AddMeasureDataFragment {
            return AddMeasureDataFragment()
        }
    }

    private fun updateFatSwitch() {
        // Both images are decoded and recolored on every call, with every pixel except white
        // repainted in the theme color; a selected switch shows the close image and makes the fat
        // ruler visible.
        var dayuanbtnBitmap = BitmapFactory.decodeResource(resources, R.drawable.add_fat_open)
        var tempdayuanbtnBitmap = ImageUtils.replaceColorPixExceptWhite(dayuanbtnBitmap, getThemeColor())
        var datuonbtnBitmap = BitmapFactory.decodeResource(resources, R.drawable.add_fat_close)
        var tempdatuonbtnBitmap = ImageUtils.replaceColorPixExceptWhite(datuonbtnBitmap, getThemeColor())
        if (fatSwitch.isSelected) {
            fatSwitch.setImageBitmap(tempdatuonbtnBitmap)
        } else {
            fatSwitch.setImageBitmap(tempdayuanbtnBitmap)
        }
        fatRulerView.setVisibility(if (fatSwitch.isSelected) View.VISIBLE else View.GONE)
    }

    private fun updateDateSwitch() {
        // Uses the same two images as the fat switch; when selected, the date picker and date text
        // are shown, otherwise both are gone.
        var dayuanbtnBitmap = BitmapFactory.decodeResource(resources, R.drawable.add_fat_open)
        var tempdayuanbtnBitmap = ImageUtils.replaceColorPixExceptWhite(dayuanbtnBitmap, getThemeColor())
        var datuonbtnBitmap = BitmapFactory.decodeResource(resources, R.drawable.add_fat_close)
        var tempdatuonbtnBitmap = ImageUtils.replaceColorPixExceptWhite(datuonbtnBitmap, getThemeColor())
        if (dateSwitch.isSelected) {
            dateSwitch.setImageBitmap(tempdatuonbtnBitmap)
        } else {
            dateSwitch.setImageBitmap(tempdayuanbtnBitmap)
        }
        datePicker.setVisibility(if (dateSwitch.isSelected) View.VISIBLE else View.GONE)
        dateText.setVisibility(if (dateSwitch.isSelected) View.VISIBLE else View.GONE)
    }

    override fun createView(context: Context, inflater: LayoutInflater): View {
        // Inflated without a parent; every lateinit view must be bound here before setupViews,
        // because the helpers it calls read them.
        val contentView = LayoutInflater.from(context).inflate(R.layout.fragment_add_measruedata, null, false)
        recordButton = contentView.findViewById(R.id.recodeBtn)
        fatSwitch = contentView.findViewById(R.id.fatSwitch)
        weightRulerView = contentView.findViewById(R.id.weightRulerView)
        fatRulerView = contentView.findViewById(R.id.fatRulerView)
        dateSwitch = contentView.findViewById(R.id.dateSwitch)
        dateText = contentView.findViewById(R.id.date_tv)
        datePicker = contentView.findViewById(R.id.date_picker)
        recordButton.setBackground(DrawableUtils.createBackground(getThemeColor()))

        this.setupViews()
        return contentView
    }

    fun setupViews() {
        // Both lookups use the current user's server id; the !! throws if there is no current
        // user.
        initData = MeasuredDataRepository.getLatestWeightRecord(UserManager.getCurrentUser()!!.serverId)
        validData = MeasuredDataRepository.getLatestValidRecord(UserManager.getCurrentUser()!!.serverId)
        if (validData == null) {
            fatSwitch.setSelected(true)
        } else {
            fatSwitch.setSelected(false)
        }
        // Applies the initial selection to the image and ruler visibility before any click.
        updateFatSwitch()
        fatSwitch.setOnClickListener {
            // 体脂按钮选择 切换状态
            fatSwitch.setSelected(!fatSwitch.isSelected)
            updateFatSwitch()
            fatValue=0f
        }

        // No selection is set for the date switch here, so it starts in whatever state the view
        // has; this call syncs its image and visibility.
        updateDateSwitch()
        dateSwitch.setOnClickListener {
            dateSwitch.setSelected(!dateSwitch.isSelected)
            updateDateSwitch()
            // Toggling either way resets the time to now and shows it, dropping any earlier picker
            // choice.
            measureTimeMillis = Date().getTime()
            updateDateText(measureTimeMillis)
        }

        // Rulers and picker are set up after the records are loaded, since the rulers read
        // initData and validData.
        initWeightRuler()
        initFatRuler()
        initDatePicker()
        recordButton.setOnClickListener {
            // The check receives the raw value, so a 0 is checked before it is replaced by the
            // current time.
            if(getPresenter().checkMeasureTime(measureTimeMillis) == true) {
                if (measureTimeMillis == 0L) {
                    measureTimeMillis = Date().getTime()
                }
                getPresenter().saveMeasureData(weightValue, fatValue, measureTimeMillis)
            }else {
                ToastUtils.showToast(context,getString(R.string.text_error_measure_time))
            }
        }

    }

}
