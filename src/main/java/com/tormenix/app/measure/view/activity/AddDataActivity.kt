/*
 * Hosts the manual entry screen with a weight tab and, when the girth feature flag is on, a girth
 * tab. setupViews registers both tab labels in tabViews, styles them through updateTabs and loads
 * the fragments through showContent. Later taps reach onClick, which changes selectedTab, restyles
 * the tabs and switches the fragment. selectedTab is the state that updateTabs, showContent and
 * onClick all share.
 */
package com.tormenix.app.measure.view.activity

import activity.TabHostActivity
import app.measure.fragment.GirthRecordFragment
import app.measure.fragment.AddMeasureDataFragment
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.TextView
import com.tormenix.app.R
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.other.image.ImageUtils
import databinding.AddDataBinding
import loading.LoadingDialog
import app.settings.FeatureFlags
import statusbar.StatusBar
import viewutil.ViewUtils
import style.TextStyler

class AddDataActivity : TabHostActivity<AddDataBinding>(), View.OnClickListener {

    /**
     * Index of the active tab, 0 for measure and 1 for girth; it starts at 0, so the measure
     * fragment shows first.
     */
    private var selectedTab = 0
    private val labels: Array<String> by lazy {
        arrayOf(
            context.resources.getString(R.string.weight_input),
            context.resources.getString(R.string.circumference_input)
        )
    }
    /**
     * Built on first use, which may be in onDestroy if the guide image was never tapped.
     */
    private val progressDialog: LoadingDialog by lazy { LoadingDialog(this) }
    private var tabViews = ArrayList<TextView>()

    override fun getLayoutId(): Int = R.layout.activity_add_data

    /**
     * Ids other than the two tab labels leave selectedTab unchanged, but the tabs are still
     * restyled and reselected.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.addMeasureTv -> selectedTab = 0
            R.id.addGirthTv -> selectedTab = 1
        }
        updateTabs()
        selectTab(selectedTab)
    }

    override fun initBinding() {
        val binding = AddDataBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setBinding(binding)
    }

    override fun initStatusBar() {
        StatusBar.with(this).statusBarColor(R.color.white).fitsSystemWindows(true, 0.2f).init()
        StatusBar.with(this).darkFont(true).init()
    }

    override fun setupViews() {
        binding?.rightImage?.setImageResource(R.drawable.girth_guide)
        titleBar?.titleTv?.visibility = View.VISIBLE
        titleBar?.tabBarLy?.visibility = View.GONE
        binding?.rightImage?.visibility = View.GONE
        titleBar?.titleTv?.text = getString(R.string.detection_manually)
        binding?.leftImage?.setOnClickListener { onManualClicked(this, it) }
        binding?.rightImage?.setOnClickListener { onGuideClicked(this, it) }
        // Index order matches selectedTab: the measure tab is 0, the girth tab 1.
        binding?.let { tabViews.addAll(listOf(it.addMeasureTv, it.addGirthTv)) }
        tabViews.forEach { it.setOnClickListener(this) }
        updateTabs()
        showContent(selectedTab)
    }

    /**
     * Creates new fragment instances on every call, in selectedTab order; with the girth flag off,
     * only the measure fragment is returned.
     */
    private fun fragments(): Array<androidx.fragment.app.Fragment> {
        return if (FeatureFlags.isGirthEnabled()) {
            arrayOf(AddMeasureDataFragment.newInstance(), GirthRecordFragment.newInstance())
        } else {
            arrayOf(AddMeasureDataFragment.newInstance())
        }
    }

    /**
     * Gives the selected tab an accent-tinted bottom drawable and accent text, and clears the
     * drawable and sets black text on every other tab.
     */
    fun updateTabs() {
        val chartBitmap = TextStyler.createChartBitmap(context, colorAccent, R.drawable.chart_cur_date)
        val drawable = BitmapDrawable(context.resources, chartBitmap)
        for ((index, tab) in tabViews.withIndex()) {
            if (index != selectedTab) {
                tab.setCompoundDrawablesRelative(null, null, null, null)
                ViewUtils.setTextColor(tab, Color.BLACK)
            } else {
                tab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, drawable)
                ViewUtils.setTextColor(tab, colorAccent)
            }
        }
        // The guide image shows only off the measure tab, so selectedTab 1 makes it visible.
        if (selectedTab == 0) {
            binding?.rightImage?.visibility = View.GONE
        } else {
            binding?.rightImage?.visibility = View.VISIBLE
        }
    }

    /**
     * Puts all fragments into content_fl, then selects the one at index.
     */
    fun showContent(index: Int) {
        replaceFragment(R.id.content_fl, *fragments())
        selectTab(index)
    }

    /**
     * Recolours the guide bitmap with colorAccent, and does nothing when the image holds no
     * BitmapDrawable.
     */
    override fun replaceGuideColor() {
        val drawable = binding?.rightImage?.drawable as? BitmapDrawable
        val original = drawable?.bitmap
        if (original != null) {
            val replaced = ImageUtils.replaceColorPix(colorAccent, original)
            binding?.rightImage?.setImageBitmap(replaced)
        }
    }

    /**
     * Dismisses the dialog before teardown so it does not outlive the activity window.
     */
    override fun onDestroy() {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        super.onDestroy()
    }

    private fun onManualClicked(activity: AddDataActivity, view: View) {
        activity.finish()
    }

    /**
     * A guide tap only shows the loading dialog, and only if it is not already showing.
     */
    private fun onGuideClicked(activity: AddDataActivity, view: View) {
        if (!activity.progressDialog.isShowing) {
            activity.progressDialog.show()
        }
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, AddDataActivity::class.java)
    }
}
