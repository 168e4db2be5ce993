package app.base.activity

import com.tormenix.app.base.BasePresenter

/**
 * Resume, pause and destroy reach the presenter only after the activity's own super call.
 */
abstract class BasePresenterActivity<P : BasePresenter<V>, V : BasePresenter.BaseView> : BaseActivity() {

    /**
     * Made once, on first use, by presenter() or createPresenter(), whichever the screen
     * overrides, unless the screen overrides presenter itself.
     */
    open val presenter: P by lazy { presenter()!! }

    open fun presenter(): P? = createPresenter()

    protected open fun createPresenter(): P? = null

    /** Sets the screen's layout; runs before initView. */
    protected open fun initLayout() {}

    override fun initImmersion() {
        super.initImmersion()
        initLayout()
    }

    /** Screens without their own initData let the presenter load. */
    override fun initData() {
        presenter.initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

}
