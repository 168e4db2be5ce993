/*
 * Shows the result of a Bluetooth detection run, chosen by the success flag and check code passed
 * in the launching intent. initView binds the views, styles the two buttons and then either fills
 * in the success layout directly or hands the check code to the error presenter built with this
 * activity as its view. showMeasure fills in the failure layout: the user can rerun detection or
 * upload a debug report, and a finished upload leads to onReportSuccess. Leaving by the back key,
 * the title back button, the confirm button or a finished upload relaunches the description screen
 * with CLEAR_TOP.
 */
package com.tormenix.app.system.view.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import activity.BaseBindingActivity
import clickcallback.ClickFunctionAdapter
import com.tormenix.app.R
import com.tormenix.app.base.BleLogCache
import com.tormenix.app.base.BleDebugLogger
import databinding.BleDetectionBinding
import theme.ThemeUtils
import imageloader.ImageLoader
import app.ui.callback.MeasureUnitView
import prefs.SpUtils
import app.settings2.ScanErrorPresenter
import style.TextStyler
import toast.ToastUtil

class BleDetectionResultActivity :
    BaseBindingActivity<BleDetectionBinding>(), MeasureUnitView {
    /**
     * Built only on first use, which is the first report click, and cancelable, so the user can
     * dismiss it before the upload finishes.
     */
    val progressDialog by lazy {
        Dialog(context, R.style.progress_dialog).apply {
            setContentView(R.layout.progress_dialog)
            setCancelable(true)
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
            findViewById<TextView>(R.id.id_tv_loadingmsg)
                .text = this@BleDetectionResultActivity.context.getString(R.string.HistoryViewController_loading)
        }
    }
    /**
     * Lazy, so the presenter is first built in initView's failure branch, with this activity as
     * its view.
     */
    private val errorHelper by lazy {
        ScanErrorPresenter(this)
    }
    /**
     * These lateinit views are assigned in initView; touching them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var exceptionReasonsTitleTv: TextView
    lateinit var exceptionReasonsTv: TextView
    lateinit var fixTitleTv: TextView
    lateinit var showErrorTv: TextView
    lateinit var checkCodeTv: TextView
    lateinit var reportDetectionBtn: Button
    lateinit var reDetectionBtn: Button
    lateinit var bleDetectionStateIv: ImageView
    lateinit var bleDetectionStateTv: TextView

    companion object {
        /**
         * Same intent as newIntent; both names build it the same way.
         */
        fun createIntent(context: Context, success: Boolean, checkCode: Int): Intent = newIntent(context, success, checkCode)

        fun newIntent(context: Context, success: Boolean, checkCode: Int): Intent {
            // The extra keys must match those read in initView; a missing success flag reads as
            // false, so the failure path runs with a check code of 0.
            return Intent(context, BleDetectionResultActivity::class.java)
                .putExtra("flag_success", success)
                .putExtra("flag_check_code", checkCode)
        }
    }

    override fun initView() {
        getTitleBar()?.run {
            ImageLoader.loadResource(backBtn, R.drawable.icon_back_x)
            backBtn.setOnClickListener {
                launch(
                    BleDetectionDescActivity.newIntent(context)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
            }
        }
        exceptionReasonsTitleTv = findViewById(R.id.exception_reasons_title_tv)
        exceptionReasonsTv = findViewById(R.id.exception_reasons_tv)
        fixTitleTv = findViewById(R.id.fix_title_tv)
        reDetectionBtn = findViewById(R.id.re_detection_btn)
        reportDetectionBtn = findViewById(R.id.report_detection_btn)
        bleDetectionStateIv = findViewById(R.id.ble_detection_state_iv)
        bleDetectionStateTv = findViewById(R.id.ble_detection_state_tv)
        checkCodeTv = findViewById(R.id.checkCodeTV)
        showErrorTv = findViewById(R.id.showErrorTV)
        TextStyler.styleButton(
            reDetectionBtn,
            -1,
            R.color.color_gray_333333,
            16f,
            R.color.color_gray_333333,
            80
        )
        reportDetectionBtn.background = ThemeUtils.createButtonBackground(getThemeColor())
        // The success layout is set up here directly, while the failure layout is left to the
        // presenter.
        if (intent.getBooleanExtra("flag_success", false)) {
            showSuccessState()
        } else {
            errorHelper.showError(context, intent.getIntExtra("flag_check_code", 0))
        }
    }

    /**
     * Hides every failure-only view and turns the report button into a confirm button that returns
     * to the description screen.
     */
    private fun showSuccessState() {
        bleDetectionStateTv.text = getString(R.string.ble_detection_success)
        bleDetectionStateIv.background =
            resources.getDrawable(R.drawable.ble_detection_success)
        reDetectionBtn.visibility = View.GONE
        checkCodeTv.visibility = View.GONE
        showErrorTv.visibility = View.GONE
        exceptionReasonsTitleTv.visibility = View.GONE
        exceptionReasonsTv.visibility = View.GONE
        fixTitleTv.visibility = View.GONE
        reportDetectionBtn.apply {
            text = getString(R.string.sure)
            setOnClickListener(ClickFunctionAdapter {
                launch(
                    BleDetectionDescActivity.newIntent(context)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
            })
        }
    }

    /**
     * super is not called, so this activity does not simply finish; the description screen is
     * brought back with CLEAR_TOP instead.
     */
    override fun onBackPressed() {
        launch(
            BleDetectionDescActivity.newIntent(context)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
    }

    /**
     * Hides the state icon and shows the code in text; for example, errorCode 12 is formatted into
     * the error_code string as "12".
     */
    override fun showMeasure(reasonMsg: String, errorFix: String, errorCode: Int) {
        bleDetectionStateTv.text = getString(R.string.ble_detection_failure)
        bleDetectionStateIv.visibility = View.GONE
        checkCodeTv.text = String.format(getString(R.string.error_code), errorCode.toString())
        showErrorTv.text = errorFix
        exceptionReasonsTv.text = reasonMsg
        reDetectionBtn.apply {
            visibility = View.VISIBLE
            text = getString(R.string.DetectionViewController_reMeasurement)
            // Opens a new detection screen without CLEAR_TOP, so this result screen stays below
            // it.
            setOnClickListener(ClickFunctionAdapter {
                launch(
                    BleDetectionActivity.newIntent(context)
                )
            })
        }
        reportDetectionBtn.apply {
            text = getString(R.string.report_error_detection)
            setOnClickListener(ClickFunctionAdapter {
                progressDialog.show()
                // The listener is registered before logging is enabled and report is called, so a
                // completion that arrives straight away is not missed.
                BleDebugLogger.setListener(
                    object : BleDebugLogger.ReportListener {
                        override fun onReported() {
                            // onReported may arrive off the main thread, so dialog and view work
                            // is moved to the UI thread.
                            runOnUiThread {
                                progressDialog.dismiss()
                                // Debug logging is switched off again only once the upload has
                                // completed.
                                SpUtils.getInstance().editor()
                                    .putBoolean("key_ble_debug_enable", false).apply()
                                onReportSuccess()
                            }
                        }
                    })
                // BLE debug logging stays enabled until the report has been sent
                SpUtils.getInstance().editor()
                    .putBoolean("key_ble_debug_enable", true).apply()
                BleDebugLogger.report()
            })
        }
    }

    /**
     * Returns this activity as the view's context.
     */
    override fun viewContext(): Context {
        return this@BleDetectionResultActivity
    }

    /**
     * The cached log is cleared only after a completed upload, so nothing in the cache is lost if
     * reporting never finishes.
     */
    fun onReportSuccess() {
        ToastUtil.show(context, R.string.upload_success)
        BleLogCache.clear()
        launch(
            BleDetectionDescActivity.newIntent(context)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
    }

    /**
     * Layout resource for this screen.
     */
    override fun getLayoutId() = R.layout.activity_ble_detection_result
}
