package com.tormenix.app.base

import android.content.Context
import android.content.Intent
import helper.ContextHelper

open class BasePresenter<V : BasePresenter.BaseView>(val view: V) {
    interface BaseView {
        val context: Context

        /**
         * Uses the view's context; a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
         */
        fun startActivity(intent: Intent)
    }

    interface ActivityView : BaseView

    interface ContextView : BaseView

    /** A screen whose presenter reports failed server calls to it. */
    interface ErrorView : BaseView

    fun getHelper() = ContextHelper.getInstance(view.context)

    open fun onDestroy() {

    }

    open fun onStop() {

    }

    open fun onPause(){

    }

    open fun onResume(){

    }
}
