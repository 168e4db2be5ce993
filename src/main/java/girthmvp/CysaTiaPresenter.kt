package girthmvp

import com.tormenix.app.base.BasePresenter
import com.tormenix.app.girth.model.OnGirthModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import repository.GirthRepository
import store.UserStore
import java.util.Calendar

/**
 * Loads one girth type's records for the girth chart, oldest first: every record for the week
 * view (range 0), the last record of each day for the month view (1) and of each month for the
 * year view (2). Types 0-12 are the fixed girths, 13-18 the user's custom ones by slot.
 */
class CysaTiaPresenter(view: CysaTiaView) : BasePresenter<CysaTiaView>(view) {
    private var loading: Disposable? = null

    fun loadGirths(userId: Long, type: Int, dateRangeType: Int) {
        loading?.dispose()
        loading = Observable.fromCallable { ArrayList(byRange(recordsOf(userId, type), dateRangeType)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.onGirthDataLoaded(it) }, { view.onGirthDataLoaded(ArrayList()) })
    }

    private fun recordsOf(userId: Long, type: Int): List<OnGirthModel> {
        val newestFirst = if (type in 13..18) {
            val name = UserStore.getUserById(userId)?.customNames?.getOrNull(type - 13)
            if (name.isNullOrEmpty()) emptyList() else GirthRepository.getCustomGirths(userId, name)
        } else {
            GirthRepository.getGirthsWithValue(userId, type)
        }
        return newestFirst.sortedBy { it.getDate() }
    }

    /** Keeps the last record of each day (month view) or month (year view). */
    private fun byRange(records: List<OnGirthModel>, dateRangeType: Int): List<OnGirthModel> {
        if (dateRangeType != 1 && dateRangeType != 2) return records
        val calendar = Calendar.getInstance()
        val lastOfPeriod = LinkedHashMap<Int, OnGirthModel>()
        for (record in records) {
            calendar.time = record.getDate()
            val key = calendar[Calendar.YEAR] * 1000 +
                if (dateRangeType == 1) calendar[Calendar.DAY_OF_YEAR] else calendar[Calendar.MONTH]
            lastOfPeriod.remove(key)
            lastOfPeriod[key] = record
        }
        return lastOfPeriod.values.toList()
    }

    override fun onDestroy() {
        loading?.dispose()
    }
}
