/*
 * Shows the pages from MelveDorPage.all() in a view pager with a row of dot indicators, one per
 * page. initViewPager registers a page-selected listener that forwards the position to
 * selectIndicator, then builds the adapter and creates the dots from its page count.
 * selectIndicator restyles every dot on each selection. The pager and dot code reach views only
 * through the nullable binding stored by initBinding.
 */
package com.tormenix.app.measure.view.activity

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils
import adapter.TipPagerAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import activity.BaseBindingActivity
import com.tormenix.app.R
import databinding.MelveDorBinding
import extensions.setBarBackgroundColor
import pager.addPageListener
import melvedor.MelveDorPage

/*
 * Shows the measurement tips in a pager with a row of page indicators.
 */
class MelveDorActivity : BaseBindingActivity<MelveDorBinding?>() {

    override fun initBinding() {
        val binding = MelveDorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Stored after setContentView; the later safe calls on binding do nothing if it is null.
        this.binding = binding
    }

    override fun getLayoutId(): Int = R.layout.activity_measure_tip

    override fun initTitleBar() {
        titleBar?.let {
            it.setBarBackgroundColor(Color.WHITE)
            it.setLeftText("")
            it.setTitle(getString(R.string.eightscale_measurme_title))
            it.bottomLineView.visibility = View.GONE
        }
    }

    override fun initViewPager() {
        binding?.tipVp?.addPageListener {
            onPageSelected { position: Int -> selectIndicator(position) }
        }
        // The dots are created inside run, before the adapter is assigned, and initIndicators ends
        // by marking dot 0.
        binding?.tipVp?.adapter = run {
            val adapter = TipPagerAdapter(MelveDorPage.all(), supportFragmentManager)
            initIndicators(adapter.pageCount)
            adapter
        }
    }

    private fun initIndicators(count: Int) {
        for (i in 0 until count) {
            val view = View(this)
            // The cast below needs the container to have given the new view LinearLayout params.
            binding?.indicatorLl?.addView(view)
            (view.layoutParams as LinearLayout.LayoutParams).apply {
                gravity = Gravity.CENTER_VERTICAL
                // Only dots after the first get a start margin, so 3 pages give margins of 0, 10.5
                // and 10.5 dp.
                if (i > 0) marginStart = DimensionUtils.dp2px(10.5f)
                view.layoutParams = this
            }
        }
        // New views have no size until this call sets them to 10 or 8 dp.
        selectIndicator(0)
    }

    private fun selectIndicator(position: Int) {
        binding?.indicatorLl?.let {
            for (i in 0 until it.childCount) {
                val childAt = it.getChildAt(i)
                // For position 1 of 3, child 1 becomes 10 dp with the active drawable, and
                // children 0 and 2 become 8 dp with the normal drawable.
                if (position == i) {
                    (childAt.layoutParams as LinearLayout.LayoutParams).apply {
                        width = DimensionUtils.dp2px(10.0f)
                        height = DimensionUtils.dp2px(10.0f)
                        childAt.layoutParams = this
                    }
                    childAt.background = ResourcesCompat.getDrawable(resources, R.drawable.tip_indicator_active, null)
                } else {
                    (childAt?.layoutParams as LinearLayout.LayoutParams).apply {
                        width = DimensionUtils.dp2px(8.0f)
                        height = DimensionUtils.dp2px(8.0f)
                        childAt.layoutParams = this
                    }
                    childAt.background = ResourcesCompat.getDrawable(resources, R.drawable.tip_indicator_normal, null)
                }
            }
        }
    }

    companion object {
        fun newIntent(context: Context): Intent =
            Intent(context, MelveDorActivity::class.java)
    }
}
