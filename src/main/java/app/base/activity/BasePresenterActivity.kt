package app.base.activity

import com.tormenix.app.base.BasePresenter

/**
 * Resume, pause and destroy reach the presenter only after the activity's own super call.
 */
abstract class BasePresenterActivity<P : BasePresenter<V>, V : BasePresenter.BaseView> : BaseActivity() {

    /**
     * Screens override this, presenter() or createPresenter; by default it is made once by
     * createPresenter. The lifecycle calls below go through presenter().
     */
    open val presenter: P by lazy { createPresenter() }

    open fun presenter(): P = presenter

    open fun createPresenter(): P =
        throw IllegalStateException("${javaClass.simpleName} overrides neither presenter nor createPresenter")

    /** Screens without their own initData let the presenter load. */
    override fun initData() {
        presenter().initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter().onDestroy()
    }

    override fun onPause() {
        super.onPause()
        presenter().onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter().onResume()
    }

    /** Sets the screen's layout; runs before initViews. */
    protected open fun initLayout() {}

    protected open fun initViews() {}

    /** Screens that don't override initView lay out and find their views in initLayout/initViews. */
    override fun initView() {
        initLayout()
        initViews()
    }
}
