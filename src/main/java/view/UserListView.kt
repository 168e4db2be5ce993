/*
 * Reports when a user request starts and finishes, and receives the loaded user list.
 */
package view

import mvp.BaseView
import com.tormenix.app.user.model.UserModel

interface UserListView : BaseView {
    fun onRequestStart()
    fun onRequestFinished()
    fun showUsers(users: ArrayList<UserModel>)
}
