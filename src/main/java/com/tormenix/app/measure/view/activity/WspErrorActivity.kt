/*
 * Shows one of two error screens, chosen by the "extra_layout_index" extra. Index 1 gives a "full"
 * screen whose text shows the fullCount number in bold and larger type. Index 0, or any other
 * value, gives a network error screen with buttons to open the system settings or to close.
 * getLayoutId and initViews each read that extra and must map it the same way, so the view setup
 * matches the inflated layout. The back and confirm buttons close through finishWithTipsBroadcast,
 * and the full screen also sends "broadcast_temporary_use" when it finishes.
 */
package com.tormenix.app.measure.view.activity

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.widget.Button
import android.widget.TextView
import com.tormenix.app.R
import strings.StringUtils
import buttonstyle.applyButtonStyle
import viewutil.ViewUtils
import binding.WspErrorBinding
import activity.BaseBindingActivity
import broadcast.LocalBroadcaster

class WspErrorActivity: BaseBindingActivity<WspErrorBinding>() {
    companion object {

        /**
         * fullCount defaults to 8 and is read only when layoutIndex is 1.
         */
        fun newIntent(context: Context, layoutIndex: Int, fullCount: Int = 8): Intent {
            return Intent(context, WspErrorActivity::class.java)
                    .putExtra("extra_layout_index", layoutIndex)
                    .putExtra("extra_full_count", fullCount)
        }
    }

    /**
     * Stored so onDestroy can tell whether the full-error layout was shown.
     */
    private var layoutIndex = 0

    /**
     * Only the full-error confirm button sets this; every other exit leaves it false.
     */
    private var temporaryUseSent = false

    /**
     * The finish broadcast goes out before finish(), and overridePendingTransition follows
     * finish() so the fade-out replaces the default exit animation.
     */
    private fun finishWithTipsBroadcast() {
        LocalBroadcaster.getInstance(this).send(Intent("broadcast_measure_tips_finish"))
        finish()
        overridePendingTransition(R.anim.anim_default_none, R.anim.alpha_out)
    }


    override fun getLayoutId(): Int {
        val index = intent.getIntExtra("extra_layout_index", 0)
        // Any value other than 1 falls back to the network layout. initViews must use the same
        // mapping, or findViewById finds none of the expected buttons and the safe calls silently
        // skip them.
        return when (index){
            0 -> R.layout.layout_wsp_network_error
            1 -> R.layout.layout_wsp_full_error
            else -> R.layout.layout_wsp_network_error
        }
    }

    override fun initViews() {
        titleBar?.run {
            setTitle("")
            ViewUtils.setIcon(backBtn, R.drawable.icon_back_x)
            backBtn.setOnClickListener {
                finishWithTipsBroadcast()
            }
        }

        intent.getIntExtra("extra_layout_index", 0).apply {
            layoutIndex = this
            when(this){
                0 -> initNetworkErrorViews()
                1 -> initFullErrorViews()
                else -> initNetworkErrorViews()
            }
        }
    }

    private fun initNetworkErrorViews() {
        // Every lookup uses ?., so an id missing from the inflated layout is skipped instead of
        // throwing.
        findViewById<Button>(R.id.setting_btn)?.let {
            it.applyButtonStyle(themeColor(), Color.WHITE)
        }
        findViewById<Button>(R.id.setting_btn)?.setOnClickListener {
            startIntent(Intent(Settings.ACTION_SETTINGS))
        }

        findViewById<Button>(R.id.confirm_btn)?.let {
            it.applyButtonStyle(resources.getColor(R.color.color_gray_f4f4f4), resources.getColor(R.color.color_gray_333333), 16f,
                    resources.getColor(R.color.color_gray_999999))
        }
        findViewById<Button>(R.id.confirm_btn)?.setOnClickListener {
            finishWithTipsBroadcast()
        }
    }

    private fun initFullErrorViews() {
        val builder = SpannableStringBuilder()
        val fullCount = intent.getIntExtra("extra_full_count", 8)
        val txt = StringUtils.format(this, R.string.recommend_someone_unbinding, getString(R.string.app_name), fullCount.toString())

        builder.append(txt)
        // indexOf finds the first occurrence of the digits. Spans are applied only when it is
        // above 0: with -1 (not found) or 0, the text stays plain. Example: fullCount 12 found at
        // index 30 styles characters 30 to 32 (exclusive), since the span length is the digit
        // count, 2.
        val fullCountIndex = txt.indexOf(fullCount.toString())
        if (fullCountIndex > 0) {
            val boldSpan = StyleSpan(Typeface.BOLD)
            val sizeSpan = AbsoluteSizeSpan(DimensionUtils.dp2px(20f))
            builder.setSpan(boldSpan, fullCountIndex, fullCountIndex + fullCount.toString().length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            builder.setSpan(sizeSpan, fullCountIndex, fullCountIndex + fullCount.toString().length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        findViewById<TextView>(R.id.wsp_full_error_desc_tv)?.text = builder

        findViewById<Button>(R.id.confirm_full_btn)?.let {
            it.applyButtonStyle(themeColor(), Color.WHITE)
        }

        findViewById<Button>(R.id.confirm_full_btn)?.setOnClickListener {
            // temporary-use is sent before finishWithTipsBroadcast sends the tips-finish
            // broadcast. Setting the flag keeps onDestroy from sending it a second time.
            LocalBroadcaster.getInstance(context).send(Intent("broadcast_temporary_use"))
            temporaryUseSent = true
            finishWithTipsBroadcast()
        }
    }

    override fun onDestroy() {
        // Every exit from the full-error layout sends "broadcast_temporary_use" here, including
        // the back button and system back. The confirm button sends it itself before finishing,
        // so it is not sent again here, and recreation while the screen stays open sends nothing.
        if (layoutIndex == 1 && isFinishing && !temporaryUseSent){
            LocalBroadcaster.getInstance(context).send(Intent("broadcast_temporary_use"))
        }
        super.onDestroy()
    }

}
