package syncguide

import com.tormenix.app.R

/**
 * Fills the sync-measure guide: one row per health service the measurements can be synced to
 * (Fitbit, Samsung Health), none switched on yet.
 */
class SyncGuidePresenter(private val view: SyncGuideView) {

    fun loadData() {
        val res = view.getViewContext().resources
        val items = mutableListOf(
            SyncGuideItem(res.getString(R.string.fit_bit), false),
            SyncGuideItem(res.getString(R.string.samsung_health), false),
        )
        view.showGuideList(items)
    }
}
