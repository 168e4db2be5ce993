package com.tormenix.app.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import helper.ContextHelper

open class BasePresenter<V : BasePresenter.BaseView>(val view: V) {
    interface BaseView : ui.ContextView {
        /** Activity.startActivity or Fragment.startActivity of the screen. */
        fun startActivity(intent: Intent)

        val ctx: Context get() = context
    }

    interface ActivityView : BaseView
    interface View : BaseView
    interface ContextView : BaseView
    interface ErrorView

    /** A screen view implemented by an Activity. */
    interface MvpView : BaseView {
        val activity: Activity get() = context as Activity

        fun provideContext(): Context = context

        fun viewContext(): Context = context
    }

    fun getHelper() = ContextHelper.getInstance(view.context)

    open fun onCreate() {}

    open fun onStart() {}

    /** The screen's first data load; presenters that load a list override loadItems instead. */
    open fun initData() {}

    open fun loadData() = loadItems()

    open fun loadItems() {}

    open fun onDestroy() {

    }

    open fun onStop() {

    }

    open fun onPause(){

    }

    open fun onResume(){

    }
}
