package trendmvp

import com.tormenix.app.base.BasePresenter
import repository.MeasuredDataRepository

/** Presenter of the trend page; the weight and girth tabs load their own data. */
class TrendPresenter(view: TrendView) : BasePresenter<TrendView>(view) {

    /**
     * Whether the signed-in owner has weight records. The owner's records are synced into the
     * local store, so the local store answers.
     */
    fun hasOwnData(userId: Long): Boolean = MeasuredDataRepository.hasData(userId)

    /** Whether a friend's or a guest's weight records are in the local store. */
    fun hasData(userId: Long): Boolean = MeasuredDataRepository.hasData(userId)
}
