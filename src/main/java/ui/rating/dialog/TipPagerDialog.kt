/*
 * Shows the pages from MelveDorPage.all() in a ViewPager, with a row of dot indicators that follow
 * the selected page and per-page title and skip-button text. onCreate inflates the binding and
 * builds one dot per adapter page before attaching the adapter. It then registers a page listener
 * that feeds each selected position into updateIndicators. The same tips array backs both the
 * adapter and the text lookups, so a page position doubles as an index into tips.
 */
package ui.rating.dialog

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils
import measure.MelveDorAdapter
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.tormenix.app.R
import databinding.DialogMelveDorBinding
import pager.addPageListener
import melvedor.MelveDorPage

/**
 * Only a skipTv tap closes this dialog, since back and outside taps are disabled; minWidth and
 * minHeight apply to rootLayout.
 */
class TipPagerDialog(
    private val minWidth: Int,
    private val minHeight: Int,
    context: Context
) : Dialog(context, R.style.targetDialog) {
    /**
     * Assigned in onCreate; addIndicators and updateIndicators read it, so they must not run
     * before onCreate.
     */
    lateinit var binding: DialogMelveDorBinding
    private val tips: Array<MelveDorPage> = MelveDorPage.all()

    /**
     * Adds size blank Views and gives every dot except the first a 10.5dp start margin, so spacing
     * falls only between dots. Their size and drawable come from the updateIndicators(0) call at
     * the end.
     */
    private fun addIndicators(size: Int) {
        for (i in 0 until size) {
            val indicator = View(context)
            binding.indicatorLl.addView(indicator)
            // The cast holds only while indicatorLl is a LinearLayout, since addView gives new
            // children its layout params type.
            val layoutParams = indicator.layoutParams as LinearLayout.LayoutParams
            layoutParams.gravity = Gravity.CENTER_VERTICAL
            if (i > 0) {
                layoutParams.marginStart = DimensionUtils.dp2px(10.5f)
            }
            indicator.layoutParams = layoutParams
        }
        // Marks the first page active. This needs at least one tip, because updateIndicators reads
        // tips[0].
        updateIndicators(0)
    }

    /**
     * The dot at position gets 10dp and the active drawable, and every other dot gets 8dp and the
     * normal drawable. For example, three pages at position 1 give dots of 8, 10 and 8 dp.
     * position must be a valid index into tips.
     */
    private fun updateIndicators(position: Int) {
        for (i in 0 until binding.indicatorLl.childCount) {
            val indicator = binding.indicatorLl.getChildAt(i)
            if (position == i) {
                val layoutParams = indicator.layoutParams as LinearLayout.LayoutParams
                layoutParams.width = DimensionUtils.dp2px(10.0f)
                layoutParams.height = DimensionUtils.dp2px(10.0f)
                indicator.layoutParams = layoutParams
                indicator.background = ResourcesCompat.getDrawable(context.resources, R.drawable.tip_indicator_active, null)
            } else {
                val layoutParams = indicator.layoutParams as LinearLayout.LayoutParams
                layoutParams.width = DimensionUtils.dp2px(8.0f)
                layoutParams.height = DimensionUtils.dp2px(8.0f)
                indicator.layoutParams = layoutParams
                indicator.background = ResourcesCompat.getDrawable(context.resources, R.drawable.tip_indicator_normal, null)
            }
        }
        // The skip button's label changes per page, so the same button that dismisses can read
        // differently on each page.
        binding.skipTv.setText(tips[position].buttonRes)
        binding.titleTv.setText(tips[position].titleRes)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogMelveDorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val viewPager = binding.tipVp
        val adapter = MelveDorAdapter(tips)
        // Uses the adapter's count so there is exactly one dot per page the pager can show.
        addIndicators(adapter.count)
        viewPager.adapter = adapter
        binding.skipTv.setOnClickListener {
            dismiss()
        }
        viewPager.addPageListener {
            // Each newly selected page resizes the dots and swaps both texts.
            onPageSelected { position ->
                updateIndicators(position)
            }
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.rootLayout.setMinimumWidth(minWidth)
        binding.rootLayout.setMinimumHeight(minHeight)
        window?.setWindowAnimations(R.style.measure_tip_dialog)
    }
}
