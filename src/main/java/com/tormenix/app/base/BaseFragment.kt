package com.tormenix.app.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseFragment<P : BasePresenter<V>, V : BasePresenter.BaseView> : Fragment() {

    private var attached = false
    fun isAttached() = attached

    /**
     * Caches whatever getContext() returns on first access, so a first read while detached keeps
     * the application context for good.
     */
    private val contextLazy: Context by lazy { this.context }
    fun lazyContext() = contextLazy
    fun pageContext(): Context = context
    fun getHostContext(): Context = context

    // Falls back to the application context while the fragment is detached
    override fun getContext(): Context = super.getContext() ?: BaseApplication.appContext

    /** The app's theme colour, BaseApplication.getThemeColor(), read anew on each call. */
    val themeColor: Int
        @JvmName("themeColorValue") get() = (context.applicationContext as BaseApplication).themeColor
    fun getThemeColor(): Int = themeColor
    fun themeColor(): Int = themeColor

    fun launchActivity(intent: Intent) = startActivity(intent)

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        attached = true
    }

    override fun onDetach() {
        super.onDetach()
        attached = false
    }

    private var createdPresenter: P? = null

    /** Screens override getPresenter, or createPresenter, which then runs once, on first use. */
    open fun getPresenter(): P = createdPresenter ?: createPresenter()!!.also { createdPresenter = it }

    protected open fun createPresenter(): P? = null

    /**
     * The theme colour under the name the girth screens use; 0 when detached or when the
     * application is not a BaseApplication.
     */
    val appVersion: Int
        @JvmName("appVersionValue") get() = (activity?.application as? BaseApplication)?.themeColor ?: 0
    fun getAppVersion(): Int = appVersion

    open fun onPreCreateView() {

    }

    abstract fun createView(context: Context, inflater: LayoutInflater): View

    /** The name page-view analytics report for this screen: the class name. */
    open val pageName: String get() = javaClass.simpleName

    /** Loads the screen's data; runs once the view exists and the screen's onViewCreated has run. */
    open fun initData() {}

    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        onPreCreateView()
        // The view gets the cached context, not the inflater's own context.
        return createView(lazyContext(), inflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released after the framework's own teardown.
        getPresenter().onDestroy()
    }

    /**
     * Hidden fragments still get onPause/onResume, so those skip hidden ones and visibility
     * changes notify the presenter instead.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) onPauseView()
        else onResumeView()
    }

    override fun onPause() {
        super.onPause()
        if (!isHidden) onPauseView()
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            onResumeView()
            onRefreshView()
        }
    }

    /** Redraws what depends on the theme and settings; runs after onResumeView on each resume. */
    open fun onRefreshView() {}

    open fun onPauseView() {
        getPresenter().onPause()
    }

    open fun onResumeView() {
        getPresenter().onResume()
    }
}
