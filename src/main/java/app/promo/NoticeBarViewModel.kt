/*
 * Wraps two UserRepository calls for the notice bar, one fetching its info and one closing a given
 * category, each passed through the inherited applySchedulers before the caller subscribes.
 */
package app.promo

import schedulers.RxSchedulerBase
import com.google.gson.JsonObject
import model.NoticeBarInfo
import io.reactivex.Observable
import repository.UserRepository

class NoticeBarViewModel : RxSchedulerBase() {

    /**
     * Created on first use of either call, so building the view model creates no repository.
     */
    private val userRepository: UserRepository by lazy { UserRepository() }

    fun closeNoticeBar(category: String): Observable<JsonObject> {
        val closeNoticeBar = userRepository.closeNoticeBar(category)
        return applySchedulers(closeNoticeBar)
    }

    fun showNoticeBar(): Observable<NoticeBarInfo> {
        val fetchNoticeBar = userRepository.showNoticeBar()
        return applySchedulers(fetchNoticeBar)
    }
}
