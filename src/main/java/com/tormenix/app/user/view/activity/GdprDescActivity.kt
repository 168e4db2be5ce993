/*
 * Runs a consent screen where tapping a row toggles a check image and turns the confirm button
 * between active and greyed out. The FeatureFlags.isFitIndex() flag picks the layout, the check
 * artwork and how the button background is drawn in every branch. The selected state of
 * gdprCheckIv is the only record of consent, and the click listener, setupViews and the confirm
 * handler all read or reset it. Confirming sends the user to RegisterActivity when no local
 * account user is stored, otherwise to MainActivity on a fresh task. The lateinit views are
 * assigned in initViews, so that must happen before setupViews or any tap touches them.
 */
package com.tormenix.app.user.view.activity

import drawable.DrawableUtils
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import activity.BaseBindingActivity
import binding.GdprDescBinding
import com.tormenix.app.R
import com.tormenix.app.main.view.activity.MainActivity
import com.tormenix.app.other.image.ImageUtils
import app.settings.FeatureFlags
import ui.applyBackground
import repository.UserRepository

class GdprDescActivity : BaseBindingActivity<GdprDescBinding>() {
    // A screen used before signing in.
    override val requiresLogin get() = false

    companion object {
        /**
         * Delegates to createIntent, so both return the same explicit intent with no extras.
         */
        fun newIntent(context: Context) = createIntent(context)
        fun createIntent(context: Context) = Intent(context, GdprDescActivity::class.java)
    }

    /**
     * Built lazily, so the repository is created only on the first confirm tap, which is the only
     * place it is read.
     */
    private val viewModel by lazy { UserRepository() }

    lateinit var gdprCheckIv: ImageView
    lateinit var gdprCheckLl: LinearLayout
    lateinit var sureBtn: Button

    /**
     * Both layouts must define gdpr_check_iv, gdpr_check_ll and sure_btn, since initViews looks
     * them up without checking the flag.
     */
    override fun getLayoutId(): Int {
        return if (FeatureFlags.isFitIndex()) {
            R.layout.activity_gdpr_desc_fitindex
        } else {
            R.layout.activity_gdpr_desc
        }
    }

    override fun initViews() {

        // If getTitleBar returns null, run is skipped and the back icon keeps its layout default.
        getTitleBar()?.run {
            backBtn.setImageResource(
                if (FeatureFlags.isFitIndex()) {
                    R.drawable.icon_back_black
                } else {
                    R.drawable.icon_back_x
                }
            )
        }

        gdprCheckIv = findViewById(R.id.gdpr_check_iv)
        gdprCheckLl = findViewById(R.id.gdpr_check_ll)
        sureBtn = findViewById(R.id.sure_btn)

        gdprCheckIv.isSelected = false
        gdprCheckLl.setOnClickListener {
            // Each tap flips the state, so two taps return to unchecked with the grey button and
            // the uncheck image.
            gdprCheckIv.isSelected = !gdprCheckIv.isSelected
            if (gdprCheckIv.isSelected) {
                sureBtn.isClickable = true
                if (FeatureFlags.isFitIndex()) {
                    gdprCheckIv.setImageDrawable(getDrawable(R.drawable.new_check_fitindex))
                } else {
                    // Only the non-FitIndex branch decodes the bitmap, again on every checking
                    // tap, and tints its non-white pixels with the theme color.
                    val bitmap = BitmapFactory.decodeResource(
                        gdprCheckLl.getResources(),
                        R.drawable.new_check
                    )
                    // 替换图片中除白色外的像素颜色
                    val newBitmap = ImageUtils.replaceColorPixExceptWhite(bitmap, getThemeColor())
                    gdprCheckIv.setImageBitmap(newBitmap)
                }

                if (!FeatureFlags.isFitIndex()) {
                    // The 15f corner radius matches the unchecked branch and setupViews, so only
                    // the color changes between states.
                    sureBtn.background =
                        DrawableUtils.roundedRect(
                            getThemeColor(),
                            15f
                        )
                } else {
                    applyBackground(
                        sureBtn,
                        DrawableUtils.createBackground(getThemeColor())
                    )
                }
            } else {
                gdprCheckIv.setImageResource(
                    if (FeatureFlags.isFitIndex()) {
                        R.drawable.uncheck_fitindex
                    } else {
                        R.drawable.new_uncheck
                    }
                )
                // Color 767676 is the disabled look, applied by whichever helper matches the flag,
                // as in setupViews.
                sureBtn.isClickable = false

                if (FeatureFlags.isFitIndex()) {

                    applyBackground(
                        sureBtn,
                        DrawableUtils.createBackground(
                            gdprCheckLl.getResources().getColor(R.color.color_767676)
                        )
                    )
                } else {
                    sureBtn.background =
                        DrawableUtils.roundedRect(
                            gdprCheckLl.getResources().getColor(R.color.color_767676),
                            15f
                        )
                }
            }
        }


        sureBtn.isClickable = false
        sureBtn.setOnClickListener {
            // A null local user means no stored account, so registration opens with two empty
            // strings, false and 0 as arguments.
            if (viewModel.getLocalAccountUser() == null) {
                val intent =
                    RegisterActivity.getCallIntent(
                        this,
                        "",
                        "",
                        false,
                        0
                    )
                launchActivity(intent)
            } else {
                gotoMain()
            }
        }

    }

    // Runs after initViews (this base calls initData before the views are looked up).
    override fun setupViews() {
        super.setupViews()
        // Resets the screen to unchecked with the grey background, matching the state set at the
        // start of initViews.
        sureBtn.isClickable = false
        if (FeatureFlags.isFitIndex()) {
            gdprCheckIv.setImageResource(R.drawable.uncheck_fitindex)
            applyBackground(
                sureBtn,
                DrawableUtils.createBackground(
                    resources.getColor(R.color.color_767676)
                )
            )
        } else {
            gdprCheckIv.setImageResource(R.drawable.new_uncheck)
            sureBtn.background =
                DrawableUtils.roundedRect(resources.getColor(R.color.color_767676), 15f)
        }
    }

    private fun gotoMain() {
        val intent = MainActivity.createLoginIntent(getContext(), true)
        // CLEAR_TASK together with NEW_TASK removes this screen and everything below it, so Back
        // from MainActivity cannot return to the consent screen.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

}
