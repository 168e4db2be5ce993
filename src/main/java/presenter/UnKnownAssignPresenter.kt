package presenter

import app.account.UserManager
import com.tormenix.app.measure.result.UnKnownData
import contract.UnKnownAssignView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import repository.MeasuredDataRepository

/**
 * Assigns unknown measurements to one of the account's users: start lists the users, assign sends
 * the measurements' ids ("3,7,9") with the chosen user's server id. Success closes the screen
 * (onRequestSuccess); a failure is reported through onRequestStart, which shows the failure dialog.
 */
class UnKnownAssignPresenter(private val view: UnKnownAssignView) {

    private var request: Disposable? = null

    fun start() {
        view.showUsers(ArrayList(UserManager.getUsers()))
    }

    fun assign(data: List<UnKnownData>, userServerId: Long) {
        if (data.isEmpty()) return
        val ids = data.joinToString(",") { it.id.toString() }
        request?.dispose()
        request = MeasuredDataRepository.assignInvalidData(ids, userServerId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.onRequestSuccess() }, { view.onRequestStart() })
    }
}
