/*
 * Hosts one web page tab inside this fragment by adding an Html5TabFragment during view creation,
 * then keeps that child in step with this fragment's pause and resume. The child is added through
 * the activity's fragment manager, not a child manager, so this fragment hides it on pause and
 * shows it again on resume itself. Resume also resets the status bar to white with dark text.
 */
package fenvafen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.tormenix.app.R
import com.tormenix.app.base.BaseFragment
import com.tormenix.app.h5.bean.H5TabItem
import com.tormenix.app.titlebar.TitleBar
import mall.MallPresenter
import mall.MallView
import com.gyf.immersionbar.ImmersionBar
import h5.UrlConfig
import html5.Html5TabFragment

class MallFragment : BaseFragment<MallPresenter, MallView>(), MallView {

    /**
     * Set in showFenvaFen during createView; the pause and resume hooks read it, so reaching them
     * before createView would throw.
     */
    private lateinit var curFragment: Fragment
    lateinit var containerLayout: FrameLayout
    lateinit var titleBar: TitleBar

    override fun createView(context: Context, inflater: LayoutInflater): View {
        // The layout must hold the titleBar and fragmentContainer ids, and both lookups run before
        // showFenvaFen adds the page into that container.
        val view = inflater.inflate(R.layout.new_product_fragment, null)
        titleBar = view.findViewById(R.id.titleBar)
        containerLayout = view.findViewById(R.id.fragmentContainer)
        initEvents()
        showFenvaFen()
        return view
    }

    private fun initEvents() {
    }

    override fun getPresenter(): MallPresenter {
        return MallPresenter(this)
    }

    override fun onPauseView() {
        super.onPauseView()
        // activity!! throws if the fragment is no longer attached to an activity.
        val fm = activity!!.supportFragmentManager
        val ft = fm.beginTransaction()
        // The isHidden check keeps hide and show paired, so a second pause with no resume in
        // between commits nothing.
        if (!curFragment.isHidden) {
            ft.hide(curFragment)
            // This commits even after the activity has saved its state, but the change can be lost
            // when that state is restored.
            ft.commitAllowingStateLoss()
        }
    }

    override fun onResumeView() {
        super.onResumeView()
        if (curFragment.isHidden) {
            val fm = activity!!.supportFragmentManager
            val ft = fm.beginTransaction()
            ft.show(curFragment)
            ft.commitAllowingStateLoss()
        }
        // reset drops any earlier ImmersionBar settings before this screen's are applied, so each
        // resume starts from the same status bar setup.
        ImmersionBar.with(this)
            .reset()
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .init()
    }

    private fun showFenvaFen() {
        val fm = activity!!.supportFragmentManager
        val ft = fm.beginTransaction()
        val tabItem = H5TabItem().apply {
            // The page address is the H5 base URL with FenvaFen.html appended.
            this.setUrl("${UrlConfig.h5BaseUrl()}/FenvaFen.html")
            this.setTitle("商城")
        }
        // curFragment is assigned before the transaction commits, so the pause and resume hooks
        // can read it as soon as createView returns.
        curFragment = Html5TabFragment.factory.newInstance(tabItem)
        val webFargment = curFragment as Html5TabFragment
        ft.add(R.id.fragmentContainer, webFargment)
        ft.commitAllowingStateLoss()
    }
}
