package sync

import com.tormenix.app.base.BasePresenter

interface SyncView : BasePresenter.View {
    /**
     * Receives the whole item list at once from SyncPresenter.loadData.
     */
    fun setItems(items: List<SyncData>)
}
