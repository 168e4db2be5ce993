/*
 * Screen contract for user list loading states, a user visit result, and a status with an error
 * message.
 */
package measureview

import com.dravanex.scale.wsp.model.recieve.UserVisitResult

interface UserListView  {
    fun showLoadingUsers()
    fun clearUsers()
    fun showUserVisit(result: UserVisitResult)
    fun showStatus( weighData: Int, error: String)
    fun showNoUsers()
    fun hideLoadingUsers()
    fun onUsersLoaded()
}
