/*
 * A screen whose download label hands off to a presenter, and whose title bar layout depends on a
 * boolean intent extra. Callers build the launch intent through the companion, which stores the
 * flag under the same key that initView reads back. initView attaches the presenter before wiring
 * the click, then picks the title bar variant and finally reports a behavior event.
 */
package com.tormenix.app.user.view.activity

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.base.ui.BaseBindingFragment
import callback.ActivityCallback
import com.tormenix.app.R
import com.tormenix.app.titlebar.TitleBar
import databinding.UserDownloadAppActivityBinding
import app.ui.listener.ViewClickListener3
import presenter.DownloadAppPresenter
import app.promo.BannerViewModel
import com.tormenix.app.other.image.ImageUtils

/**
 * Asks the user to download the app.
 * When opened after a tourist upload has finished, the title bar shows a close button instead of the back button.
 */
class DownloadAppActivity : BaseBindingFragment<UserDownloadAppActivityBinding>(), ActivityCallback {

    companion object {
        /**
         * With JvmOverloads, Java callers may omit fromTourist and get false; newIntent only
         * delegates to createIntent.
         */
        @JvmOverloads
        fun newIntent(context: Context, fromTourist: Boolean = false): Intent = createIntent(context, fromTourist)

        @JvmOverloads
        fun createIntent(context: Context, fromTourist: Boolean = false): Intent {
            val i = Intent(context, DownloadAppActivity::class.java)
            // This key must match the one read in initView; a missing extra reads as false.
            i.putExtra("from_tourist_to_register_upload_finish", fromTourist)
            return i
        }
    }

    /**
     * The lookup is deferred until first access, which happens inside initView.
     */
    private val downloadTv: TextView by lazy {
        findViewById(R.id.downloadTv)
    }

    private val presenter by lazy { DownloadAppPresenter() }

    override fun getLayoutId() = R.layout.user_download_app_activity

    override fun initView() {
        super.initView()

        // The presenter is attached before the click listener exists, so it already has its view
        // when startDownload runs.
        presenter.attachView(this)
        downloadTv.setOnClickListener {
            BannerViewModel().onHealthAppBehavior(1)
            presenter.startDownload(this@DownloadAppActivity)
        }

        if (intent.getBooleanExtra("from_tourist_to_register_upload_finish", false)) {
            // titleBar() may return null, and each safe call then does nothing; otherwise the
            // close icon finishes the screen and the back button is hidden.
            titleBar()?.rightIv?.setImageResource(R.drawable.icon_new_tormenix_close)
            titleBar()?.rightIv?.setOnClickListener(ViewClickListener3 { finish() })
            titleBar()?.backBtn?.visibility = View.GONE
        } else {
            titleBar()?.backBtn?.let {
                it.setImageResource(R.drawable.migration_back)
                it.scaleType = ImageView.ScaleType.FIT_CENTER
                // A new RelativeLayout.LayoutParams replaces the button's existing ones, sizing it
                // to 33 dp square with 15 dp left and 11 dp top margins, converted to pixels.
                val params = RelativeLayout.LayoutParams(
                    DimensionUtils.dp2px(
                        it.context,
                        33f
                    ), DimensionUtils.dp2px(it.context, 33f)
                )

                params.leftMargin = DimensionUtils.dp2px(it.context, 15f)
                params.topMargin = DimensionUtils.dp2px(it.context, 11f)
                it.setLayoutParams(params)
            }
        }
        // This runs on every initView, whichever branch was taken above.
        BannerViewModel().onHealthAppBehavior(13)
    }
}
