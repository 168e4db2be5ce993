/*
 * Drives a RecyclerView of girth measurement rows, mapping display positions to girth indexes and
 * keeping per-index maps of state, value, unit and time, plus committed copies used to roll back.
 * setData must run first, since it creates those lateinit maps. The host then feeds tape readings
 * through onMeasureResult, row clicks go through handleItemClick, and finishMeasure saves or
 * cancels the row in state 1. In automatic mode a saved reading completes the measuring row and
 * enters a verify phase (canMeasure false) anchored at pendingPosition; the next saved reading
 * moves state 1 to the following index. Most state changes end with a Listener call and a full
 * redraw.
 */
package alrorio

import drawable.DrawableUtils
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Html
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravanex.tape.model.TapeMeasureResult
import com.tormenix.app.R
import com.tormenix.app.girth.model.OnGirthModel
import com.tormenix.app.other.image.ImageUtils
import units.UnitConverter
import measure.MeasureConfig
import girthmapper.GirthMapper
import settings.UnitSettings
import chart.ChartConfig
import toast.ToastUtils
import viewutil.ViewUtils
import util.ListUtils
import logging.Logger
import record.AlroRioListener
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Index layout used throughout: 0–11 are core rows shown by ItemViewHolder, 12 is a panel row with
 * no measurable value, and 13–18 hold up to six custom entries. Index 19 is filled with zero and
 * the default unit. Custom rows appear in display order from customGirthList, and the last display
 * row is an add button.
 */
class AlroRioAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AlroRioListener {

    private var listener: Listener? = null

    /**
     * Supplies the number shown in the panel row at index 12; a null item or a value of 0 shows "-
     * -".
     */
    private var itemData: ChartConfig? = null
    /**
     * True while readings may start or update a row. A saved reading in automatic mode or
     * finishMeasure(true) sets it false, which sends onMeasureResult into the verify branch until
     * another saved reading arrives.
     */
    private var canMeasure = true
    /**
     * Last reading passed to onMeasureResult. finishMeasure(true) copies its value and unit into
     * the committed maps, and setData or updateCustomGirth clear it.
     */
    private var lastTapeResult: TapeMeasureResult? = null
    /**
     * Girth index of the most recently completed row, the anchor from which the verify branch
     * picks the next row to measure; -1 means none yet. setData does not reset it.
     */
    private var pendingPosition = -1
    /**
     * Gates the automatic start of a row in state -1 in onMeasureResult. It is set true by
     * setData, finishMeasure and updateCustomGirth, and set false whenever a row in state 1 is
     * bound.
     */
    private var pendingRedraw = true

    /**
     * Used to drop repeated unsaved readings. See the 450 ms check in onMeasureResult.
     */
    private var lastMeasureValue = 0.0
    /**
     * Time of the last reading that passed the repeat check; a dropped reading updates neither
     * this nor lastMeasureValue.
     */
    private var lastMeasureTime = 0L

    /**
     * Keyed by girth index (0–19 after setData), not by display position; toGirthIndex converts
     * between the two.
     */
    lateinit var measureState: HashMap<Int, Int> // -1：不可测量状态   0：可以测量状态  1：正在测量  2：测量完成
    /**
     * Committed copies of the state, value and unit maps. finishMeasure(false) restores the
     * measuring row from them, and handleItemClick seeds the ruler from originalMapValue.
     */
    lateinit var originalMeasureState: HashMap<Int, Int>
    /**
     * Live values, overwritten by every reading for the row in state 1 and read by
     * onBindViewHolder and getConfirmedValues.
     */
    lateinit var mapValue: HashMap<Int, Float>
    lateinit var originalMapValue: HashMap<Int, Float>
    /**
     * Unit codes: 0 renders as cm with one decimal, and any other code renders as inch with two
     * decimals.
     */
    lateinit var unitValue: HashMap<Int, Int>
    lateinit var originalUnitValue: HashMap<Int, Int>
    /**
     * Kept only so that updateCustomGirth can copy a changed custom entry into it.
     */
    private var girthModel: OnGirthModel? = null

    /**
     * 测量时间
     */
    lateinit var timeValue: HashMap<Int, Date?>

    /**
     * Outline colour of the row in state 1 and fill colour of rows in state 2.
     */
    private var strokeColor = 0
    /**
     * Starts true. While true, onMeasureResult only writes the reading into the row in state 1 and
     * skips the auto-start and verify logic.
     */
    private var isManual = true

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setStrokeColor(color: Int) {
        strokeColor = color
    }

    /** Redraws every row (after the data, item data or colour changed). */
    @SuppressLint("NotifyDataSetChanged")
    fun refresh() = notifyDataSetChanged()

    fun setManual(manual: Boolean) {
        isManual = manual
    }

    /**
     * The new value appears only after the next redraw, for example through refresh().
     */
    fun setItemData(itemData: ChartConfig) {
        this.itemData = itemData
    }
    
    /**
     * Pairs of custom label and slot number; slot + 13 is the girth index, and list order is the
     * display order. Both setData and updateCustomGirth replace it.
     */
    private var customGirthList: List<Pair<String, Int>> = ListUtils.empty()


    /**
     * 处理item点击事件和状态传递
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun handleItemClick(position: Int) {
        //自定义维度时，position+13
        val currentState = measureState[position]
        // Starts measuring the clicked girth index when its state is -1, 0 or 2. A row already in
        // state 1, or an index with no state, is left alone, and only the listener call and redraw
        // at the end run.
        Logger.log("handAlroRio", "点击2---------状态---$currentState")

        //未测量、可测量或已完成时才能点击
        if (currentState == -1 || currentState == 0 || currentState == 2) {
            // Outside verify mode the click always starts the row; in verify mode (the else
            // branch) it starts only while the pending row is still complete.
            if (canMeasure) {
                //执行点击操作，展示卷尺并传递状态
                measureState[position] = 1

                // The ruler starts from the committed value. Example: a row in state 0 with
                // committed value 80 reopens at 80, while a row in state -1 with committed value 0
                // starts at MeasureConfig.defaultValues()[position], converted by GirthMapper into
                // the row's committed unit.
                var resetValue = 0f
                //如果是已完成，则取原来的值
                if (currentState == 2) {
                    resetValue = originalMapValue[position]!!
                } else {
                    resetValue = if (originalMapValue[position]!! > 0) {
                        //记录的值
                        originalMapValue[position]!!
                    } else {
                        //没有记录的值，使用默认值
                        GirthMapper.convertGirthValue(originalUnitValue[position]!!, 0, MeasureConfig.defaultValues()[position])
                    }
                }
                
                // 构造TapeMeasureResult对象
                val tapeResult = TapeMeasureResult().apply {
                    unit = originalUnitValue[position]!!
                    value = resetValue.toDouble()
                    isSave = false
                }
                // Routes the start value through onMeasureResult as an unsaved reading, so
                // lastTapeResult holds it and, unless that method returns early, the row in state
                // 1 shows it.
                onMeasureResult(tapeResult)
                //传递状态
                listener?.onNeedShowRuler(true, resetValue, originalUnitValue[position]!!, isManual)
                canMeasure = true
            } else {
                if (pendingPosition != -1) {
                    // Only a pending row still in state 2 lets the click through; with no anchor,
                    // or an anchor in any other state, the click has no effect.
                    when (measureState[pendingPosition]) {
                        2 -> {
                            //上一项已测量完成，可以点击开始测量
                            //执行点击操作，展示卷尺并传递状态
                            measureState[position] = 1

                            var resetValue = 0f
                            if (currentState == 2) {
                                resetValue = originalMapValue[position]!!
                            } else {
                                if (originalMapValue[position]!! > 0) {
                                    resetValue = originalMapValue[position]!!
                                } else {
                                    resetValue = GirthMapper.convertGirthValue(originalUnitValue[position]!!, 0, MeasureConfig.defaultValues()[position])
                                }
                            }
                            // 构造TapeMeasureResult对象
                            val tapeResult = TapeMeasureResult().apply {
                                unit = originalUnitValue[position]!!
                                value = resetValue.toDouble()
                                isSave = false
                            }
                            onMeasureResult(tapeResult)
                            listener?.onNeedShowRuler(true, resetValue, originalUnitValue[position]!!, isManual)
                            canMeasure = true
                        }
                    }
                }
            }

        }
        // The listener receives !canMeasure, so true means a verify phase is active.
        listener?.onMeasureStateChanged(!canMeasure)
        notifyDataSetChanged()
    }

    /**
     * 根据数值初始化测量状态
     */
    private fun resetMeasureStates() {
        // Derives state from values alone: a positive value gives 0 and zero or less gives -1, so
        // this must run after loadGirthValues. Any in-progress or completed state is lost.
        measureState = HashMap()
        originalMeasureState = HashMap()
        mapValue.entries.forEach { entry ->
            if (entry.value > 0) {
                measureState[entry.key] = 0
                originalMeasureState[entry.key] = 0
            } else {
                measureState[entry.key] = -1
                originalMeasureState[entry.key] = -1
            }
        }
    }

    /**
     * 时间初始化
     */
    private fun resetTimeValues() {
        // Twenty empty slots, one per girth index 0–19; setMeasureTime fills the slot whose row is
        // in state 1.
        timeValue = HashMap()
        for (i in 0..19) {
            timeValue[i] = null
        }
    }

    /**
     * 设置围度值
     */
    private fun loadGirthValues(model: OnGirthModel?) {
        // Fills live and committed values for indexes 0–19 with the same numbers. A null model
        // gives all zeros, so every row then starts in state -1.
        mapValue = HashMap()
        mapValue[0] = model?.neckValue ?: 0f
        mapValue[1] = model?.shoulderValue ?: 0f
        mapValue[2] = model?.chestValue ?: 0f
        mapValue[3] = model?.waistValue ?: 0f
        mapValue[4] = model?.abdomenValue ?: 0f
        mapValue[5] = model?.hipValue ?: 0f
        mapValue[6] = model?.leftArmValue ?: 0f
        mapValue[7] = model?.rightArmValue ?: 0f
        mapValue[8] = model?.leftThighValue ?: 0f
        mapValue[9] = model?.rightThighValue ?: 0f
        mapValue[10] = model?.leftCalfValue ?: 0f
        mapValue[11] = model?.rightCalfValue ?: 0f
        // Indexes 12 and 19 have no model field and are always 0.
        mapValue[12] = 0f
        mapValue[13] = model?.customValue ?: 0f
        mapValue[14] = model?.customValue1 ?: 0f
        mapValue[15] = model?.customValue2 ?: 0f
        mapValue[16] = model?.customValue3 ?: 0f
        mapValue[17] = model?.customValue4 ?: 0f
        mapValue[18] = model?.customValue5 ?: 0f
        mapValue[19] = 0F

        //保存原来的值
        originalMapValue = HashMap()
        originalMapValue[0] = model?.neckValue ?: 0f
        originalMapValue[1] = model?.shoulderValue ?: 0f
        originalMapValue[2] = model?.chestValue ?: 0f
        originalMapValue[3] = model?.waistValue ?: 0f
        originalMapValue[4] = model?.abdomenValue ?: 0f
        originalMapValue[5] = model?.hipValue ?: 0f
        originalMapValue[6] = model?.leftArmValue ?: 0f
        originalMapValue[7] = model?.rightArmValue ?: 0f
        originalMapValue[8] = model?.leftThighValue ?: 0f
        originalMapValue[9] = model?.rightThighValue ?: 0f
        originalMapValue[10] = model?.leftCalfValue ?: 0f
        originalMapValue[11] = model?.rightCalfValue ?: 0f
        originalMapValue[12] = 0f
        originalMapValue[13] = model?.customValue ?: 0f
        originalMapValue[14] = model?.customValue1 ?: 0f
        originalMapValue[15] = model?.customValue2 ?: 0f
        originalMapValue[16] = model?.customValue3 ?: 0f
        originalMapValue[17] = model?.customValue4 ?: 0f
        originalMapValue[18] = model?.customValue5 ?: 0f
        originalMapValue[19] = 0F
    }

    /**
     * 加载围度单位
     */
    private fun loadGirthUnits(model: OnGirthModel?) {
        // 当前单位不是cm时默认单位为1，否则为0
        val defaultUnit: Int = if (UnitSettings.currentUnit() != "cm") 1 else 0
        // Same layout as loadGirthValues. A missing model or unit falls back to defaultUnit, which
        // is 1 whenever UnitSettings reports a unit other than "cm".
        unitValue = HashMap()
        unitValue[0] = model?.neckUnit ?: defaultUnit
        unitValue[1] = model?.shoulderUnit ?: defaultUnit
        unitValue[2] = model?.chestUnit ?: defaultUnit
        unitValue[3] = model?.waistUnit ?: defaultUnit
        unitValue[4] = model?.abdomenUnit ?: defaultUnit
        unitValue[5] = model?.hipUnit ?: defaultUnit
        unitValue[6] = model?.leftArmUnit ?: defaultUnit
        unitValue[7] = model?.rightArmUnit ?: defaultUnit
        unitValue[8] = model?.leftThighUnit ?: defaultUnit
        unitValue[9] = model?.rightThighUnit ?: defaultUnit
        unitValue[10] = model?.leftCalfUnit ?: defaultUnit
        unitValue[11] = model?.rightCalfUnit ?: defaultUnit
        unitValue[12] = defaultUnit
        unitValue[13] = model?.customUnit ?: defaultUnit
        unitValue[14] = model?.customUnit1 ?: defaultUnit
        unitValue[15] = model?.customUnit2 ?: defaultUnit
        unitValue[16] = model?.customUnit3 ?: defaultUnit
        unitValue[17] = model?.customUnit4 ?: defaultUnit
        unitValue[18] = model?.customUnit5 ?: defaultUnit
        unitValue[19] = defaultUnit

        originalUnitValue = HashMap()
        originalUnitValue[0] = model?.neckUnit ?: defaultUnit
        originalUnitValue[1] = model?.shoulderUnit ?: defaultUnit
        originalUnitValue[2] = model?.chestUnit ?: defaultUnit
        originalUnitValue[3] = model?.waistUnit ?: defaultUnit
        originalUnitValue[4] = model?.abdomenUnit ?: defaultUnit
        originalUnitValue[5] = model?.hipUnit ?: defaultUnit
        originalUnitValue[6] = model?.leftArmUnit ?: defaultUnit
        originalUnitValue[7] = model?.rightArmUnit ?: defaultUnit
        originalUnitValue[8] = model?.leftThighUnit ?: defaultUnit
        originalUnitValue[9] = model?.rightThighUnit ?: defaultUnit
        originalUnitValue[10] = model?.leftCalfUnit ?: defaultUnit
        originalUnitValue[11] = model?.rightCalfUnit ?: defaultUnit
        originalUnitValue[12] = defaultUnit
        originalUnitValue[13] = model?.customUnit ?: defaultUnit
        originalUnitValue[14] = model?.customUnit1 ?: defaultUnit
        originalUnitValue[15] = model?.customUnit2 ?: defaultUnit
        originalUnitValue[16] = model?.customUnit3 ?: defaultUnit
        originalUnitValue[17] = model?.customUnit4 ?: defaultUnit
        originalUnitValue[18] = model?.customUnit5 ?: defaultUnit
        originalUnitValue[19] = defaultUnit
    }

    /**
     * These getters hand out the live maps themselves, not copies, so a caller's changes show up
     * in the adapter.
     */
    fun getMeasureStateMap(): HashMap<Int, Int> {
        return measureState
    }

    fun getTimeMap(): HashMap<Int, Date?> {
        return timeValue
    }

    fun getUnitMap(): HashMap<Int, Int> {
        return unitValue
    }

    /**
     * Collects the girth indexes in state 2, then pairs each with its live value from mapValue, in
     * the HashMap iteration order of measureState. Example: states {3:2, 5:1, 8:2} give {3:
     * mapValue[3], 8: mapValue[8]}.
     */
    fun getConfirmedValues(): LinkedHashMap<Int, Float> {
        val confirmMap = LinkedHashMap<Int, Float>()
        // Only the keys of confirmMap are used; its values are just the state 2 as a float.
        measureState.entries.forEach { entry ->
            if (entry.value == 2) {
                confirmMap[entry.key] = entry.value.toFloat()
            }
        }

        val confirmedValues = LinkedHashMap<Int, Float>()
        confirmMap.keys.forEach { key ->
            confirmedValues[key] = mapValue[key]!!
        }
        return confirmedValues
    }

    /**
     * 设置测量时间
     */
    override fun setMeasureTime(date: Date?) {
        // Stamps the date on the lowest girth index in state 1; with no row in state 1 nothing
        // changes.
        for (i in 0 until measureState.size) {
            if (measureState[i] == 1) {
                timeValue[i] = date
                break
            }
        }
    }

    /**
     * Host callbacks. Every call to onMeasureStateChanged in this adapter passes the negation of
     * canMeasure.
     */
    interface Listener {
        /**
         * 测量状态
         */
        fun onMeasureStateChanged(canMeasure: Boolean)

        /**
         * 需要展示卷尺
         */
        fun onNeedShowRuler(show: Boolean, value: Float, unit: Int, isManual: Boolean = false)

        /**
         * 腰臀比项点击
         */
        fun onPanelClick()

        /**
         * 正在测量的项，-1表示取消
         */
        fun onMeasureItem(position: Int)

        /**
         * 添加自定义指标
         */
        fun onAddCustomClick()

        /**
         * 删除自定义指标
         */
        fun onCustomItemDelete(position: Int)

    }

    /**
     * 取消测量
     */
    override fun onDialogDismissed() {
        // Only reports -1 to the host; states and values are unchanged here.
        listener?.onMeasureItem(-1)
    }

    /**
     * 点击取消 结束测量 数据重置
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun finishMeasure(isSave: Boolean) {
        // Scans display positions, converts each to a girth index and acts on the first one in
        // state 1. If no row is in state 1, only the verify check and the redraw below run.
        for (i in 0 until itemCount) {
            val position = toGirthIndex(i)
            val state = measureState[position]
            //找到正在测量的地方
            if (state != null && state == 1) {
                // Saving commits the row and enters verify mode anchored at it, as a saved reading
                // does in onMeasureResult.
                if (isSave) {
                    //正在测量的状态改为测量完成
                    measureState[position] = 2
                    originalMeasureState[position] = 2
                    // mapValue already holds the last reading from onMeasureResult. If no reading has
                    // arrived, the confirmed value and unit stay as they were.
                    lastTapeResult?.let { tapeMeasureResult ->
                        originalMapValue[position] = tapeMeasureResult.value.toFloat()
                        originalUnitValue[position] = tapeMeasureResult.unit
                    }

                    //进入校验状态
                    canMeasure = false

                    pendingPosition = position
                } else {
                    //恢复原来的状态和数值
                    measureState[position] = originalMeasureState[position]!!
                    // Cancelling rolls the row back to its committed state, value and unit, and
                    // clears its time.
                    mapValue[position] = originalMapValue[position]!!
                    unitValue[position] = originalUnitValue[position]!!
                    timeValue[position] = null
                    canMeasure = true
                }
                pendingRedraw = true
                break
            }
        }

        // After a cancel, verify mode is kept while any row is still complete. Example: cancelling
        // row 4 while row 2 is in state 2 leaves canMeasure false.
        if (!isSave) {
            //判断有没有 测量完成的
            for (i in 0 until measureState.size) {
                val state = measureState[i]
                if (state != null && state == 2) {
                    canMeasure = false
                    break
                }
            }
        }

        listener?.onMeasureStateChanged(!canMeasure)
        notifyDataSetChanged()
    }


    /**
     * Holds the views of a core row, display positions 0–11.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val layout: RelativeLayout
        val nameText: TextView
        val valueText: TextView
        val saveDataIcon: ImageView

        init {
            layout = itemView.findViewById(R.id.girthRly)
            nameText = itemView.findViewById(R.id.girthNameTv)
            valueText = itemView.findViewById(R.id.girthValueTv)
            saveDataIcon = itemView.findViewById(R.id.girthSaveDataIv)



        }
    }


    /**
     * Binds by girth index, not display position: name, styling and value text come from the maps
     * at toGirthIndex(position).
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        

        val resetPosition = toGirthIndex(position)
        Logger.log("onBindViewHolder", "位置是------$resetPosition")
        // Keeps this holder out of the recycle pool, so its views are not reused for another
        // position.
        holder.setIsRecyclable(false)

        if (holder is ItemViewHolder) {
            // 设置核心维度名称（数组下标对应）
            holder.nameText.text = context.resources.getString(MeasureConfig.labelResIds()[resetPosition])

            // State -1 hides the value, 0 shows it in grey, 1 adds a stroked outline, and 2 fills
            // with strokeColor, turns the text white and shows the saved icon.
            when (measureState[resetPosition]!!) {
                -1 -> {
                    // 不可测量状态
                    holder.layout.background = context.resources.getDrawable(R.drawable.girth_measure_bg)
                    ViewUtils.setTextColor(holder.nameText, context.resources.getColor(R.color.color_gray_333333))
                    holder.valueText.visibility = View.INVISIBLE
                    holder.saveDataIcon.visibility = View.INVISIBLE
                }
                0 -> {
                    // 可测量状态
                    holder.layout.background = context.resources.getDrawable(R.drawable.girth_measure_bg)
                    ViewUtils.setTextColor(holder.nameText, context.resources.getColor(R.color.color_gray_333333))
                    holder.valueText.visibility = View.VISIBLE
                    ViewUtils.setTextColor(holder.valueText, context.resources.getColor(R.color.color_gray_333333))
                    holder.saveDataIcon.visibility = View.INVISIBLE
                }
                1 -> {
                    // 测量中状态
                    holder.layout.background = DrawableUtils.strokedRect(Color.WHITE, strokeColor, 15f, 3f)
                    ViewUtils.setTextColor(holder.nameText, context.resources.getColor(R.color.color_gray_333333))
                    holder.valueText.visibility = View.VISIBLE
                    ViewUtils.setTextColor(holder.valueText, context.resources.getColor(R.color.color_gray_333333))
                    holder.saveDataIcon.visibility = View.INVISIBLE
                }
                2 -> {
                    // 已完成状态
                    holder.layout.background = DrawableUtils.roundedRect(strokeColor, 15f)
                    ViewUtils.setTextColor(holder.nameText, context.resources.getColor(R.color.white))
                    holder.valueText.visibility = View.VISIBLE
                    ViewUtils.setTextColor(holder.valueText, context.resources.getColor(R.color.white))
                    holder.saveDataIcon.visibility = View.VISIBLE
                }
            }

            val value = mapValue[resetPosition]
            // Example: unit code 0 shows the value with one decimal followed by "cm"; code 1 shows
            // two decimals followed by "inch".
            val unit: String = if (unitValue[resetPosition] != null && unitValue[resetPosition] == 0) "cm" else "inch"
            val str: String = if (unit == "cm") {
                UnitConverter.getPrecisionShow(value!!.toDouble(), 1)
            } else {
                UnitConverter.getPrecisionShow(value!!.toDouble(), 2)
            }

            // 处理左右臂/腿/小腿的特殊显示
            when (resetPosition) {
                // Left and right limb rows get a coloured L: or R: prefix through Html. The value
                // view is forced visible so that the prefix shows even in state -1, where the
                // number is left out.
                6, 8, 10 -> {
                    holder.valueText.visibility = View.VISIBLE
                    val text = if (measureState[resetPosition]!! == -1) {
                        "<font color=\"#3EB1ED\">L:</font>"
                    } else {
                        "<font color=\"#3EB1ED\">L:</font> $str$unit"
                    }
                    holder.valueText.text = Html.fromHtml(text)
                }
                7, 9, 11 -> {
                    holder.valueText.visibility = View.VISIBLE
                    val text = if (measureState[resetPosition]!! == -1) {
                        "<font color=\"#EB6100\">R:</font>"
                    } else {
                        "<font color=\"#EB6100\">R:</font> $str$unit"
                    }
                    holder.valueText.text = Html.fromHtml(text)
                }
                else -> {
                    holder.valueText.text = "$str$unit"
                }
            }

            // 使用缓存的position
            holder.layout.setOnClickListener {
                // The click uses the girth index captured at bind time, so a custom row measures
                // its slot rather than its display position.
                Logger.log("handAlroRio", "手动点击------$resetPosition")
                handleItemClick(resetPosition)
            }

            // 如果是正在测量状态，则通知绘制
            if (measureState[resetPosition] != null && measureState[resetPosition] == 1) {
                // Binding a row in state 1 clears pendingRedraw, which blocks onMeasureResult from
                // auto-starting a row in state -1, and reports the row to the host on every
                // redraw.
                pendingRedraw = false
                listener?.onMeasureItem(resetPosition)
            }
        } else if (holder is OtherViewHolder) {
            // OtherViewHolder serves three kinds of row: the panel at index 12, the custom rows
            // and the final add row. Each kind toggles which sub-layouts are visible.
            Logger.log("UserAlroRioOtherViewHolder", "位置是------$resetPosition-----customGirth----$customGirthList")
            // 设置其他维度名称（数组下标对应）
            holder.otherNameText.text = context.resources.getString(MeasureConfig.labelResIds()[resetPosition])

            if (resetPosition == 12) {
                holder.otherIcon.setImageResource(R.drawable.girth_whr_about)
                holder.otherLayout.background = context.resources.getDrawable(R.drawable.girth_measure_bg)

                holder.otherClickLayout.visibility = View.VISIBLE
                holder.otherIconLayout.visibility = View.VISIBLE
                holder.customIcon.visibility = View.GONE
                holder.customText.visibility = View.GONE
                holder.saveDataIcon.visibility = View.INVISIBLE

                // A missing item or a value of 0 shows "- -"; any other value shows with two
                // decimals.
                val finger2 = itemData?.value ?: 0.0f
                if (finger2 == 0.0f) {
                    holder.otherValueText.text = "- -"
                } else {
                    holder.otherValueText.text = UnitConverter.getPrecisionShow(finger2.toDouble(), 2)
                }

                holder.otherLayout.setOnClickListener {
                    listener?.onPanelClick()
                }

            } else {
                //自定义显示
                if (position != itemCount - 1) {
                    // The name comes from the custom pair's label and replaces the label resource
                    // set above; position - 13 is the display offset into customGirthList.
                    val reference = customGirthList[position - 13].first
                    Logger.log("UserAlroRioOtherViewHolder", "显示自定义围度")
                    holder.otherIcon.setImageResource(R.drawable.custom_about)

                    holder.otherClickLayout.visibility = View.VISIBLE
                    holder.otherIconLayout.visibility = View.VISIBLE
                    holder.customIcon.visibility = View.GONE
                    holder.customText.visibility = View.GONE

                    //自定义文案
                    holder.otherNameText.text = reference

                    // Same four-state styling as the core rows.
                    when (measureState[resetPosition]!!) {
                        -1 -> {
                            // 不可测量状态
                            holder.otherLayout.background = context.resources.getDrawable(R.drawable.girth_measure_bg)
                            ViewUtils.setTextColor(holder.otherNameText, context.resources.getColor(R.color.color_gray_333333))
                            holder.otherValueText.visibility = View.INVISIBLE
                            holder.saveDataIcon.visibility = View.INVISIBLE
                        }
                        0 -> {
                            // 可测量状态
                            holder.otherLayout.background = context.resources.getDrawable(R.drawable.girth_measure_bg)
                            ViewUtils.setTextColor(holder.otherNameText, context.resources.getColor(R.color.color_gray_333333))
                            holder.otherValueText.visibility = View.VISIBLE
                            ViewUtils.setTextColor(holder.otherValueText, context.resources.getColor(R.color.color_gray_333333))
                            holder.saveDataIcon.visibility = View.INVISIBLE
                        }
                        1 -> {
                            // 测量中状态
                            holder.otherLayout.background = DrawableUtils.strokedRect(Color.WHITE, strokeColor, 15f, 3f)
                            ViewUtils.setTextColor(holder.otherNameText, context.resources.getColor(R.color.color_gray_333333))
                            holder.otherValueText.visibility = View.VISIBLE
                            ViewUtils.setTextColor(holder.otherValueText, context.resources.getColor(R.color.color_gray_333333))
                            holder.saveDataIcon.visibility = View.INVISIBLE
                        }
                        2 -> {
                            // 已完成状态
                            holder.otherLayout.background = DrawableUtils.roundedRect(strokeColor, 15f)
                            ViewUtils.setTextColor(holder.otherNameText, context.resources.getColor(R.color.white))
                            holder.otherValueText.visibility = View.VISIBLE
                            ViewUtils.setTextColor(holder.otherValueText, context.resources.getColor(R.color.white))
                            holder.saveDataIcon.visibility = View.VISIBLE
                        }
                    }

                    val value = mapValue[resetPosition]
                    val unit: String = if (unitValue[resetPosition] != null && unitValue[resetPosition] == 0) "cm" else "inch"
                    val str: String = if (unit == "cm") {
                        UnitConverter.getPrecisionShow(value!!.toDouble(), 1)
                    } else {
                        UnitConverter.getPrecisionShow(value!!.toDouble(), 2)
                    }
                    val text: String = str + unit
                    holder.otherValueText.text = text

                    // Taps on the whole row are cleared; this row reacts only through its click
                    // and delete sub-layouts.
                    holder.otherLayout.setOnClickListener(null)

                    holder.otherClickLayout.setOnClickListener {
                        Logger.log("handAlroRio", "自定义围度手动点击------$resetPosition")
                        handleItemClick(resetPosition)
                    }

                    // The delete callback receives the display position, while the measure click
                    // uses the girth index.
                    holder.otherIconLayout.setOnClickListener {
                        listener?.onCustomItemDelete(position)
                    }

                    // 如果是正在测量状态，则通知绘制
                    if (measureState[resetPosition] != null && measureState[resetPosition] == 1) {
                        pendingRedraw = false
                        listener?.onMeasureItem(resetPosition)
                    }
                } else {
                    // Add row: only the add icon and text are shown. A click opens the add flow
                    // while fewer than six custom entries exist and shows a limit toast otherwise.
                    holder.otherClickLayout.visibility = View.GONE
                    holder.otherIconLayout.visibility = View.GONE
                    holder.customIcon.visibility = View.VISIBLE

                    holder.customText.visibility = View.VISIBLE
                    holder.saveDataIcon.visibility = View.INVISIBLE

                    holder.otherLayout.background = context.resources.getDrawable(R.drawable.girth_measure_bg)

                    holder.otherLayout.setOnClickListener {
                        if (customGirthList.size < 6) {
                            listener?.onAddCustomClick()
                        } else {
                            ToastUtils.show(context, context.getString(R.string.girth_add_custom_limit_prompt))
                        }
                    }

                    //换色
                    if (customGirthList.size == 6) {
                        // With six entries the add icon and text use one grey, and below six they
                        // use another.
                        val grayColor = context.resources.getColor(R.color.color_FFD7D7D7)
                        holder.customIcon.setImageBitmap(ImageUtils.replaceColorPix(context, R.drawable.girth_custom_add, grayColor))
                        ViewUtils.setTextColor(holder.customText, grayColor)
                    } else {
                        val grayColor = context.resources.getColor(R.color.color_FF949894)
                        holder.customIcon.setImageBitmap(ImageUtils.replaceColorPix(context, R.drawable.girth_custom_add, grayColor))
                        ViewUtils.setTextColor(holder.customText, grayColor)
                    }

                }
            }
        }
    }

    /**
     * Example: with 20 label resources and 2 custom entries, 20 - 6 + 2 = 16 rows: 0–11 core, 12
     * panel, 13–14 custom and 15 add.
     */
    override fun getItemCount(): Int {
        // 固定14项 + 自定义列表长度
        return MeasureConfig.labelResIds().size - girthContainNumber + customGirthList.size
    }

    /**
     * Display positions 0–11 use ItemViewHolder; every later position, including the panel, custom
     * and add rows, uses OtherViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position <= 11) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.user_girth_measure_item, parent, false)
            ItemViewHolder(itemView)
        } else {
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.user_girth_measure_other_item, parent, false)
            OtherViewHolder(itemView)
        }
    }

    /**
     * 将【显示位置】映射为【数组真实下标】
     * 自定义项的下标为13加上自定义列表中对应的second
     */
    fun toGirthIndex(position: Int): Int {
        // Example: customGirthList [(a,2),(b,4)] maps position 13 to 15 and position 14 to 17;
        // position 15 lies past the list, is the add row and maps to itself.
        if (position < 13) {
            return position
        }
        return if (position - 13 < customGirthList.size) customGirthList[position - 13].second + 13 else position
    }

    /**
     * 取自定义列表中对应项的second，越界时返回-1
     */
    fun getCustomIndex(position: Int) = if (position - 13 < customGirthList.size)
        /**
         * Example with the same list: position 14 gives slot 4, and position 15 gives -1.
         */
        customGirthList[position - 13].second else -1

    /* ----------------------------------- 其他ViewHolder类型 ---------------------------------- */
    inner class OtherViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val otherLayout: RelativeLayout
        val otherClickLayout: RelativeLayout
        val otherNameText: TextView
        val otherValueText: TextView
        val saveDataIcon: ImageView
        val otherIcon: ImageView
        val customText: TextView
        val customIcon: ImageView
        val otherIconLayout: RelativeLayout
        init {
            otherLayout = itemView.findViewById(R.id.girthOtherRly)
            otherClickLayout = itemView.findViewById(R.id.girthOtherClickRly)
            otherNameText = itemView.findViewById(R.id.girthOtherNameTv)
            otherValueText = itemView.findViewById(R.id.girthOtherValueTv)
            otherIcon = itemView.findViewById(R.id.girthOtherIconIv)
            customText = itemView.findViewById(R.id.girthCustomTv)
            customIcon = itemView.findViewById(R.id.girthCustomIv)
            otherIconLayout = itemView.findViewById(R.id.girthOtherIconRly)
            saveDataIcon = itemView.findViewById(R.id.girthSaveDataIv)
        }
    }


    fun setData(girth: OnGirthModel?) {
        // Resets everything from a model: it leaves verify mode, clears lastTapeResult, and loads
        // values and units before deriving states, since resetMeasureStates reads mapValue. It
        // does not redraw the list itself.
        canMeasure = true


        girthModel = girth


        pendingRedraw = true
        lastTapeResult = null

        // A null model gives an empty custom list, so only the core, panel and add rows are
        // counted.
        customGirthList = girth?.customGirthList ?: ListUtils.empty()

        // 初始化核心维度值
        loadGirthValues(girth)

        // 初始化维度单位
        loadGirthUnits(girth)


        // 初始化测量状态
        resetMeasureStates()

        // 初始化测量时间
        resetTimeValues()

        listener?.onMeasureStateChanged(!canMeasure)
    }

    /**
     * Applies a change to custom slot customIndex (0–5, girth index 13 + customIndex): it resets
     * that slot's value, unit, time and state from the new model and copies the same fields into
     * girthModel.
     */
    fun updateCustomGirth(girth: OnGirthModel?, customIndex: Int) {

        val index = 13 + customIndex

        // If the changed slot was complete, the verify anchor moves to the completed row with the
        // highest display position, scanning down to position 1, and measuring is reopened. If no
        // other completed row is found, pendingPosition is unchanged.
        if (measureState[index]!! == 2) {
            for (i in itemCount - 1 downTo 1) {
                val position = toGirthIndex(i)
                val state = measureState[position]
                if (state != null && state == 2 && position != index) {
                    pendingPosition = position
                    break
                }
            }

            canMeasure = true
            pendingRedraw = true
            lastTapeResult = null
        }

        // 当前单位不是cm时默认单位为1，否则为0
        val defaultUnit: Int = if (UnitSettings.currentUnit() != "cm") 1 else 0
        // The custom list is replaced before the redraw below recomputes itemCount and the display
        // mapping.
        customGirthList = girth?.customGirthList ?: ListUtils.empty()

        when (customIndex) {
            0 -> {
                girthModel?.custom = girth?.custom ?: ""
                girthModel?.customValue = girth?.customValue ?: 0f
                girthModel?.customUnit = girth?.customUnit ?: defaultUnit
                timeValue[13] = null
                mapValue[13] = girth?.customValue ?: 0f
                originalMapValue[13] = girth?.customValue ?: 0f
                unitValue[13] = girth?.customUnit ?: defaultUnit
                originalUnitValue[13] = girth?.customUnit ?: defaultUnit

                // As in resetMeasureStates, a positive value makes the slot measurable (0), and
                // anything else sets it to -1. Slots 1–5 below repeat this for girth indexes
                // 14–18.
                if ((girth?.customValue ?: 0f) > 0) {
                    measureState[13] = 0
                    originalMeasureState[13] = 0
                } else {
                    measureState[13] = -1
                    originalMeasureState[13] = -1
                }
            }
            1 -> {
                girthModel?.custom1 = girth?.custom1 ?: ""
                girthModel?.customValue1 = girth?.customValue1 ?: 0f
                girthModel?.customUnit1 = girth?.customUnit1 ?: defaultUnit
                timeValue[14] = null
                mapValue[14] = girth?.customValue1 ?: 0f
                originalMapValue[14] = girth?.customValue1 ?: 0f
                unitValue[14] = girth?.customUnit1 ?: defaultUnit
                originalUnitValue[14] = girth?.customUnit1 ?: defaultUnit
                if ((girth?.customValue1 ?: 0f) > 0) {
                    measureState[14] = 0
                    originalMeasureState[14] = 0
                } else {
                    measureState[14] = -1
                    originalMeasureState[14] = -1
                }
            }
            2 -> {
                girthModel?.custom2 = girth?.custom2 ?: ""
                girthModel?.customValue2 = girth?.customValue2 ?: 0f
                girthModel?.customUnit2 = girth?.customUnit2 ?: defaultUnit
                timeValue[15] = null
                mapValue[15] = girth?.customValue2 ?: 0f
                originalMapValue[15] = girth?.customValue2 ?: 0f
                unitValue[15] = girth?.customUnit2 ?: defaultUnit
                originalUnitValue[15] = girth?.customUnit2 ?: defaultUnit

                if ((girth?.customValue2 ?: 0f) > 0) {
                    measureState[15] = 0
                    originalMeasureState[15] = 0
                } else {
                    measureState[15] = -1
                    originalMeasureState[15] = -1
                }
            }
            3 -> {
                girthModel?.custom3 = girth?.custom3 ?: ""
                girthModel?.customValue3 = girth?.customValue3 ?: 0f
                girthModel?.customUnit3 = girth?.customUnit3 ?: defaultUnit
                timeValue[16] = null
                mapValue[16] = girth?.customValue3 ?: 0f
                originalMapValue[16] = girth?.customValue3 ?: 0f
                unitValue[16] = girth?.customUnit3 ?: defaultUnit
                originalUnitValue[16] = girth?.customUnit3 ?: defaultUnit

                if ((girth?.customValue3 ?: 0f) > 0) {
                    measureState[16] = 0
                    originalMeasureState[16] = 0
                } else {
                    measureState[16] = -1
                    originalMeasureState[16] = -1
                }
            }
            4 -> {
                girthModel?.custom4 = girth?.custom4 ?: ""
                girthModel?.customValue4 = girth?.customValue4 ?: 0f
                girthModel?.customUnit4 = girth?.customUnit4 ?: defaultUnit
                timeValue[17] = null
                mapValue[17] = girth?.customValue4 ?: 0f
                originalMapValue[17] = girth?.customValue4 ?: 0f
                unitValue[17] = girth?.customUnit4 ?: defaultUnit
                originalUnitValue[17] = girth?.customUnit4 ?: defaultUnit

                if ((girth?.customValue4 ?: 0f) > 0) {
                    measureState[17] = 0
                    originalMeasureState[17] = 0
                } else {
                    measureState[17] = -1
                    originalMeasureState[17] = -1
                }
            }
            5 -> {
                girthModel?.custom5 = girth?.custom5 ?: ""
                girthModel?.customValue5 = girth?.customValue5 ?: 0f
                girthModel?.customUnit5 = girth?.customUnit5 ?: defaultUnit
                timeValue[18] = null
                mapValue[18] = girth?.customValue5 ?: 0f
                originalMapValue[18] = girth?.customValue5 ?: 0f
                unitValue[18] = girth?.customUnit5 ?: defaultUnit
                originalUnitValue[18] = girth?.customUnit5 ?: defaultUnit
                if ((girth?.customValue5 ?: 0f) > 0) {
                    measureState[18] = 0
                    originalMeasureState[18] = 0
                } else {
                    measureState[18] = -1
                    originalMeasureState[18] = -1
                }
            }
        }

        listener?.onMeasureStateChanged(!canMeasure)
        notifyDataSetChanged()
    }

    /**
     * 处理卷尺返回结果并刷新测量状态
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onMeasureResult(data: TapeMeasureResult) {

        // Every reading is stored first, even one dropped below, so that finishMeasure(true)
        // commits the latest.
        lastTapeResult = data

        Logger.log("TapeMeasureResult", "是否是第一次确认数据----$canMeasure" + "------data.isSave------"+data.isSave+"---是否是手动----$isManual")

        //手动模式：只更新正在测量项的值
        if (isManual) {
            // Manual mode writes into the lowest girth index in state 1 and returns without
            // calling the listener, leaving all states unchanged.
            for (i in 0 until measureState.size) {
                if (measureState[i] == 1) {
                    mapValue[i] = data.value.toFloat()
                    break
                }
            }
            notifyDataSetChanged()
            return
        }

        // Automatic mode, open phase: a reading can auto-start a row, update the measuring row, or
        // complete it.
        if (canMeasure) {

            // Example: 30.0 unsaved at t = 1000 ms, then 30.0 unsaved at t = 1400 ms is dropped
            // (400 ≤ 450); at t = 1500 ms it passes. Saved readings always pass.
            if(data.value == lastMeasureValue && System.currentTimeMillis() - lastMeasureTime <= 450 && !data.isSave) {
                return
            }
            lastMeasureValue = data.value
            lastMeasureTime = System.currentTimeMillis()


            //标识是否核心项都是可测量状态，且自定义项也都是可测量状态
            var isAllClose = true
            // Scans display positions but leaves out the last (add) row. isAllClose stays true
            // only if every core row and every custom row is in state 0; the panel at 12 never
            // clears it, because && binds before ||.
            for (i in 0 until itemCount - 1) {
                val position = toGirthIndex(i)
                val itemState = measureState[position]
                if (itemState != null && itemState == 0 || position > 11) {
                    //如果有自定义，只要存在非可测量状态的
                    if ((itemState == null || itemState != 0) && position >= 13 && customGirthList.isNotEmpty()) {
                        isAllClose = false
                    }
                } else {
                    isAllClose = false
                }
                // With pendingRedraw set, a saved reading starts the first row in state -1 in
                // display order, core or custom, with the reading's value and unit, and ends the
                // scan.
                if (pendingRedraw && data.isSave && measureState[position] == -1 && position <= 11) {
                    //不可测量的核心项，开始测量
                    mapValue[position] = data.value.toFloat()
                    unitValue[position] = data.unit
                    measureState[position] = 1
                    listener?.onNeedShowRuler(true, data.value.toFloat(), data.unit)
                    canMeasure = true
                    break
                } else if (pendingRedraw && data.isSave && measureState[position] == -1 && position >= 13 && customGirthList.isNotEmpty()) {
                    //不可测量的自定义项，开始测量
                    mapValue[position] = data.value.toFloat()
                    unitValue[position] = data.unit
                    measureState[position] = 1
                    listener?.onNeedShowRuler(true, data.value.toFloat(), data.unit)
                    canMeasure = true
                    break
                }


                //正在测量状态
                if (measureState[position] != null && measureState[position] == 1) {
                    // The row in state 1 follows each reading. A saved reading commits it, hides
                    // the ruler and enters verify mode with this row as the anchor.
                    Logger.log("AlroRioAdapter", "正在测量的指标为----$position---是否需要保存${data.isSave}----测量值------${data.value}")
                    mapValue[position] = data.value.toFloat()
                    unitValue[position] = data.unit
                    if (data.isSave) {
                        measureState[position] = 2
                        originalMeasureState[position] = 2
                        originalMapValue[position] = data.value.toFloat()
                        originalUnitValue[position] = data.unit
                        listener?.onNeedShowRuler(false, data.value.toFloat(), data.unit)
                        canMeasure = false
                        pendingPosition = position
                        break
                    }
                }
            }

            if (isAllClose && data.isSave) {
                //如果都是可测量状态(包括自定义)，则第一个变为开始测量状态
                Logger.log("AlroRioAdapter", "都是显示状态")
                // When every row already holds a value, a saved reading starts over at index 0.
                mapValue[0] = data.value.toFloat()
                unitValue[0] = data.unit
                measureState[0] = 1
                listener?.onNeedShowRuler(true, data.value.toFloat(), data.unit)
                canMeasure = true
            }

        } else {
            //校验中
            if (pendingPosition != -1) {
                //校验
                if (measureState[pendingPosition] != null && measureState[pendingPosition] == 2) {

                    // Verify phase: an unsaved reading returns without a redraw. A saved reading
                    // reopens measuring and moves state 1 to the row after the anchor, which stays
                    // in state 2.
                    Logger.log("AlroRioAdapter", "校验正在测量的指标为----$pendingPosition----是否需要保存----${data.isSave}")
                    if (!data.isSave) {
                        return
                    }
                    //退出校验状态
                    canMeasure = true
                    // Next index: after 11 comes the first custom slot, after a custom slot the
                    // next one in list order, and otherwise anchor + 1. Past the end the index
                    // becomes the label count, which the modulo below wraps to 0. Example: anchor
                    // 11 with no custom entries gives index 0, and anchor 5 gives 6.
                    var index = 1
                    if (pendingPosition == 11) {
                        //当为右小腿时，判断自定义
                        index = if (customGirthList.isNotEmpty()){
                            customGirthList[0].second + 13
                        } else {
                            MeasureConfig.labelResIds().size
                        }
                    } else if (pendingPosition >= 13) {
                        val currentIndex = customGirthList.indexOfFirst { it.second + 13 == pendingPosition }
                        if (currentIndex != -1) {
                            val nextIndex = currentIndex + 1
                            index = if (nextIndex < customGirthList.size) {
                                customGirthList[nextIndex].second + 13
                            } else {
                                MeasureConfig.labelResIds().size
                            }
                        } else {
                            index = MeasureConfig.labelResIds().size
                        }
                    } else {
                        index = pendingPosition + 1
                    }

                    Logger.log("AlroRioAdapter", "跳转的指标为----$pendingPosition----index----$index" + "---customGirth-----$customGirthList")
                    //自定义长度 自动+
                    measureState[index%MeasureConfig.labelResIds().size] = 1
                    // The ruler opens at the next row's committed value and unit; the saved
                    // reading itself is not written to that row.
                    listener?.onNeedShowRuler(true, originalMapValue[index%MeasureConfig.labelResIds().size]!!, originalUnitValue[index%MeasureConfig.labelResIds().size]!!)
                }
            }

        }
        listener?.onMeasureStateChanged(!canMeasure)
        //界面刷新
        notifyDataSetChanged()
    }

    /**
     * girthContainNumber is subtracted from the label count in getItemCount, so custom label slots
     * count as rows only through customGirthList.
     */
    companion object {
        // 自定义维度的最大数量
        private const val girthContainNumber = 6
    }
}
