/*
 * Applies the filter option picked from the title-bar menu to the activity's selection. The first
 * option adds the records in the current date range, and any other option selects every record.
 * Afterwards it marks a pending select-all, refreshes the bottom bar and redraws the list, in that
 * order.
 */
package com.tormenix.app.history.view

import com.tormenix.app.measure.model.DataModel

internal class HistoryFilterHandler(
    private val options: List<String>,
    private val activity: NewHistoryActivity
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Matching is by string equality with the first entry of options, so an empty options list
        // throws here.
        if (it == options[0]) {
            val viewModel = activity.presenter()
            val serverId = activity.userId
            val list = viewModel.queryRecordsInRange(
                serverId,
                activity.measureDate,
                activity.isGirth
            )
            // Drop already selected entries of the same records before adding them again.
            for (record in list) {
                val iterator2 = activity.selectedItems.iterator()
                val temp2 = ArrayList<DataModel>()
                while (iterator2.hasNext()) {
                    val model = iterator2.next()
                    // Matching is by serverId, not object identity. For example, a selected item
                    // with serverId 7 is removed and the freshly queried record with serverId 7 is
                    // added back, so it appears once.
                    if (model.serverId == record.serverId) {
                        temp2.add(model)
                    }
                }
                for (item in temp2) {
                    activity.selectedItems.remove(item)
                }
            }
            activity.selectedItems.addAll(list)
        } else {
            val viewModel = activity.presenter()
            val list = viewModel.queryAllRecords(
                activity.userId,
                activity.isGirth
            )
            // This replaces the selection wholesale rather than merging it, so entries chosen
            // earlier are dropped.
            activity.selectedItems = list as ArrayList<DataModel>
        }
        activity.pendingSelectAll = true
        activity.updateBottomVisibility()
        activity.showHistoryData(activity.allItems)
    }
}
