package contract

import android.content.Context
import com.tormenix.app.user.model.UserModel

/**
 * The screen that assigns unknown measurements to users, as its presenter drives it.
 */
interface UnKnownAssignView {

    val viewContext: Context

    fun showUsers(list: ArrayList<UserModel>)

    fun onRequestStart()

    fun onRequestSuccess()
}
