package view

import com.tormenix.app.base.mvp.BaseView

/**
 * View contract exposing only show and hide calls for a loading indicator.
 */
interface LoadingView : BaseView {


    fun showLoading()

    fun hideLoading()

}
