/*
 * Shows a progress bar that fills to 90% by itself while the presenter transfers data, then, once
 * showEmptyState is called, finishes it to 100% and opens the login screen in a fresh task.
 * initViews starts the first animation and the transfer. Both animations share the one animator
 * field, so each new animation cancels the one before it.
 */
package com.tormenix.app.user.view.activity

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import com.tormenix.app.R
import com.tormenix.app.main.view.activity.MainActivity
import app.settings.ThemeColorResolver
import app.notification.TouristSyncPresenter
import app.views.EmptyStateView
import activity.BaseBindingActivity
import databinding.TouristSyncBinding
import statusbar.SystemBarStyler

/**
 * 游客同步界面
 *
 * 显示同步进度，完成后跳转到登录页面。
 *
 * @see TouristSyncPresenter
 */
class TouristSyncActivity : BaseBindingActivity<TouristSyncBinding>(), EmptyStateView {

    override fun getLayoutId(): Int {
        return R.layout.activity_tourist_sync
    }

    val viewContext: Context = this

    private var animator: ValueAnimator? = null

    /**
     * Lazy, so it is built on first use in initViews and receives this activity as its
     * EmptyStateView.
     */
    private val presenter: TouristSyncPresenter by lazy {
        TouristSyncPresenter(this)
    }

    /**
     * 在主线程将进度动画推进到 100%
     */
    override fun showEmptyState() {
        // Posting to the main thread lets a background caller finish the progress bar, because the
        // animation and the view updates must run there.
        runOnUiThread {
            startProgressAnimation()
        }
    }

    override fun initViews() {
        titleBar?.let {
            it.backBtn.setImageResource(R.drawable.icon_back_white)
            it.setBarColor(Color.WHITE)
        }
        // 先自动过渡到 90%
        animator?.cancel()
        // Goes from 0 to 90 over 2000 ms and leaves the last 10% for the completion animation.
        animator = ValueAnimator.ofInt(0, 90).apply {
            duration = 2000
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                val cjpb = binding?.progress
                cjpb?.progress = animation.animatedValue as Int
            }
        }
        animator?.start()


        // Called after the animation has started, so the bar is already moving while the transfer
        // runs.
        presenter.transferData()
    }

    override fun createBinding() {
        binding = TouristSyncBinding.inflate(layoutInflater)
        binding?.let {
            setContentView(it.root)
        }
    }

    override fun initStatusBar() {
        SystemBarStyler.with(this)
            .statusBarColor(ThemeColorResolver.statusBarColor(this))
            .statusBarDarkFont(false)
            .commit()
        SystemBarStyler.with(this)
            .fitsSystemWindows(true)
            .commit()
    }

    /**
     * 导航到登录页面
     */
    private fun navigateToLogin() {
        // CLEAR_TASK together with NEW_TASK empties the back stack, so Back cannot return to this
        // screen.
        startActivity(MainActivity.createLoginIntent(baseContext, true).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        })
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, TouristSyncActivity::class.java)
        }
    }

    private fun startProgressAnimation() {
        // 取消当前动画（如果存在）
        animator?.cancel()
        
        // 从当前进度动画到 100%
        animator = ValueAnimator.ofInt(binding?.progress?.progress ?: 0, 100).apply {
            // Starts from the current value. If the first animation reached 60, the bar runs 60 to
            // 100 in 1000 ms. Without a binding it starts at 0.
            duration = 1000
            interpolator = AccelerateInterpolator()
            addUpdateListener { animation ->
                val cjpb = binding?.progress
                cjpb?.progress = animation.animatedValue as Int
            }
            
            addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {}
                // Android also calls onAnimationEnd after cancel, so a cancelled final animation
                // still navigates. The first animation has no listener, so cancelling it does not.
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    navigateToLogin()
                }

                override fun onAnimationCancel(animation: android.animation.Animator) {}
                override fun onAnimationRepeat(animation: android.animation.Animator) {}
            })
        }
        animator?.start()
    }
}
