package promotion

import app.promo.BannerViewModel
import io.reactivex.Observable

/** Decides whether the weight page shows the companion-app promotion banner. */
class PromotionChecker {

    companion object {
        /** True until the check has run (or the banner was closed) in this app run. */
        @JvmStatic
        var needCheck = true
    }

    /** Emits once when the user's country registers new users in the companion app; else completes empty. */
    fun check(): Observable<Int> = BannerViewModel().judgeRegister().filter { it == 1 }
}
