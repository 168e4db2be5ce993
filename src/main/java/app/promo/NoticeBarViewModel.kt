package app.promo

import quavivel.RxSchedulerBase
import com.google.gson.JsonObject
import model.NoticeBarInfo
import o0O00O.tormenixOrenpho0Oo0_2
import repository.UserRepository

/**
 * Each call returns the repository stream with the base class's schedulers applied; nothing is
 * cached here.
 */
class NoticeBarViewModel : RxSchedulerBase() {

    private val userRepository: UserRepository by lazy { UserRepository() }

    fun closeNoticeBar(category: String): tormenixOrenpho0Oo0_2<JsonObject> {
        val closeNoticeBar = userRepository.closeNoticeBar(category)
        return applySchedulers(closeNoticeBar)
    }

    fun showNoticeBar(): tormenixOrenpho0Oo0_2<NoticeBarInfo> {
        val fetchNoticeBar = userRepository.showNoticeBar()
        return applySchedulers(fetchNoticeBar)
    }
}
