/*
 * Toggles a tapped history record into or out of the activity's selection, then updates the bottom
 * bar. Selection is allowed only in choose mode or when the screen was opened from a measurement.
 * In the measurement case a tap always selects the record and also refreshes the page for it.
 */
package com.tormenix.app.history.view

import com.tormenix.app.R

import recycler.HistoryAdapter

import com.tormenix.app.measure.model.DataModel

import toast.ToastUtil

internal class HistoryItemSelectHandler(
    private val activity: NewHistoryActivity,
    private val adapter: () -> HistoryAdapter<*, *>
) : (DataModel, Int) -> Unit {
    override fun invoke(data: DataModel, index: Int) {
        // Outside both modes the tap only shows a hint and leaves the selection untouched.
        if (!activity.isChooseMode && !activity.isFromMeasure) {
            ToastUtil.show(
                activity,
                activity.resources.getString(R.string.please_open_chose_mode)
            )
            return
        }
        data.isHistorySelected = !data.isHistorySelected
        adapter().notifyDataSetChanged()
        if (activity.isFromMeasure) {
            data.isHistorySelected = true
        }
        if (data.isHistorySelected) {
            if (activity.isFromMeasure) {
                activity.refreshPage(data.serverId, data.measureTimeStamp)
            }
            // Membership uses equals, so a record that is already present is not added twice.
            if (data !in activity.selectedItems) {
                activity.selectedItems.add(data)
            }
        } else {
            activity.selectedItems.remove(data)
        }
        activity.updateBottomVisibility()
    }
}
