/*
 * Shows a chart for the user whose id is passed in, hosting it as a fragment inside the content_fl
 * container. initView finds the container and then adds the fragment. A feature flag decides which
 * of two chart fragments is used. Both fragments get the same friend id and the same true first
 * argument, and each is added under its own tag.
 */
package com.tormenix.app.user.view.activity

import app.account.UserManager
import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import chart.WeightChartFragment
import chart.NewChartFragment
import com.tormenix.app.R
import app.settings.FeatureFlags
import activity.BaseBindingActivity
import viewmodel.FriendChartViewModel

class FriendChartActivity : BaseBindingActivity<FriendChartViewModel>() {

    companion object {

        fun newIntent(context: Context, userId: Long): Intent {
            return Intent(context, FriendChartActivity::class.java)
                .putExtra("key_user_id", userId)
        }

    }

    lateinit var contentLayout: FrameLayout

    private fun initContentLayout() {
        contentLayout = findViewById(R.id.content_fl)
    }

    private fun initFragment() {
        // Without key_user_id this falls back to the current user's id, so
        // UserManager.getUser() must not be null here.
        val friendId = intent.getLongExtra("key_user_id", UserManager.getUser()!!.userId)
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved, at the cost of that state being lost.
        supportFragmentManager.beginTransaction().apply {
            // When the flag is on, WeightChartFragment is added under the "TrendFragment" tag.
            // Otherwise NewChartFragment is added under its own name as the tag.
            if (FeatureFlags.isNewChart()) {
                add(R.id.content_fl, WeightChartFragment.newInstance(true, friendId), "TrendFragment")
            } else {
                add(R.id.content_fl, NewChartFragment.newInstance(true, friendId), "NewChartFragment")
            }
        }.commitAllowingStateLoss()
    }

    override fun initView() {
        initContentLayout()
        initFragment()
    }

    /**
     * This layout has to contain content_fl, because both initContentLayout and initFragment use
     * that id.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_friend_chart
    }

}
