/*
 * Shows one measurement's analysis report as a three-column grid and lets the user edit and save a
 * remark for it. The measurement arrives as a parcelable extra that createIntent attaches.
 * initData reads the views that initView looks up, so initView must have run first. initData finds
 * the device info, or falls back to a default model, builds a ReportBuilder and hands it to
 * showReport, which wires the RecyclerView, layout manager and adapter together. Saving goes
 * through the presenter, and onRemarkSaved handles the keyboard, broadcast and toast.
 */
package com.tormenix.app.history.view

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils
import adapter.IndicatorAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.activity.BaseActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tormenix.app.R
import com.tormenix.app.measure.model.DeviceInfoModel
import com.tormenix.app.measure.model.MeasuredDataModel
import com.tormenix.app.measure.view.layoutmanager.IndicateGridLayoutManager
import com.tormenix.app.titlebar.TitleBar
import contract.IndicateView
import decoration.GridItemDecoration
import deviceinfo.DeviceInfoRepository
import theme.ThemeUtils
import indicate.IndicatePresenter
import report.AnalysisItem
import report.ReportBuilder
import style.TextStyler
import toast.ToastUtils
import util.ViewColorUtils

class IndicateActivity :
    BaseActivity(),
    IndicateView {
    lateinit var indicatorRly: RecyclerView
    private var remarkEditText: EditText? = null
    private var countText: TextView? = null
    private var saveButton: Button? = null

    /**
     * Created on first use, with this activity passed in as its IndicateView.
     */
    private val presenter by lazy { IndicatePresenter(this) }

    /**
     * Built once and shared: showReport gives the same instance to the layout manager and adds it
     * to the RecyclerView. The 30dp spacing is converted to pixels for this context, and edges are
     * included.
     */
    val itemDecoration by lazy {
        GridItemDecoration
            .Builder()
            .setSpacing(DimensionUtils.dp2px(this, 30f))
            .setIncludeEdge(true)
            .setColor(TextStyler.resolveColor(this))
            .build()
    }

    /**
     * The scroll range is the text layout height minus the visible content height. For example, a
     * 600px layout in a 300px view with 20px top and bottom padding gives 600 - 260 = 340. When
     * the text fits, the range is zero or negative, e.g. -100, and 0 < -101 is false.
     */
    private fun isTextScrollable(text: EditText): Boolean {
        val currentScrollDistance = text.scrollY
        val maxScrollDistance =
            text.layout.height -
                (text.height - text.compoundPaddingTop - text.compoundPaddingBottom)
        if (maxScrollDistance == 0) {
            return false
        }

        if (currentScrollDistance > 0 || currentScrollDistance < maxScrollDistance - 1) {
            return true
        }

        return false
    }

    private fun bindRemark(model: MeasuredDataModel) {
        remarkEditText?.setText(model.remark)
        countText?.text = "${model.remark.length}/500"
        // While the remark can scroll, the parent is told not to intercept, so a drag scrolls the
        // text rather than the outer container. ACTION_UP hands interception back. Returning false
        // leaves normal EditText handling, such as the cursor and focus, in place.
        remarkEditText?.setOnTouchListener { v, event ->
            if (v.id == R.id.editText) {
                if (isTextScrollable(remarkEditText!!)) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if (event.action == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            false
        }
        remarkEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Recounts from the editable after every change, so the counter tracks typing and
                // pasting.
                val len = remarkEditText?.editableText?.length ?: 0
                countText?.text = "$len/500"
            }
        })
    }

    override fun onRemarkSaved() {
        hideKeyboard()
        // Other components registered for this action can refresh their copy of the remark.
        LocalBroadcastManager
            .getInstance(this)
            .sendBroadcast(Intent("broadcast_measure_data_remark_update"))
        ToastUtils.show(
            this,
            getString(R.string.saveSuccess),
        )
    }

    override fun initView() {
        setContentView(R.layout.activity_indicate)
        indicatorRly = findViewById(R.id.indicatorRly)
        titleBar = findViewById<TitleBar>(R.id.titleBar)
        titleBar.applyThemeColor(resolveThemeColor())
        titleBar.backBtn.setImageResource(R.mipmap.title_bar_logo_back_gray)
        // The keyboard is hidden before finishing, so it does not linger over the previous screen.
        titleBar.backBtn.setOnClickListener {
            hideKeyboard()
            finish()
        }
        remarkEditText = findViewById(R.id.editText)
        countText = findViewById(R.id.textNumTv)
        saveButton = findViewById(R.id.saveBtn)
    }

    override fun initData() {
        saveButton?.background =
            ThemeUtils.createButtonBackground(resolveThemeColor())
        val deviceInfoRepository = DeviceInfoRepository()
        // If the extra is absent, no report is shown and the save button gets no listener.
        val measureData = intent.getParcelableExtra<MeasuredDataModel>(KEY_MEASURE_DATA)
        if (measureData != null) {
            val deviceInfoModel =
                deviceInfoRepository
                    .findDeviceInfoModel(
                        measureData.scaleName,
                        measureData.internalModel,
                    )
                    ?: DeviceInfoModel.defaultModel(measureData.scaleName, measureData.internalModel)
            showReport(
                ReportBuilder(
                    measureData,
                    deviceInfoModel,
                    this,
                ),
            )
            bindRemark(measureData)
            saveButton?.setOnClickListener {
                // The text is read at click time, and an empty string is used if the field was
                // never bound.
                val remarkStr = remarkEditText?.text?.toString() ?: ""
                presenter.updateRemark(measureData, remarkStr)
            }
        }
    }

    lateinit var indicatorAdapter: IndicatorAdapter
    lateinit var indicateGridLayoutManager: IndicateGridLayoutManager

    fun showReport(reportData: ReportBuilder) {
        // Typed Any because it holds both AnalysisItem entries and blank String padding cells.
        val displayList = ArrayList<Any>()
        val indicateList = ArrayList<AnalysisItem>()
        indicateList.addAll(reportData.list)
        // Title rows switch the layout manager's mode and turn off the blank-cell padding below.
        val hasTitle: Boolean = reportData.list.find { it.isTitle() } != null
        // The column count of 3 must match the modulus used for padding further down.
        indicateGridLayoutManager = IndicateGridLayoutManager(hasTitle, itemDecoration, this, 3)
        indicateGridLayoutManager.indicateList = indicateList
        indicatorAdapter = IndicatorAdapter(this, null, indicateGridLayoutManager, resolveThemeColor())
        indicatorRly.let {
            ViewColorUtils.applyColor(it, Color.WHITE)
            it.setHasFixedSize(true)
            it.isNestedScrollingEnabled = false
            it.layoutManager = indicateGridLayoutManager
            it.adapter = indicatorAdapter
            // The layout manager also keeps references to the adapter and the RecyclerView, so
            // both are set after they are attached.
            indicateGridLayoutManager.adapter = indicatorAdapter
            indicateGridLayoutManager.indicateRecyclerView = it
            it.addItemDecoration(itemDecoration)
        }
        displayList.addAll(indicateList)
        if (!hasTitle) {
            // Fill the last grid row with empty cells
            val paddingItemCount = 3 - (indicateList.size % 3)
            if (indicateList.size % 3 > 0) {
                for (i in 0 until paddingItemCount) {
                    displayList.add("")
                }
                // Runs only when blank cells were actually appended.
                indicateGridLayoutManager.addPaddingItems()
            }
        }
        indicatorAdapter.setData(displayList)
    }

    companion object {
        private const val KEY_MEASURE_DATA = "key_measure_data"

        /**
         * The measurement travels as a parcelable extra under the private key that initData reads
         * back.
         */
        fun createIntent(
            context: Context,
            md: MeasuredDataModel,
        ): Intent = Intent(context, IndicateActivity::class.java).putExtra(KEY_MEASURE_DATA, md)
    }
}
