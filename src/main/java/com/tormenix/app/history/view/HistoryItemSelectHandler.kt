package com.tormenix.app.history.view

import com.tormenix.app.R

import adapter.HistoryAdapter

import interfaces.HistoryInterface

import toast.ToastHelper

internal class HistoryItemSelectHandler(
    private val activity: NewHistoryActivity,
    private val adapter: HistoryAdapter
) : (HistoryInterface, Int) -> Unit {
    override fun invoke(data: HistoryInterface, index: Int) {
        // Outside both choose modes a tap only shows a hint and leaves the selection unchanged.
        if (!activity.isChooseMode() && !activity.isSingleChoiceMode()) {
            ToastHelper.show(
                activity.hostContext(),
                activity.resources.getString(R.string.please_open_chose_mode)
            )
            return
        }
        data.isHistorySelected = !data.isHistorySelected
        adapter.updateCheckbox()
        // In single-choice mode a tap always ends with the record selected and added, never
        // removed.
        if (activity.isSingleChoiceMode()) {
            data.isHistorySelected = true
        }
        if (data.isHistorySelected) {
            if (activity.isSingleChoiceMode()) {
                NewHistoryActivity.selectSingleRecord(
                    activity,
                    data.serverId,
                    data.measureTimeStamp
                )
            }
            activity.selectedRecords().add(data)
        } else {
            activity.selectedRecords().remove(data)
        }
        NewHistoryActivity.updateSelectionState(activity)
    }
}
