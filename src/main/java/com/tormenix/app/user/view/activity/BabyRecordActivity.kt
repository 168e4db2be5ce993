/*
 * Screen for entering one baby measurement by hand: weight, height, headline, date and time, plus
 * an optional photo. initView reads the UserModel extra, attaches the presenter and wires each row
 * to a picker, and initPhotoHandler then sets unit-dependent ranges, hints and the initial date
 * and time. Picker callbacks clamp the picked value into the height, weight and headline fields,
 * which stay 0 until picked. checkData validates these, converts them to kg and cm, fills
 * EvreVikDataModel and passes it to BabyRecordPresenter. The presenter replies through
 * onSaveSuccess or onSaveFail, and photo results come back through onActivityResult into
 * PhotoHandler.
 */
package com.tormenix.app.user.view.activity

import drawable.DrawableUtils
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.gyf.immersionbar.ImmersionBar
import com.tormenix.app.R
import com.tormenix.app.measure.model.EvreVikDataModel
import com.tormenix.app.other.image.PhotoHandler
import com.tormenix.app.other.image.SelectPhotoTaskAdapter
import com.tormenix.app.user.model.UserModel
import com.tormenix.app.user.widget.datapicker.LengthPickerDialog
import com.tormenix.app.user.widget.datapicker.TimePickerDialog
import com.tormenix.app.user.widget.datapicker.WeightPickerDialog
import io.reactivex.Observable
import activity.BaseBindingActivity
import app.callback.LoadCallback
import databinding.BabyRecordBinding
import datepicker.DatePickerDialog
import util.DateUtils
import permission.PermissionHelper
import photo.PhotoDefaults
import app.user.presenter.BabyRecordPresenter
import toast.ToastUtil
import settings.UnitSettings
import util.TormenixUtil
import java.util.Calendar
import java.util.Date

class BabyRecordActivity : BaseBindingActivity<BabyRecordBinding>(), LoadCallback {

    /**
     * Values are held in the unit currently shown on screen, with 0 meaning "not picked yet"; the
     * pickers use this to choose a default, and checkData uses it to reject an empty record.
     */
    private var height = 0f
    private var weight = 0f
    private var headline = 0f

    private lateinit var photoAdapter: SelectPhotoTaskAdapter.ZoomSelectPhotoTaskAdapter
    lateinit var mUser: UserModel
    lateinit var mData: EvreVikDataModel
    /**
     * Set to the current time by initPhotoHandler, then changed only by the date and time picker
     * callbacks; checkData still rejects null.
     */
    private var selectedDate: Date? = null
    private lateinit var photoHandler: PhotoHandler

    private val serviceLazy: BabyRecordPresenter
            by lazy { BabyRecordPresenter() }
    /**
     * These defaults match the lb and inch hints; initPhotoHandler overwrites them for the other
     * weight and length units before any picker can open.
     */
    private var minWeight: Float = 4.4f
    private var maxWeight: Float = 110.0f
    private var minHeight = 12.0f
    private var maxHeight = 52.0f
    private var minHeadline = 12.0f
    private var maxHeadline = 23.0f

    override fun initStatusBar() {
        ImmersionBar
            .with(this)
            .statusBarColor(R.color.color_gray_f4f4f4)
            .statusBarDarkFont(true, 0.2f)
            .init()
        ImmersionBar
            .with(this)
            .fitsSystemWindows(true)
            .init()
    }

    override fun initView() {
        // Requires the activity to be started through getStartIntent: a missing extra fails at the
        // !! and a non-UserModel extra fails at the cast.
        val parcelableExtra = intent.getParcelableExtra<Parcelable>(KEY_USER_MODEL)
        mUser = parcelableExtra!! as UserModel
        // Attached before any click can reach checkData, so the presenter's save result can call
        // back into this activity.
        serviceLazy.attachView(this)
        mData = EvreVikDataModel()
        getTitleBar()?.let { titlebar ->
            val tittle = titlebar.getContext().getResources().getString(R.string.detection_manually)
            titlebar.setTitle(tittle)
            titlebar.setOnBackClickListener {
                finish()
            }
        }
        binding?.btnDeletePhoto?.setOnClickListener {
            deletePhoto()
        }
        binding?.btnAddPhoto?.setOnClickListener {
            selectPhoto()
        }
        binding?.weightLayout?.setOnClickListener {
            showWeightPicker()
        }
        binding?.heightLayout?.setOnClickListener {
            showHeightPicker()
        }
        binding?.headlineLayout?.setOnClickListener {
            showHeadlinePicker()
        }
        binding?.dateLayout?.setOnClickListener {

            showDatePicker()

        }
        binding?.timeLayout?.setOnClickListener {
            showTimePicker()
        }

        binding?.btnSave?.setOnClickListener {
            checkData()
        }
        // Runs after all listeners are set; it needs binding for the photo view and the range
        // hints.
        initPhotoHandler()
    }

    /**
     * Opens a date picker limited to years from 100 years ago up to the current year. The callback
     * replaces only year, month and day, so the time of day already chosen is kept.
     */
    fun showDatePicker() {
        val today = Date()
        val earliestDate = DateUtils.addYears(today, -100)
        val defaultDate = selectedDate ?: today

        val calendar = Calendar.getInstance().apply { time = defaultDate }

        val picker = DatePickerDialog.Builder(
            { _, year, monthOfYear, dayOfMonth ->
                calendar.time = defaultDate
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, monthOfYear)
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                selectedDate = calendar.time

                val timestamp = calendar.timeInMillis
                val now = System.currentTimeMillis()

                // Example: at 10:00, picking today while 23:00 is kept gives a future moment, so
                // selectedDate becomes now and the time label is rewritten to match.
                if (timestamp > now) {
                    selectedDate = Date()  // 重置为当前时间
                    binding?.tvTime?.setText(
                        DateUtils.format(selectedDate, "HH:mm:ss")
                    )
                }

                binding?.tvDate?.setText(
                    DateUtils.format(
                        selectedDate,
                        getString(R.string.date_format_day)
                    )
                )
            },
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        ).build()

        // 设置年份范围：最早日期到今天
        calendar.time = earliestDate
        val minYear = calendar[Calendar.YEAR]
        calendar.time = today
        val maxYear = calendar[Calendar.YEAR]
        picker.setYearRange(minYear, maxYear)
        picker.setAccentColor(getThemeColor())
        picker.showDialog(supportFragmentManager, "BabyEditActivity")
    }


    // LoadCallback.onStart is Activity.onStart here (made public); the save hooks do the reporting.
    public override fun onStart() = super.onStart()
    /**
     * No work is needed when loading finishes; only the save outcome hooks react.
     */
    override fun onFinish() {}

    /**
     * Sends a local broadcast with this action so listeners in the app can refresh, then closes
     * the screen.
     */
    override fun onSaveSuccess() {
        val intent = Intent("broadcast_baby_measure_data_update")
        LocalBroadcastManager
            .getInstance(this)
            .sendBroadcast(intent)
        finish()
    }

    /**
     * Replaces hour, minute and second on the current selectedDate (or now) and keeps its day.
     * This picker has no future check; a future result is caught later by checkData.
     */
    private fun showTimePicker() {
        val calendar = Calendar.getInstance()
        val defaultDate = selectedDate ?: Date()

        calendar.time = defaultDate
        // The callback starts from the date captured when the dialog opened, not from whatever the
        // calendar holds by then.
        val selectedDateSnapshot = defaultDate

        TimePickerDialog.Builder().setListener(
            { hourOfDay, minute, second ->
                calendar.time = selectedDateSnapshot
                calendar[Calendar.HOUR_OF_DAY] = hourOfDay
                calendar[Calendar.MINUTE] = minute
                calendar[Calendar.SECOND] = second

                // 更新选定的日期
                selectedDate = calendar.getTime()
                binding?.tvTime?.setText(DateUtils.format(selectedDate, "HH:mm:ss"))
            },
        ).setDate(calendar.time)
            .setHour(calendar[Calendar.HOUR_OF_DAY])
            .setMinute(calendar[Calendar.MINUTE])
            .setSecond(calendar[Calendar.SECOND])
            .textColor(getThemeColor())
            .context(this)
            .build()
            .show()
    }

    /**
     * Adds a second route to the date picker by tapping the date text itself, in addition to the
     * dateLayout row.
     */
    override fun initListener() {
        binding?.let {
            it.tvDate.setOnClickListener {
                showDatePicker()
            }
        }

    }

    /**
     * Builds the photo handler and adapter, applies unit-specific ranges and hints, and puts the
     * current date and time in the labels. Called once from initView.
     */
    private fun initPhotoHandler() {
        photoHandler =
            PhotoHandler(this, object : PhotoHandler.OnPhotoPermissionListener {
                // Permission checks and requests are forwarded to PermissionHelper, and the
                // request result is returned as an Observable<Boolean>.
                override fun isPermissionGranted(permission: String): Boolean {
                    return PermissionHelper.isGranted(
                        this@BabyRecordActivity,
                        permission
                    )
                }

                override fun onGetPermissions(permissions: List<String>): Observable<Boolean> {
                    return PermissionHelper.request(
                        this@BabyRecordActivity,
                        *permissions.toTypedArray()
                    )
                }
            })
        photoAdapter = SelectPhotoTaskAdapter.ZoomSelectPhotoTaskAdapter(
            this,
            binding?.ivPhoto,
            PhotoDefaults.PLACEHOLDER,
            PhotoDefaults.PLACEHOLDER,
            PhotoDefaults.PLACEHOLDER,
            PhotoDefaults.PLACEHOLDER
        )
        // Ranges follow the weight unit code, as the hints show: code 3 uses stones, code 1 uses
        // kg, and code 4 keeps total pounds shown as st and lb, where 106 = 7 × 14 + 8, matching
        // "7st8.0lb". Any other code keeps the lb defaults.
        when (UnitSettings.weightUnit()) {
            3 -> {
                minWeight = 0.3f
                maxWeight = 7.8f
                binding?.tvWeight?.setHint("0.3-7.8st")
            }

            1 -> {
                maxWeight = 50.0f
                minWeight = 2.0f
                binding?.tvWeight?.setHint("2.0-50.0kg")
            }

            4 -> {
                minWeight = 0.0f
                maxWeight = 106f
                binding?.tvWeight?.setHint("0-7st8.0lb")
            }

            else -> {
                binding?.tvWeight?.setHint("4.4-110.0lb")
            }
        }
        // Any length unit other than inch gets the 30–130 and 30–58 ranges; inch keeps the field
        // defaults.
        if (!UnitSettings.isInchUnit()) {
            minHeight = 30f;
            maxHeight = 130.0f;
            minHeadline = 30.0f;
            maxHeadline = 58.0f;
        }
        // Example for a non-inch unit: "30.0-130.0" followed by the unit text returned by
        // lengthUnit().
        binding?.tvHeight?.setHint("${TormenixUtil.formatOneDecimal(minHeight)}-${TormenixUtil.formatOneDecimal(maxHeight)}${UnitSettings.lengthUnit()}")
        binding?.tvHeadline?.setHint("${TormenixUtil.formatOneDecimal(minHeadline)}-${TormenixUtil.formatOneDecimal(maxHeadline)}${
            UnitSettings.lengthUnit()
        }")
        selectedDate = Date()

        binding?.tvDate?.setText(
            DateUtils.format(
                selectedDate,
                getString(R.string.date_format_day)
            )
        )
        binding?.tvTime?.setText(
            DateUtils.format(
                selectedDate,
                "HH:mm:ss"
            )
        )

    }

    /**
     * Joins the picker's whole part and tenths digit, so 65 and 3 give 65.3, then clamps to the
     * current range; with a non-inch unit, 140.0 becomes 130.0.
     */
    private fun onHeightPicked(
        integer: Int, decimal: Int, unit: String
    ) {

        height = integer.toFloat() + decimal.toFloat() / 10
        if (height > maxHeight) {
            height = maxHeight
        }
        if (height < minHeight) {
            height = minHeight
        }
        binding?.tvHeight?.setText(
            TormenixUtil.formatOneDecimal(height) + unit
        )
    }

    private fun showHeightPicker() {
        // When no height has been picked, the picker opens at the minimum.
        val defaultHeight = if (height == 0f) minHeight else height  // 如果未设置身高，使用默认值
        LengthPickerDialog.Builder()
            .setOnPickListener { integer, decimal, unit ->
                onHeightPicked(integer, decimal, unit)
            }  // 设置回调
            .setUnit(UnitSettings.lengthUnit()) // 设置单位
            .setMin(minHeight.toInt())  // 最小身高
            .setMax(maxHeight.toInt())  // 最大身高
            .setDefaultValue(defaultHeight)  // 默认身高
            .setContext(this)  // 传递上下文
            .setThemeColor(getThemeColor())  // 主题色
            .build()  // 创建数据选择框
            .show()
    }

    private fun showHeadlinePicker() {
        val defaultheadline = if (headline == 0f) minHeadline else headline  // 如果未设置头围，使用默认值
        LengthPickerDialog.Builder()
            .setOnPickListener { integer, decimal, unit ->
                onHeadlinePicked(integer, decimal, unit)
            }  // 设置回调
            .setUnit(UnitSettings.lengthUnit()) // 设置单位
            .setMin(minHeadline.toInt())  // 最小头围
            .setMax(maxHeadline.toInt())  // 最大头围
            .setDefaultValue(defaultheadline)  // 默认头围
            .setContext(this)  // 传递上下文
            .setThemeColor(getThemeColor())  // 主题色
            .build()  // 创建数据选择框
            .show()
    }

    private fun onHeadlinePicked(
        integer: Int, decimal: Int, unit: String
    ) {

        headline = integer.toFloat() + decimal.toFloat() / 10
        if (headline > maxHeadline) {
            headline = maxHeadline
        }
        if (headline < minHeadline) {
            headline = minHeadline
        }
        binding?.tvHeadline?.setText(
            TormenixUtil.formatOneDecimal(headline) + unit
        )
    }

    private fun showWeightPicker() {
        // When no weight has been picked, the picker opens at minWeight.
        val defaultWeight = if (weight == 0f) minWeight else weight  // 默认体重，如果未设置体重则使用最小值
        WeightPickerDialog.Builder()
            .setListener { integer, decimal, unit ->
                onWeightPicked(integer, decimal, unit)
            }  // 设置回调
            .setType(UnitSettings.weightUnit()) // 设置单位
            .setMinWeight(minWeight)  // 最小体重
            .setMaxWeight(maxWeight)  // 最大体重
            .setWeight(defaultWeight)  // 默认体重
            .setThemeColor(getThemeColor())
            .setContext(this)  // 传递上下文
            .build()  // 创建数据选择框
            .show()
    }

    /**
     * Builds the weight from the whole part and tenths digit, then clamps it. The result can be 0
     * only when minWeight is 0, as in the unit code 4 branch, and then the label is cleared
     * instead of showing 0.
     */
    private fun onWeightPicked(integer: Int, decimal: Int, unit: String?) {
        weight = (integer.toFloat() + decimal.toFloat() / 10)
        if (weight > maxWeight) weight = maxWeight
        if (weight < minWeight) weight = minWeight

        if (weight == 0f) {
            binding?.tvWeight?.text = ("")
        } else {
            // Splits total pounds into stones and pounds: 100.5 gives 100 / 14 = 7, 100 % 14 = 2
            // and 1005 % 10 = 5, so the label reads "7st2.5lb".
            if ("st:lb" == unit) binding?.tvWeight?.text = (
                    String.format(
                        "%dst%d.%dlb",
                        (weight.toInt() / 14),
                        (weight.toInt() % 14),
                        ((weight * 10).toInt() % 10)
                    )
                )
            else binding?.tvWeight?.text = (TormenixUtil.formatOneDecimal(weight) + (unit))
        }
    }

    /**
     * Clears the adapter's image and swaps the preview container back to the add button, the
     * reverse of what onActivityResult does.
     */
    private fun deletePhoto() {
        photoAdapter.deleteImage()
        binding?.photoContainer?.setVisibility(View.GONE)
        binding?.btnAddPhoto?.setVisibility(View.VISIBLE)
    }

    private fun selectPhoto() {
        photoHandler.beginSelectPhoto(photoAdapter)
    }

    /**
     * Checks run in order: at least one value must be picked, the date and time labels and
     * selectedDate must be set, and the moment must not be in the future. Only then is the record
     * filled in; values that were not picked are sent as converted zeros.
     */
    private fun checkData() {
        if (weight == 0f && height == 0f && headline == 0f) {
            ToastUtil
                .show(
                    this,
                    R.string.baby_record_invalid_data_tip
                )
            return
        }
        val date = binding?.tvDate?.getText().toString().trim()
        val time = binding?.tvTime?.getText().toString().trim()
        if (selectedDate == null || date.isBlank() || time.isBlank()) {
            ToastUtil
                .show(
                    this,
                    R.string.baby_record_invalid_data_tip
                )
            return
        }
        if (selectedDate!!.after(Date())) {
            ToastUtil
                .show(
                    this,
                    R.string.baby_record_invalid_time
                )
            return
        }
        // Weight in kg is stored as is, the st unit goes through stToKg, and every other unit goes
        // through lbToKg.
        if (UnitSettings.isKgUnit()) {
            mData.setWeight(weight)
        } else if (UnitSettings.isStUnit()) {
            mData.setWeight(TormenixUtil.stToKg(weight))
        }else {
            mData.setWeight(TormenixUtil.lbToKg(weight))
        }
        if (UnitSettings.isInchUnit()) {
            mData.setHeight(TormenixUtil.inchToCm(height))
            mData.setHeadline(TormenixUtil.inchToCm(headline))
        } else {
            mData.setHeight(height)
            mData.setHeadline(headline)
        }
        // The record time is the save moment in seconds (milliseconds / 1000). The measurement
        // time comes from selectedDate.
        mData.setRecordTimestamp(DateUtils.toMillis(Date()) / 1000L)
        mData.setPicture(photoAdapter.getTargetFilename())
        mData.setTimestamp(DateUtils.toTimestamp(selectedDate!!))
        mData.userId = mUser.serverId
        mData.setMac("")
        // The outcome arrives asynchronously through onSaveSuccess or onSaveFail.
        serviceLazy.saveEvreVikData(mData)
    }


    /**
     * The photo handler gets the result first; if the adapter now has a target file, the add
     * button is replaced by the preview.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        photoHandler.onActivityResult(requestCode, resultCode, data)
        if (photoAdapter.targetFile != null) {
            binding?.btnAddPhoto?.setVisibility(View.GONE)
            binding?.photoContainer?.setVisibility(View.VISIBLE)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the photo handler's resources once the activity is torn down.
        photoHandler.release()
    }

    /**
     * Inflates the view binding, uses its root as the content view and registers it, so every
     * binding?. access in this class reaches these views.
     */
    override fun initBinding() {
        val baby_record = BabyRecordBinding.inflate(
            layoutInflater
        )
        setContentView(baby_record.getRoot())
        setBinding(baby_record)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_baby_record
    }

    /**
     * The save button gets a background built from the current theme color.
     */
    override fun applyThemeColor() {
        binding?.btnSave?.setBackground(DrawableUtils.createBackground(getThemeColor()))
    }

    override fun onSaveFail() {
        ToastUtil.showText(getContext(), getString(R.string.saveFail))
    }

    companion object {

        private const val KEY_USER_MODEL = "baby_user_model"

        /**
         * Builds the intent that carries the UserModel extra, which initView requires.
         */
        fun getStartIntent(
            context: Context,
            baby: UserModel
        ): Intent {
            return Intent(
                context,
                BabyRecordActivity::class.java
            )
                .putExtra(KEY_USER_MODEL, baby)
        }
    }

}
