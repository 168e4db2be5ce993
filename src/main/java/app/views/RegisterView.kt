/*
 * View callback that receives the email, password and type to start registering.
 */
package app.views

import com.tormenix.app.base.BasePresenter

interface RegisterView : BasePresenter.BaseView {

    fun startRegistration(email: String, password: String, errorType: Int)

}
