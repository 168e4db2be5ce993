package com.tormenix.app.base

import android.app.Activity
import android.content.Context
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

    // Falls back to the application context while the fragment is detached
    val context: Context get() = super.getContext() ?: BaseApplication.appContext

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        attached = true
    }

    abstract fun getPresenter(): P

    /**
     * 0 when detached or when the application is not a BaseApplication.
     */
    val appVersion: Int
        get() = (activity?.application as? BaseApplication)?.getThemeColor() ?: 0

    open fun onPreCreateView() {

    }

    abstract fun createView(context: Context, inflater: LayoutInflater): View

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
