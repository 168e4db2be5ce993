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
        fun startActivity(intent: Intent) {
            context.startActivity(intent)
        }
    }

    interface ActivityView : BaseView

    /** A view whose server requests may fail; its subscribers report the failure on its context. */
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
