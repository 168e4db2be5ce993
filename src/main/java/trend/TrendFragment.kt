/*
 * Hosts a two-tab trend screen that switches between a weight chart page and a girth chart page,
 * both kept as child fragments. It shows either the current user or another user passed in the
 * arguments. pageType is the shared state: tab clicks, showWeightRange and showChart set it.
 * showChartFragment then hides both children and shows or adds the selected one, and
 * updateTabColors highlights the tab whose list position equals pageType. Header images and tabs
 * are tinted with the theme color, and a local broadcast, registered while the view exists,
 * re-tints them.
 */
package trend

import android.graphics.Color
import app.account.UserManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentTransaction
import broadcast.LocalBroadcaster
import com.tormenix.app.R
import com.tormenix.app.base.BaseFragment
import com.tormenix.app.other.image.ImageUtils
import chart.WeightChartFragment
import girthchart.GirthChartFragment
import prefs.SpStore
import settings.IndexItemProvider
import style.TextStyler
import trendmvp.TrendPresenter
import trendmvp.TrendView
import viewext.applyImageBitmap
import viewext.setTextWithStyle

class TrendFragment :
    BaseFragment<TrendPresenter, TrendView>(),
    TrendView {
    private var isFriend: Boolean = false
    /**
     * Falls back to 0 when no user is current; createView replaces it from the arguments or the
     * current user before any child is made.
     */
    private var userId: Long = UserManager.currentUser()?.serverId ?: 0L
    /**
     * 0 selects the weight page and tab, 1 the girth page and circumference tab; it is also the
     * index into tabViews.
     */
    private var pageType = 0
    /**
     * Held so history, range and metric calls can reach the child; reattached from the child
     * manager by tag after recreation.
     */
    private var weightFragment: WeightChartFragment? = null
    private var girthFragment: GirthChartFragment? = null
    private val presenter = TrendPresenter(this)

    lateinit var weightTv: TextView
    lateinit var circumferenceTv: TextView
    lateinit var leftImage: ImageView
    lateinit var rightImage: ImageView
    private var tabViews = ArrayList<TextView>()
    override fun getPresenter(): TrendPresenter = presenter

    override fun createView(
        context: Context,
        inflater: LayoutInflater,
    ): View {
        // Without arguments the screen shows the current user's own data and isFriend stays false.
        arguments?.let { args ->
            userId = args.getLong("key_user_id", UserManager.currentUser()!!.serverId)
            isFriend = args.getBoolean("key_is_friend", false)
        } ?: run {
            userId = UserManager.currentUser()!!.serverId
        }

        val view: View = inflater.inflate(R.layout.fragment_trend, null)

        // The last chosen page is read from preferences, defaulting to the weight page, before the
        // first child is shown.
        pageType =
            SpStore
                .instance()
                .getInt("main_page_type", 0, true)
        // Only needs the child fragment manager, so it can run before the header views below are
        // looked up.
        showChartFragment()
        weightTv = view.findViewById(R.id.weight_tv)
        circumferenceTv = view.findViewById(R.id.circumference_tv)
        rightImage = view.findViewById(R.id.rightImage)
        leftImage = view.findViewById(R.id.leftImage)
        // Cleared first because createView runs again whenever the view is recreated; the add
        // order must stay weight then circumference to match pageType.
        tabViews.clear()
        tabViews.add(weightTv)
        tabViews.add(circumferenceTv)

        weightTv.setOnClickListener {
            pageType = 0
            showChartFragment()
            updateTabColors()
        }

        circumferenceTv.setOnClickListener {
            pageType = 1
            showChartFragment()
            updateTabColors()
        }

        setupRightImage(context)
        setupLeftImage(context)
        // Runs after tabViews is filled so the saved page's tab is highlighted on first display.
        updateTabColors()
        return view
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Registered here and unregistered in onDestroyView, so theme broadcasts reach the
        // receiver only while the tab views and images exist.
        val filter =
            IntentFilter().apply {
                addAction("action_themecolor")
            }
        LocalBroadcaster.getInstance(context).registerReceiver(themeReceiver, filter)
    }

    override fun onDestroyView() {
        LocalBroadcaster.getInstance(context).unregisterReceiver(themeReceiver)
        super.onDestroyView()
    }

    /**
     * Recolors the history icon with the current theme color; onThemeChanged calls it again, which
     * also re-sets the click listener.
     */
    private fun setupRightImage(context: Context) {
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.chart_switch_history_image)
        rightImage.applyImageBitmap(ImageUtils.replaceColorPix(getThemeColor(), bitmap))
        rightImage.setOnClickListener { onHistoryClick(context) }
    }

    /**
     * The back button appears only when viewing another user's data, and closes the whole host
     * activity.
     */
    private fun setupLeftImage(context: Context) {
        if (isFriend) {
            leftImage.visibility = View.VISIBLE
            val bitmap =
                BitmapFactory.decodeResource(
                    context.resources,
                    R.mipmap.title_bar_logo_back_gray,
                )
            leftImage.applyImageBitmap(ImageUtils.replaceColorPix(getThemeColor(), bitmap))
            leftImage.setOnClickListener {
                activity?.finish()
            }
        } else {
            leftImage.visibility = View.GONE
        }
    }

    private fun onHistoryClick(context: Context) {
        // The weight page checks for data before opening history. A logged-in user viewing their
        // own data is checked with hasOwnData, and a friend or logged-out view with hasData. An
        // empty result shows a short toast and stops. The girth page opens its history without a
        // check.
        if (pageType == 0) {
            val isLogin =
                UserManager.isLoggedIn(
                    UserManager.currentUser(),
                )
            if (isLogin && !isFriend) {
                if (!getPresenter().hasOwnData(userId)) {
                    val s = context.getString(R.string.no_data_for_now)
                    val toast = Toast.makeText(context, s, Toast.LENGTH_SHORT)
                    toast.show()
                    return
                }
            } else if (!getPresenter().hasData(userId)) {
                val s = context.getString(R.string.no_data_for_now)
                val toast = Toast.makeText(context, s, Toast.LENGTH_SHORT)
                toast.show()
                return
            }
            weightFragment?.openHistory()
        } else {
            girthFragment?.openHistory()
        }
    }

    // Re-tints the header images and tabs when the theme color changes
    private val themeReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent,
            ) {
                when (intent.action) {
                    "action_themecolor" -> {
                        onThemeChanged()
                    }
                }
            }
        }

    /**
     * Applies transaction.hide to every child that exists, whichever page is selected next.
     */
    private fun hideFragments(transaction: FragmentTransaction) {
        weightFragment?.let { transaction.hide(it) }
        girthFragment?.let { transaction.hide(it) }
    }

    /**
     * A child is created on first use, or when transaction.show returns null for the held instance.
     * It goes into trend_container under a fixed tag. A pageType other than 0 or 1 creates
     * nothing.
     */
    private fun showChartFragment() {
        // Does nothing while the fragment is not attached to an activity.
        activity?.let {
            // Looking up by tag first picks up children the child manager restored itself, so a
            // second copy is not added; these tags must match those used in add.
            if (weightFragment == null) weightFragment = childFragmentManager.findFragmentByTag("WeightFragment") as WeightChartFragment?
            if (girthFragment == null) girthFragment = childFragmentManager.findFragmentByTag("GirthChartFragment") as GirthChartFragment?
            val transaction = childFragmentManager.beginTransaction()
            // Both children are hidden in the same transaction, so only the selected one stays
            // visible after the commit.
            hideFragments(transaction)
            when (pageType) {
                0 -> {
                    if (weightFragment == null || transaction.show(weightFragment!!) == null) {
                        weightFragment = WeightChartFragment.newInstance(isFriend, userId)
                        transaction.add(R.id.trend_container, weightFragment!!, "WeightFragment")
                    }
                }

                1 -> {
                    if (girthFragment == null || transaction.show(girthFragment!!) == null) {
                        girthFragment = GirthChartFragment.newInstance(isFriend, userId)
                        transaction.add(R.id.trend_container, girthFragment!!, "GirthChartFragment")
                    }
                }
            }

            // Does not throw if the state was already saved, though the change can then be lost.
            // The commit is applied asynchronously, so a newly added child has no view right after
            // this call.
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * One tinted drawable goes under the selected tab. Other tabs lose their drawable and use
     * opaque black.
     */
    private fun updateTabColors() {
        val bitmap =
            TextStyler.tintedBitmap(
                requireContext(),
                getThemeColor(),
                R.drawable.chart_cur_date,
            )
        val drawable =
            BitmapDrawable(
                requireContext().resources,
                bitmap,
            )
        // Example: pageType 1 leaves the weight tab black and gives the circumference tab the
        // theme color and the bottom drawable; a pageType outside 0..1 highlights no tab.
        tabViews.forEachIndexed { index, textView ->
            if (index != pageType) {
                textView.setCompoundDrawablesRelative(null, null, null, null)
                textView.setTextWithStyle(color = Color.BLACK)
            } else {
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    drawable,
                )
                textView.setTextWithStyle(color = getThemeColor())
            }
        }
    }

    /**
     * Only the history icon and tabs are re-tinted; the back image keeps the color it got in
     * createView.
     */
    private fun onThemeChanged() {
        setupRightImage(requireContext())
        updateTabColors()
    }

    /**
     * Switches to the weight page and forwards index to its selectRange.
     */
    fun showWeightRange(index: Int) {
        pageType = 0
        showChartFragment()
        weightFragment?.selectRange(index)
    }

    /** Opens the weight page, whose charts show the metric named by chartRes (a string id). */
    fun showChart(chartRes: Int) {
        pageType = 0
        showChartFragment()
        // Picks the metric as a tap on its name in the page's list does; a page whose view is not
        // made yet charts it when it loads.
        val type = IndexItemProvider.getIndexItems(userId, context)
            .firstOrNull { it.name == getString(chartRes) }?.dataType ?: return
        weightFragment?.changeDataType(type)
        if (weightFragment?.view != null) weightFragment?.updateChartData()
    }

    companion object {
        /**
         * Stores the flags under the same keys createView reads, so the user id and friend mode
         * survive fragment recreation.
         */
        fun newInstance(
            isFriend: Boolean,
            userId: Long,
        ): TrendFragment {
            val fragment = TrendFragment()
            val args =
                Bundle().apply {
                    putBoolean("key_is_friend", isFriend)
                    putLong("key_user_id", userId)
                }
            fragment.arguments = args
            return fragment
        }
    }

}
