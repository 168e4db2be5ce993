/*
 * Shows a full-screen popup built from a MigratePopup, with the user's avatar, a button that opens
 * or downloads the other app depending on whether its package is installed, and a link button that
 * opens the jump link in an Html5Activity. show() records a timestamp and sets the shared flags on
 * MigrationPopupManager. The close button starts a shrink-and-slide animation that dismisses the
 * dialog when it ends. The display and each button press are reported through the lazily created
 * view model.
 */
package dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.tormenix.app.R
import com.tormenix.app.h5.view.activity.Html5Activity
import migration.MigrationPopupManager
import model.MigratePopup
import app.promo.BannerViewModel
import app.account.UserManager
import databinding.DialogNewMigrationBinding as DialogMigrationBinding

/**
 * Migration dialog that offers to open or download another app
 */
class MigrationDialog(context: Context, private val data: MigratePopup) :
    Dialog(context, R.style.migrationDialog) {

    /**
     * Created on first use, which is show() or a button click, so one instance serves the exposure
     * report and the click reports.
     */
    private val bannerViewModel by lazy { BannerViewModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogMigrationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Together with the empty onBackPressed, this leaves the close button as the only way in
        // this class to dismiss the dialog.
        setCanceledOnTouchOutside(false)
        window?.run {
            // A transparent window background and match-parent size let the inflated layout fill
            // the screen without the default dialog frame.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        bindViews(binding)
    }

    private fun bindViews(binding: DialogMigrationBinding) {
        // 关闭按钮
        binding.closeFl.setOnClickListener {
            animateOut()
            // Clears the showing flag (popupShown) that show() sets, so only this close path clears it.
            MigrationPopupManager.popupShown = false
        }

        // 用户头像
        UserManager.getCurUser()?.loadAvatarWithPlaceholder(binding.userHeadIv, R.drawable.rh_default_icon)

        // 标题 + 内容
        binding.titleTv.text = data.title
        binding.subTitleTv.text = data.content

        // 打开 / 下载按钮
        binding.confirm.apply {
            // The label and the reported behavior code both rest on this check, made once when the
            // views are bound; installing the app while the dialog is open changes neither.
            val installed = MigrationPopupManager.isPackageInstalled(context, "com.tormenix.health")
            text = if (installed) {
                context.getString(R.string.open_it)
            } else {
                context.getString(R.string.Download)
            }
            setOnClickListener {
                BannerViewModel().launchHealthApp(context)
                if (installed) {
                    bannerViewModel.onHealthAppBehavior(3)
                } else {
                    bannerViewModel.onHealthAppBehavior(10)
                }


            }
        }

        // 目标按钮
        binding.learnMoreTv.apply {
            text = data.buttonText
            setOnClickListener {
                context.startActivity(Html5Activity.newIntent(context, data.jumpLink, showTitle = false))
                bannerViewModel.onHealthAppBehavior(2)
            }
        }
    }

    override fun show() {
        super.show()
        // Mark that migration dialog has been shown
        MigrationPopupManager.setMigrationTimestamp(System.currentTimeMillis())
        MigrationPopupManager.popupShown = true
        MigrationPopupManager.setShowMigrationPopup(true)
        // Report exposure
        bannerViewModel.onHealthAppBehavior(9)
    }

    override fun onBackPressed() {
        // Prevent back button, user must click button
    }

    private fun animateOut() {
        // Without a window there is nothing to animate, so the dialog is dismissed at once.
        val window = window ?: run {
            dismiss()
            return
        }
        val contentView = window.decorView.findViewById<View>(android.R.id.content)
        
        // 计算动画参数
        val screenWidth = context.resources.displayMetrics.widthPixels
        val screenHeight = context.resources.displayMetrics.heightPixels
        val targetScale = 0f
        // For a 1080 x 2400 px screen the content slides 135 px right and 1160 px down while it
        // shrinks.
        val targetX = screenWidth * 0.125f
        val targetY = (screenHeight * 0.5f) - 40f
        
        // 动画集合
        val scaleXAnimator = ObjectAnimator.ofFloat(
            contentView, "scaleX", 1f, targetScale / contentView.width
        )
        val scaleYAnimator = ObjectAnimator.ofFloat(
            contentView, "scaleY", 1f, targetScale / contentView.height
        )
        val translateXAnimator = ObjectAnimator.ofFloat(
            contentView, "translationX", targetX
        )
        val translateYAnimator = ObjectAnimator.ofFloat(
            contentView, "translationY", targetY
        )
        
        // 组合所有动画
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator, translateXAnimator, translateYAnimator)
        animatorSet.duration = 500
        // dismiss() runs only in onAnimationEnd, so the dialog stays up for the 500 ms the set
        // runs.
        animatorSet.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator) {}
            override fun onAnimationEnd(animation: android.animation.Animator) {
                dismiss()
            }
            override fun onAnimationCancel(animation: android.animation.Animator) {}
            override fun onAnimationRepeat(animation: android.animation.Animator) {}
        })
        animatorSet.start()
        
        // 同时更新 dim 透明度
        val startDim = window.attributes.dimAmount
        // Runs alongside the animator set with the same 500 ms, so the dim reaches zero as the
        // content finishes moving.
        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 500
            addUpdateListener { animator ->
                val alpha = animator.animatedValue as Float
                window.attributes = window.attributes.apply {
                    // Scales the starting dim by each frame's alpha, so the dim fades evenly:
                    // a frame at 0.8 leaves 0.8 of the starting dim.
                    dimAmount = startDim * alpha
                }
            }
            start()
        }
    }
}
