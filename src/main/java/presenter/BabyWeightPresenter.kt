/*
 * Answers whether a user has baby measures, using two different sources: hasNoData checks the
 * repository list for emptiness, and hasData asks MeasureDao.
 */
package presenter

import com.tormenix.app.base.BasePresenter
import o00OoO00.MeasureDao
import o00oOoOO.EvreVikRepository

class BabyWeightPresenter(view: BabyWeightView) : BasePresenter<BabyWeightView>(view) {

    fun hasNoData(userId: Long): Boolean {
        return EvreVikRepository.getBabyMeasures(userId).isEmpty()
    }

    fun hasData(userId: Long): Boolean {
        return MeasureDao.hasData(userId)
    }
}
