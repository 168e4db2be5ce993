package presenter

import app.account.UserManager
import com.tormenix.app.measure.result.UnKnownData
import contract.UnKnownAssignView
import repository.MeasuredDataRepository

/**
 * Assigns measurements the server could not match to a user ("unknown data") to the user picked
 * on the screen.
 */
class UnKnownAssignPresenter(private val view: UnKnownAssignView) {

    /** Shows the users of the account to pick from. */
    fun start() {
        view.showUsers(ArrayList(UserManager.getUsers()))
    }

    /** Sends the assignment; the screen closes on success and shows a failure dialog otherwise. */
    fun assign(data: List<UnKnownData>, userId: Long) {
        val ids = data.joinToString(",") { it.id.toString() }
        MeasuredDataRepository.assignInvalidData(ids, userId).subscribe(
            { view.onRequestSuccess() },
            { view.onRequestStart() })
    }
}
