/*
 * Shows the outcome of a Bluetooth detection run, choosing a success or failure layout from the
 * two intent extras set by createIntent. On failure it shows the error code and a list of
 * troubleshooting steps. It also offers a retry that opens BleDetectionActivity, and an error
 * report uploaded through UploadHelper behind a lazily built progress dialog. Every way out (the
 * title bar back arrow, the system back key, the confirm button and a successful upload) opens
 * BleDetectionDescActivity with FLAG_ACTIVITY_CLEAR_TOP. onDestroy disables and resets
 * BleDetectionHelper.
 */
package com.torravel.foreign.system.view.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.torravel.foreign.base.UploadHelper
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.other.drawable.DrawableUtils
import com.torravel.foreign.other.toast.ToastUtils
import com.torravel.health.extension.ButtonStyler
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UpCompletionHandler
import com.dravanex.qnble.utils.BleDetectionHelper
import com.dravanex.tormenix.R
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.onClick
import org.json.JSONObject

//蓝牙检测结果页面
class BleDetectionResultActivity : BaseActivity() {
    companion object IntentFactory {
        /**
         * The extra keys here must match the ones read in initViews. If an extra is missing, the
         * reads fall back to false and 0, so the screen shows the failure state with code 0.
         */
        fun createIntent(context: Context, isSuccess: Boolean, checkCode: Int): Intent {
            return Intent(context, BleDetectionResultActivity::class.java).putExtra("flag_success", isSuccess)
                    .putExtra("flag_check_code", checkCode)
        }
    }

    /**
     * The dialog is built on the first getProgressDialog call, and that one instance is shown and
     * dismissed on every report tap. Because it is cancelable, the user can close it before the
     * upload callback arrives.
     */
    private val progressDialogDelegate: Dialog by lazy {
        val dlg = android.app.Dialog(ctx, R.style.progress_dialog)
        dlg.setContentView(R.layout.progress_dialog)
        dlg.setCancelable(true)
        dlg.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val msg = dlg.findViewById(R.id.id_tv_loadingmsg) as TextView
        msg.text = ctx.getString(R.string.HistoryViewController_loading)
        dlg
    }

    lateinit var reDetectionButton: Button
    lateinit var reportDetectionButton: Button
    lateinit var detectionStateImage: ImageView
    lateinit var detectionStateText: TextView
    lateinit var checkCodeText: TextView
    lateinit var showErrorText: TextView

    override fun getLayoutId(): Int = R.layout.activity_ble_detection_result


    override fun initViews() {
        titleBar?.apply {
            backBtn.imageResource = R.drawable.icon_back_x
            // The back arrow behaves like onBackPressed: it returns to the description screen
            // instead of simply finishing this one.
            backBtn.setOnClickListener {
                launchActivity(BleDetectionDescActivity.createIntent(context).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                })
            }
        }

        reDetectionButton = findViewById(R.id.re_detection_btn) as Button
        reportDetectionButton = findViewById(R.id.report_detection_btn) as Button
        detectionStateImage = findViewById(R.id.ble_detection_state_iv) as ImageView
        detectionStateText = findViewById(R.id.ble_detection_state_tv) as TextView
        checkCodeText = findViewById(R.id.checkCodeTV) as TextView
        showErrorText = findViewById(R.id.showErrorTV) as TextView

        reDetectionButton.ButtonStyler(Color.WHITE, R.color.color_gray_333333, 16F, R.color.color_gray_333333, 80)
        reportDetectionButton.background = DrawableUtils.createDrawable(backgroundColor)
        // A missing or false flag takes the failure branch.
        val result = intent.getBooleanExtra("flag_success", false)
        val checkCode = intent.getIntExtra("flag_check_code", 0)
        if (result) {
            showSuccessState()
        } else {
            showFailureState(checkCode)
        }
    }

    /**
     * The failure layout hides the state image, shows the code and builds the help text. The help
     * text is a heading followed by four lines, each starting with a newline, a middle dot and two
     * tabs.
     */
    private fun showFailureState(checkCode: Int) {
        detectionStateText.text = getString(R.string.ble_detection_failure)
        detectionStateImage.visibility = View.GONE
        // The code is passed as a string, so with checkCode 3 the format's placeholder receives
        // the text "3".
        checkCodeText.text = String.format(getString(R.string.error_code), "$checkCode")
        var s = StringBuilder(getString(R.string.operation_solve_problem))
        s.append("\n·\t\t").append(getString(R.string.get_targeting_permissions))
        s.append("\n·\t\t").append(getString(R.string.delete_paired_device))
        s.append("\n·\t\t").append(getString(R.string.reopen_the_app))
        s.append("\n·\t\t").append(getString(R.string.perform_reset_operation))
        showErrorText.text = s.toString()
        reDetectionButton.visibility = View.VISIBLE
        reDetectionButton.text = getString(R.string.DetectionViewController_reMeasurement)
        reDetectionButton.onClick {
            launchActivity(BleDetectionActivity.createIntent(reDetectionButton.context))
        }
        reportDetectionButton.text = getString(R.string.report_error_detection)
        reportDetectionButton.onClick {
            // The dialog is shown before the upload starts, and only the completion callback
            // dismisses it.
            getProgressDialog().show()
            UploadHelper.upload(object : UpCompletionHandler {
                override fun complete(key: String?, info: ResponseInfo?, response: JSONObject?) {
                    // The thread the callback runs on is not controlled here, so the dialog, toast
                    // and navigation work is posted to the UI thread.
                    runOnUiThread {
                        getProgressDialog().dismiss()
                        // A null info gets the same failure toast as a response that is not OK,
                        // and the user stays on this screen.
                        if (info != null) {
                            if (info.isOK) {
                                ToastUtils.showToast(reportDetectionButton.context, R.string.upload_success)
                                launchActivity(BleDetectionDescActivity.createIntent(reportDetectionButton.context).apply {
                                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                })
                                // UploadHelper.reset is called only after a successful upload;
                                // both failure paths leave UploadHelper untouched.
                                UploadHelper.reset()
                            } else {
                                ToastUtils.showToast(reportDetectionButton.context, R.string.upload_failure)
                            }
                        }else{
                            ToastUtils.showToast(reportDetectionButton.context, R.string.upload_failure)
                        }

                    }
                }
            })
        }
    }


    /**
     * The success layout hides the retry button, error code and help text, and turns the report
     * button into a confirm button that returns to the description screen.
     */
    private fun showSuccessState() {
        detectionStateText.text = getString(R.string.ble_detection_success)
        detectionStateImage.background = resources.getDrawable(R.drawable.ble_detection_success)
        reDetectionButton.visibility = View.GONE
        checkCodeText.visibility = View.GONE
        showErrorText.visibility = View.GONE
        reportDetectionButton.text = getString(R.string.sure)
        reportDetectionButton.onClick {
            launchActivity(BleDetectionDescActivity.createIntent(reportDetectionButton.context).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            })
        }
    }

    /**
     * super is not called. Instead, FLAG_ACTIVITY_CLEAR_TOP finishes the activities above the
     * description screen, this one included, when that screen is already in the task.
     */
    override fun onBackPressed() {
        var intent=BleDetectionDescActivity.createIntent(ctx)
        intent.flags=Intent.FLAG_ACTIVITY_CLEAR_TOP
        launchActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()

        // This runs however the screen was left, so detection is switched off and reset after both
        // success and failure.
        BleDetectionHelper.setEnabled(false)
        BleDetectionHelper.reset()
    }

    fun getProgressDialog(): Dialog {
        return progressDialogDelegate
    }
}
