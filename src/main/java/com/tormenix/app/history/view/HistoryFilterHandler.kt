package com.tormenix.app.history.view

import interfaces.HistoryInterface

/**
 * The first option merges range records into the selection, and any other option replaces it with
 * all records.
 */
internal class HistoryFilterHandler(
    private val options: List<String>,
    private val activity: NewHistoryActivity
) : (String) -> Unit {
    override fun invoke(it: String) {
        // options must be non-empty, or options[0] throws.
        if (it == options[0]) {
            val viewModel = activity.historyViewModel()
            val serverId = activity.userManager().currentUser()!!.serverId
            val list = viewModel.queryRecordsInRange(
                serverId,
                activity.currentDate(),
                activity.recordType()
            )
            // Drop already selected entries of the same records before adding them again.
            for (record in list) {
                // Entries sharing a serverId are collected first and removed after iterating,
                // which avoids ConcurrentModificationException.
                val iterator2 = activity.selectedRecords().iterator()
                val temp2 = ArrayList<HistoryInterface>()
                while (iterator2.hasNext()) {
                    val model = iterator2.next()
                    if (model.serverId == record.serverId) {
                        temp2.add(model)
                    }
                }
                for (item in temp2) {
                    activity.selectedRecords().remove(item)
                }
            }
            activity.selectedRecords().addAll(list)
        } else {
            val viewModel = activity.historyViewModel()
            val serverId2 = activity.userManager().currentUser()!!.serverId
            val list = viewModel.queryAllRecords(
                serverId2,
                activity.recordType()
            )
            // The cast throws ClassCastException if the returned list is not an ArrayList.
            activity.replaceSelectedRecords(list as ArrayList<HistoryInterface>)
        }
        // Both branches end with select-all on and the selection state refreshed.
        activity.setSelectAll(true)
        activity.updateSelectAllIcon(activity.isSelectAll())
        NewHistoryActivity.updateSelectionState(activity)
    }
}
