/*
 * Builds a fixed list of two sync entries from string resources, both starting with open set to
 * false, and hands the list to the view in a single setItems call.
 */
package sync

import com.tormenix.app.R

import com.tormenix.app.base.BasePresenter

class SyncPresenter(view: SyncView) : BasePresenter<SyncView>(view) {
    override fun loadData() {
        val items = arrayListOf<SyncData>()
        items.add(
            createItem(
                view.ctx.resources.getString(R.string.fit_bit),
                false
            )
        )

        items.add(
            createItem(
                view.ctx.resources.getString(R.string.samsung_health),
                false
            )
        )
        view.setItems(items)
    }

    /**
     * This only wraps its arguments, and loadData passes false for every entry.
     */
    fun createItem(name: String, open: Boolean): SyncData {
        return SyncData(name, open)
    }

}
