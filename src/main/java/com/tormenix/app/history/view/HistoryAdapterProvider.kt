/*
 * Builds the history list adapter from the activity's current state each time it is invoked, then
 * wires it to three handlers: row selection, row clicks that open the delete confirmation, and
 * horizontal scroll syncing. Nothing is cached, so every call reads fresh items, modes and measure
 * records from the activity.
 */
package com.tormenix.app.history.view

import adapter.HistoryAdapter

import base.BaseRecyclerAdapter

import interfaces.HistoryInterface

internal class HistoryAdapterProvider(
    private val activity: NewHistoryActivity
) : () -> BaseRecyclerAdapter<HistoryInterface> {
    override fun invoke(): BaseRecyclerAdapter<HistoryInterface> {
        val adapter = HistoryAdapter(
            activity.historyItems(),
            isSingleChoiceMode = activity.isSingleChoiceMode(),
            userId = activity.userId(),
            isChooseMode = activity.isChooseMode(),
            recordType = activity.recordType(),
            listStyle = activity.listStyle()
        )
        adapter.refreshMeasureRecord(activity.measureRecords())
        adapter.setSelectListener(HistoryItemSelectHandler(activity, adapter))
        adapter.setItemClickListener(HistoryDeleteDialogHandler(activity))
        adapter.setScrollListener(HistoryScrollHandler(activity))
        return adapter
    }
}
