package com.tormenix.app.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.tormenix.app.measure.model.MeasuredDataModel
import io.reactivex.Observable
import report.ReportBuilder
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

    /** A view whose server requests may fail; its subscribers report the failure on its context. */
    interface ErrorView : BaseView

    /**
     * A screen view implemented by an Activity. As a measuring screen the scale-data receiver
     * drives it: measuring start/stop/timeout, live weight, saving, the latest record and its
     * report. Every callback is optional.
     */
    interface MvpView : BaseView {
        val activity: Activity get() = context as Activity

        fun provideContext(): Context = context

        fun viewContext(): Context = context

        fun getViewContext(): Context = context
        fun observeState(): Observable<Boolean> = Observable.just(false)
        fun getReportData(): ReportBuilder? = null
        fun onMeasureStart() {}
        fun onMeasureStop() {}
        fun onMeasureTimeout() {}
        fun onMeasureError(errorCode: Int) {}
        fun onWeightChanged(currentWeight: Float, canSave: Boolean, accuracyFlag: Int) {}
        fun showLoading() {}
        fun showSaving() {}
        fun hideSaving() {}
        fun onSaveFinished() {}
        fun showLatestData(md: MeasuredDataModel) {}
        fun setUserSelected(reportData: ReportBuilder, isVisitor: Boolean) {}
        fun showConfirmDialog() {}
        fun showEmptyState2() {}
        fun showEmptyState() {}
        fun showMeasuredData(model: MeasuredDataModel) {}
        fun hideLoading() {}
        fun showNoNetwork() {}
        fun clearData() {}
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
