package base

import app.base.activity.BaseActivity
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.titlebar.TitleBar

/**
 * A screen with one presenter. The presenter comes from the first of getPresenter,
 * obtainPresenter or createPresenter that a screen overrides, is made once on first use, and
 * follows the screen's resume, pause and destroy. initLayout sets the content before initView;
 * loadData is the screen's data hook (run as initData unless the screen overrides initData).
 */
abstract class BaseMvpActivity<P : BasePresenter<V>, V : BasePresenter.BaseView> : BaseActivity() {
    private var cachedPresenter: P? = null

    protected open fun createPresenter(): P? = null

    protected open fun obtainPresenter(): P? = createPresenter()

    open fun getPresenter(): P? {
        if (cachedPresenter == null) cachedPresenter = obtainPresenter()
        return cachedPresenter
    }

    open fun loadData() {}

    /** Sets the screen's layout; runs before initView. */
    protected open fun initLayout() {}

    override fun initImmersion() {
        super.initImmersion()
        initLayout()
    }

    override fun initData() {
        loadData()
    }

    fun statusBarHeight(): Int = statusBarHeight

    /** Makes a title bar built in code this screen's title bar. */
    fun bindTitleBar(titleBar: TitleBar) {
        mTitleBar = titleBar
    }

    override fun onResume() {
        super.onResume()
        getPresenter()?.onResume()
    }

    override fun onPause() {
        super.onPause()
        getPresenter()?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        getPresenter()?.onDestroy()
    }
}
