/*
 * Lets a presenter toggle a loading indicator; both hooks default to doing nothing.
 */
package view

import mvp.BaseView

interface LoadingView : BaseView {


    fun showLoading() {}

    fun hideLoading() {}

}
