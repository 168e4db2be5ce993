/*
 * Renders one card in a measurement history list and keeps its controls in step with edit, select
 * and baby modes. createView builds the card once with Anko, stores its child views in fields, and
 * picks which of three lazy adapters the inner horizontal list uses. bindData then fills those
 * views for each record, so createView must run before bindData, setEditMode or updateCheckbox
 * touch the lateinit views. Clicks go from onItemClick to handleAction, which either opens a
 * detail screen or passes the record to the listener given to setItemClickListener. In select
 * mode, setCurDate loads the comparison record into choseImageHolder, and bindData later matches
 * records against it by server id or, for unsynced records, by measure time.
 */
package history

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils
import adapter.AdapterItem
import adapter.ItemAdapter
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormenix.app.R
import com.tormenix.app.girth.model.OnGirthModel
import com.tormenix.app.history.view.IndicateActivity
import com.tormenix.app.measure.model.EvreVikDataModel
import com.tormenix.app.measure.model.MeasuredDataModel
import com.tormenix.app.other.image.ImageUtils
import java.text.DateFormat
import util.DateUtils
import decoration.DividerDecoration
import repository.MeasuredDataRepository
import com.tormenix.app.domain.measure.MeasuredData
import girthlabel.GirthLabels
import girthvalue.GirthValues
import imageloader.ImageLoader
import ui.horizontalLayoutFactory
import logging.LogUtil
import report.ReportItemData
import units.UnitConverter
import org.jetbrains.anko.alignParentEnd
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.cardview.v7.cardView
import org.jetbrains.anko.centerVertically
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageBitmap
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import prefs.SpStore
import history.HistoryItem
import deviceinfo.DeviceInfoRepository
import strings.StringUtils
import toast.ToastUtils
import babyhistory.BabyHistoryAdapter
import settings.UnitSettings
import app.account.UserManager
import ids.ViewIds
import java.util.Date

/**
 * isSelectMode turns the card into a picker for a comparison record. isBaby hides the selection
 * and delete icons and uses the full calendar date. isHistoryView makes the inner list show girth
 * rows. isNoSelect keeps the plain measurement layout even for a baby user. isEditing starts edit
 * mode and can later be changed through setEditMode.
 */
class MeasureHistoryItem(
    val tintColor: Int,
    private val isBaby: Boolean = false,
    private val isSelectMode: Boolean,
    private val userId: Long,
    private var isEditing: Boolean = false,
    private val isHistoryView: Boolean = false,
    val isNoSelect: Boolean = false
) : AdapterItem<HistoryItem>() {
    /**
     * These views are assigned only inside createView, and data only in bindData; reading any of
     * them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var remarkLly: LinearLayout
    lateinit var remarkTv: TextView
    lateinit var reportImage: ImageView
    lateinit var choseImage: ImageView
    lateinit var data: HistoryItem
    lateinit var dateTv: TextView
    lateinit var lpm: LinearLayoutManager
    lateinit var deleteImage: ImageView
    lateinit var recyclerView: RecyclerView

    /**
     * Comparison record loaded by setCurDate. It stays null unless setCurDate ran in select mode,
     * and while it is null both select-mode branches in bindData are skipped.
     */
    private var choseImageHolder: MeasuredData? = null
    private var reportImageHolder: CardView? = null
    private var pictureImage: ImageView? = null
    /**
     * Position from the last bindData, handed back to the click and delete listeners.
     */
    private var position: Int = 0

    private var handleItemClickListener: ((HistoryItem, Int) -> Unit)? = null
    private var deleteClickListener: ((HistoryItem, Int) -> Unit)? = null
    private var scrollListener: ((RecyclerView, Int, Int) -> Unit)? = null

    /**
     * Placeholder shown for girth values that are zero, or whose custom name no longer matches the
     * record.
     */
    val remarkText: String = "--"
    private val userRepository = DeviceInfoRepository()

    /**
     * True only when a current user exists and is a baby. It is computed once on first access, so
     * a later user switch does not change this item's layout.
     */
    val isEditingSelectable: Boolean by lazy {
        UserManager.currentUser()?.isBaby == true
    }

    /**
     * Rows built by MeasureIndexes for a MeasuredDataModel; each row is a MeasureIndexItem tinted
     * with the item colour.
     */
    val measureAdapter: ItemAdapter<ReportItemData> by lazy {
        ItemAdapter(emptyList()) { MeasureIndexItem(tintColor) }
    }

    val babyAdapter: BabyHistoryAdapter by lazy {
        BabyHistoryAdapter()
    }

    /**
     * Label/value rows produced by buildGirthRows for an OnGirthModel.
     */
    val girthAdapter: ItemAdapter<Pair<String, String>> by lazy {
        ItemAdapter(emptyList()) { GirthValueItem(tintColor) }
    }

    // Selection marker tinted with the item colour
    val bitmapChoose: Bitmap by lazy {
        ImageUtils.replaceColorPixExceptWhite(
            BitmapFactory.decodeResource(context.resources, R.drawable.choose_background),
            tintColor
        )
    }

    /**
     * Registered in createView only when the baby adapter is chosen, and unregistered in
     * onDestroy. Each CAN_SELECTED_ACTION broadcast redraws every baby row.
     */
    @SuppressLint("NotifyDataSetChanged")
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            babyAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Works in four passes: the date and picture by record kind, then the icons by mode, then
     * remark and report visibility, then the list contents by concrete type. Later passes
     * overwrite visibilities set by earlier ones, so the order matters. For example, a non-baby
     * record shows choseImage at the date step, but the mode step hides it again unless the card
     * is editing or the record is selected.
     */
    override fun bindData(data: HistoryItem, position: Int) {
        this.data = data
        this.position = position

        if (isEditingSelectable && !isHistoryView && !isNoSelect) {
            // Assumes every record bound while the current user is a baby is a
            // EvreVikDataModel; any other type throws here.
            val babyData = data as EvreVikDataModel

            // The baby timestamp is multiplied by 1000 before building a Date, so a stored
            // 1,700,000,000 becomes 1,700,000,000,000 ms.
            dateTv.text = DateUtils.formatByStyle(Date(babyData.timestamp * 1000L), DateFormat.LONG, DateFormat.SHORT)
            if (babyData.picture.isNotEmpty()) {
                reportImageHolder?.visibility = View.VISIBLE
                // pictureImage is only non-null after createView has run; data.picture resolves
                // through the smart cast above.
                ImageLoader.load(pictureImage!!, data.picture)
            } else {
                reportImageHolder?.visibility = View.GONE
            }
        } else {
            reportImageHolder?.visibility = View.GONE
            // Baby records show the full calendar date with no selection or delete icon; other
            // records show hour and minute with both icons.
            if (isBaby) {
                dateTv.text = " " +
                        DateUtils.format(data.date,
                            context.getString(R.string.date_format_calandar_full))
                choseImage.visibility = View.GONE
                deleteImage.visibility = View.GONE
            } else {
                dateTv.text = " " + DateUtils.format(
                    data.date,
                    context.getString(R.string.date_format_calandar_hour_minite)
                )
                choseImage.visibility = View.VISIBLE
                deleteImage.visibility = View.VISIBLE
            }
        }

        // Final say on choseImage and deleteImage. In edit mode the selection icon is always
        // shown. In select mode, a synced record whose serverId equals the comparison record's
        // (both 42, say) is drawn with the tinted marker and flagged isHistorySelected, so
        // updateCheckbox below keeps that marker.
        if (isEditing) {
            choseImage.visibility = View.VISIBLE
            deleteImage.visibility = View.GONE
        } else if (isSelectMode && choseImageHolder != null && data.serverId != 0L && data.serverId == choseImageHolder!!.serverId) {
            LogUtil.log("HistoryMeasureDataHc", "initData--md:${choseImageHolder!!.serverId}")
            deleteImage.visibility = View.GONE
            choseImage.visibility = View.VISIBLE
            choseImage.setImageBitmap(bitmapChoose)
            data.isHistorySelected = true
        } else if (isSelectMode && data.serverId == 0L && choseImageHolder != null && choseImageHolder!!.serverId == 0L) {
            // Records not yet synced are matched by their measure time
            if (data.measureTimeStamp == choseImageHolder!!.timeStamp) {
                choseImage.visibility = View.VISIBLE
                choseImage.setImageBitmap(bitmapChoose)
                deleteImage.visibility = View.GONE
                data.isHistorySelected = true
            } else {
                choseImage.visibility = View.GONE
                deleteImage.visibility = View.GONE
            }
        } else {
            choseImage.visibility = View.GONE
            deleteImage.visibility = if (!isBaby && !isNoSelect) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // The remark area is hidden in history view; for a baby user it only shows when isNoSelect
        // is set.
        remarkLly.visibility = if (!isHistoryView && (!isEditingSelectable || isNoSelect)) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The report icon needs a MeasuredDataModel that answers isShowEightReport with true,
        // outside edit, baby and select modes. Any other record type gives null and therefore
        // false.
        val showReport = !isEditing && !isEditingSelectable && !isBaby && !isSelectMode &&
                (data as? MeasuredDataModel)?.isShowEightReport() == true
        reportImage.visibility = if (showReport) View.VISIBLE else View.GONE

        // Runs after the mode pass, so a flagged record keeps bitmapChoose. In select mode an
        // unflagged record has all three icons hidden.
        updateCheckbox()

        // queryScale returns a subscribable result; its success callback builds the rows from both
        // this record and the scale it found.
        if (data is MeasuredDataModel) {
            // On failure the adapter is emptied so no rows from a previous record remain.
            userRepository.queryScale(data.scaleName, data.internalModel).subscribe(
                { scale -> measureAdapter.setData(MeasureIndexes.build(context, data, scale)) },
                { measureAdapter.setData(emptyList()) }
            )
        } else if (data is OnGirthModel) {
            girthAdapter.setData(buildGirthRows(data))
        } else if (data is EvreVikDataModel) {
            babyAdapter.setData(data)
        }
        // The listener is set again on every bind so the lambda captures the current record and
        // position.
        deleteImage.setOnClickListener {
            deleteClickListener?.invoke(data, position)
        }
    }

    /**
     * The arguments are ignored; handleAction reads the data and position stored by bindData.
     */
    override fun onItemClick(data: HistoryItem, position: Int) {
        handleAction()
    }

    /**
     * Stacks, top to bottom: a header row (date, selection icon, report and delete icons), a
     * hidden picture card, the horizontal value list, and the remark area. Each of these is stored
     * in a field for bindData.
     */
    override fun createView(context: Context): View {
        return context.verticalLayout {
            background = GradientDrawable().apply {
                cornerRadius = dip(15).toFloat()
                setColor(Color.WHITE)
            }
            layoutParams = RecyclerView.LayoutParams(matchParent, wrapContent).apply {
                leftMargin = dip(5)
                rightMargin = dip(5)
            }
            relativeLayout {
                id = ViewIds.generate()
                dateTv = textView {
                    id = ViewIds.generate()
                    textSize = 16f
                    textColor = -2105377
                }.lparams {
                    centerVertically()
                }
                choseImage = imageView {
                    id = ViewIds.generate()
                    scaleType = ImageView.ScaleType.CENTER
                    // Initial state only; bindData and setEditMode recompute this visibility.
                    visibility = if (isEditing && !isSelectMode) View.VISIBLE else View.GONE
                }.lparams(dip(25), dip(25)) {
                    centerVertically()
                    alignParentEnd()
                }
                linearLayout {
                    reportImage = imageView {
                        id = ViewIds.generate()
                        visibility = View.GONE
                        imageBitmap = ImageUtils.replaceColorPix(context, R.drawable.measure_report_icon, tintColor)
                    }.lparams(dip(15), dip(18.5f)) {
                        gravity = Gravity.CENTER_VERTICAL
                    }
                    deleteImage = imageView {
                        id = ViewIds.generate()
                        imageBitmap = ImageUtils.replaceColorPix(context, R.drawable.measure_delete_icon, tintColor)
                        scaleType = ImageView.ScaleType.CENTER
                        visibility = if (!isEditing && !isSelectMode && !isBaby && !isNoSelect) View.VISIBLE else View.GONE
                    }.lparams(dip(22), dip(22)) {
                        leftMargin = dip(38)
                        gravity = Gravity.CENTER_VERTICAL
                    }
                    orientation = LinearLayout.HORIZONTAL
                }.lparams(wrapContent, wrapContent) {
                    centerVertically()
                    alignParentEnd()
                }
            }.lparams(matchParent, dip(24)) {
                topMargin = dip(8)
                horizontalMargin = dip(18)
            }
            reportImageHolder = cardView {
                id = ViewIds.generate()
                visibility = View.GONE
                radius = dip(5).toFloat()
                pictureImage = imageView {
                    id = ViewIds.generate()
                    scaleType = ImageView.ScaleType.CENTER
                    background = context.resources.getDrawable(R.drawable.icon_adv_holder)
                }.lparams(matchParent, matchParent)
            }.lparams(matchParent, dip(155.5f)) {
                marginStart = dip(15)
                marginEnd = dip(15)
                topMargin = dip(10)
            }
            // The qualifier assigns the class property, while the right-hand recyclerView is the
            // Anko builder call.
            this@MeasureHistoryItem.recyclerView = recyclerView {
                id = ViewIds.generate()
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // Only user-driven scrolling is forwarded
                        if (recyclerView.scrollState != 0) {
                            getScrollListener()?.invoke(recyclerView, dx, dy)
                        }
                    }
                })
            }.lparams(matchParent, dip(65))
            remarkLly = verticalLayout {
                textView {
                    setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                    backgroundDrawable = context.resources.getDrawable(R.drawable.measure_data_history_bg)
                }.lparams(matchParent, dip(1.5f)) {
                    topMargin = dip(5)
                }
                ankoView(horizontalLayoutFactory, 1) {
                    imageView {
                        imageResource = R.drawable.measure_data_history_desc_icon
                    }.lparams(wrapContent, wrapContent) {
                        marginStart = dip(15)
                        marginEnd = dip(5)
                        topMargin = dip(5)
                    }
                    remarkTv = textView {
                        textSize = 11f
                        textColor = Color.parseColor("#949894")
                        // Long remarks are cut at two lines with an ellipsis.
                        maxLines = 2
                        ellipsize = TextUtils.TruncateAt.END
                    }.lparams(wrapContent, wrapContent) {
                        marginEnd = dip(15)
                        topMargin = dip(4)
                    }
                }.lparams(matchParent, wrapContent) {
                    topMargin = dip(8)
                    bottomMargin = dip(8)
                }
            }
            lpm = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.layoutManager = lpm
            // The baby list gets no divider unless the card is in history view.
            if (!isEditingSelectable || isHistoryView) {
                recyclerView.addItemDecoration(
                    DividerDecoration.Builder()
                        .color(resources.getColor(R.color.color_gray_e6e6e6))
                        .orientation(DividerDecoration.VERTICAL)
                        .insetStart(DimensionUtils.dp2px(15f))
                        .insetEnd(DimensionUtils.dp2px(15f))
                        .build()
                )
            }
            // History view wins over every other mode; the baby adapter is used only for a baby
            // user without isNoSelect, and only then is the receiver registered.
            if (isHistoryView) {
                recyclerView.adapter = girthAdapter
            } else if (isEditingSelectable && !isNoSelect) {
                recyclerView.adapter = babyAdapter
                LocalBroadcastManager.getInstance(context)
                    .registerReceiver(broadcastReceiver, IntentFilter("CAN_SELECTED_ACTION"))
            } else {
                recyclerView.adapter = measureAdapter
            }
            // Stores the inner list on the card's root view, so code holding only the card view
            // can reach it through getTag.
            tag = recyclerView
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // LocalBroadcastManager ignores a receiver that was never registered, so this is harmless
        // for cards that used the measure or girth adapter.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver)
    }

    /**
     * Changes icons in place without a rebind. Turning edit mode off recomputes delete and report
     * visibility the same way bindData does, so a record must already be bound.
     */
    fun setEditMode(enable: Boolean) {
        isEditing = enable
        if (enable) {
            choseImage.visibility = View.VISIBLE
            deleteImage.visibility = View.GONE
            reportImage.visibility = View.GONE
        } else {
            choseImage.visibility = View.GONE
            deleteImage.visibility = if (!isSelectMode && !isBaby && !isNoSelect) View.VISIBLE else View.GONE
            val show = !isEditingSelectable && !isBaby && !isSelectMode &&
                    (data as? MeasuredDataModel)?.isShowEightReport() == true
            reportImage.visibility = if (show) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Has effect only in select mode. The comparison timestamp is read from preferences under a
     * key per current user, with 0 as the default. currentUser!! throws if no user is signed in.
     * The new holder only affects icons on the next bindData.
     */
    fun setCurDate(curDate: Date) {
        if (isSelectMode) {
            val vsTimeStamp: Long = SpStore.getInstance().getLong(
                "key_measure_fragment_vs_timestamp_" + UserManager.currentUser()!!.userId, 0L, true
            )
            choseImageHolder = MeasuredDataRepository.getMeasurementForDate(userId, curDate, vsTimeStamp)
        }
    }

    /**
     * A selected flag takes precedence and shows the tinted marker. Otherwise select mode hides
     * all three icons, and any other mode shows the empty checkbox.
     */
    fun updateCheckbox() {
        if (data.isHistorySelected) {
            choseImage.setImageBitmap(bitmapChoose)
        } else if (isSelectMode) {
            choseImage.visibility = View.GONE
            deleteImage.visibility = View.GONE
            reportImage.visibility = View.GONE
        } else {
            choseImage.setImageResource(R.drawable.common_icon_checkbox_none)
        }
    }

    /**
     * Outside select mode, an editing card reports the click, while a MeasuredDataModel opens
     * IndicateActivity; other record types do nothing. In select mode the record is checked
     * against the user's first stored measurement before being reported.
     */
    private fun handleAction() {
        if (!isSelectMode) {
            if (isEditing) {
                handleItemClickListener?.invoke(data, position)
            } else if (data is MeasuredDataModel) {
                context.startActivity(IndicateActivity.createIntent(context, data as MeasuredDataModel))
            }
        } else {
            val measureFragmentData = MeasuredDataRepository.getMeasuredDataByUser(userId)
            // Only one record per day can be chosen for comparison
            if (!measureFragmentData.isEmpty() && measureFragmentData[0].timeStamp != 0L &&
                DateUtils.isSameDay(Date(data.measureTimeStamp), Date(measureFragmentData[0].timeStamp))
            ) {
                // Returns before flagging the record, so the listener never sees a same-day pick.
                ToastUtils.show(context, context.resources.getString(R.string.please_choose_other_day_data))
                return
            }
            data.isHistorySelected = true
            val vsId: Long = SpStore.getInstance().getLong("key_measure_fragment_vs_id_" + data.userId, 0L, true)
            if (vsId != 0L && data.serverId == vsId) {
                data.isHistorySelected = true
            }
            handleItemClickListener?.invoke(data, position)
        }
    }

    /**
     * rawValues holds 19 readings: indices 0 to 12 are fixed girths and 13 to 18 are the six
     * custom slots. A zero reading yields "--". Index 12 is formatted to 2 decimals with no unit.
     * Any other index is the float string plus the unit; for example, 35.5 with unit "cm" becomes
     * "35.5cm".
     */
    internal fun buildGirthRows(girth: OnGirthModel, context: Context = this.context): ArrayList<Pair<String, String>> {
        val result = ArrayList<Pair<String, String>>()
        val rawValues = FloatArray(19) { GirthValues.valueAt(it, girth) }
        val unit = UnitSettings.lengthUnit()
        val names = GirthLabels.nameResIds()
        for (i in 0..12) {
            // Paired limb measurements carry a left/right prefix
            val type = when (i) {
                6, 8, 10 -> "L-"
                7, 9, 11 -> "R-"
                else -> ""
            }
            val label = type + context.getString(names[i])
            val value = if (rawValues[i] == 0f) {
                remarkText
            } else {
                if (i == 12) {
                    UnitConverter.formatDecimal(rawValues[i], 2)
                } else {
                    "${rawValues[i]}$unit"
                }
            }
            result.add(Pair(label, value))
        }
        // User defined girth entries, only the first six slots hold values
        val extra = UserManager.currentUser()?.customGirthNames ?: ArrayList<String>()
        // Names past index 5 are skipped by continue, and empty names add no row. A value is shown
        // only if the record's stored custom name equals the current name. For example, if
        // extra[1] and custom1 are both "Neck" and rawValues[14] is 30f, the row reads "30.0" plus
        // the unit; after a rename it shows "--".
        for (i in 0 until extra.size) {
            val label = extra[i]
            val customName = when (i) {
                0 -> girth.custom
                1 -> girth.custom1
                2 -> girth.custom2
                3 -> girth.custom3
                4 -> girth.custom4
                5 -> girth.custom5
                else -> continue
            }
            if (StringUtils.isNotEmpty(label)) {
                val value = rawValues[13 + i]
                if (value == 0f || customName != label) {
                    result.add(Pair(label, remarkText))
                } else {
                    result.add(Pair(label, "$value$unit"))
                }
            }
        }

        return result
    }

    /**
     * Passing null removes the listener, and clicks are then ignored.
     */
    fun setItemClickListener(listener: ((HistoryItem, Int) -> Unit)?) {
        this.handleItemClickListener = listener
    }

    fun setDeleteClickListener(listener: ((HistoryItem, Int) -> Unit)?) {
        this.deleteClickListener = listener
    }

    /**
     * Read on each scroll event by the listener added in createView.
     */
    fun setScrollListener(scrollListener: ((RecyclerView, Int, Int) -> Unit)?) {
        this.scrollListener = scrollListener
    }

    fun getScrollListener(): ((RecyclerView, Int, Int) -> Unit)? {
        return scrollListener
    }
}
