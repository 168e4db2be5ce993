/*
 * Runs a two-step confirmation before deleting a single history record. A click opens a first
 * dialog, a positive answer there opens a second one, and only a positive answer to that asks the
 * presenter to delete. The record travels through both dialogs inside a one-element list, which is
 * the shape deleteData takes.
 */
package com.tormenix.app.history.view

import com.tormenix.app.R

import dialog.CommonDialog

import com.tormenix.app.measure.model.DataModel

internal class HistoryDeleteDialogHandler(
    private val activity: NewHistoryActivity
) : (DataModel, Int) -> Unit {
    override fun invoke(data: DataModel, index: Int) {
        val list = ArrayList<DataModel>()
        // The record is flagged as selected before any dialog opens, and nothing here resets the
        // flag if the user cancels.
        data.isHistorySelected = true
        list.add(data)
        val string = activity.resources.getString(R.string.delete_history_data)
        CommonDialog.Builder<CommonDialog>()
            .setMessage(string).setContext(activity)
            .setButtons(R.string.cancel, R.string.sure)
            .setListener { showCarefulDeleteDialog(activity, list, it) }
            .build().show()
    }

    private companion object {
        private fun confirmDelete(
            activity: NewHistoryActivity,
            deleteList: ArrayList<DataModel>,
            it: Int
        ) {
            // Only the listener value 1 deletes. Any other value ends the flow without touching
            // the data.
            if (it == 1) {
                activity.presenter().deleteData(
                    deleteList,
                    activity.isGirth,
                    activity.canChooseData
                )
            }
        }

        // A second confirmation is asked before the records are really deleted.
        private fun showCarefulDeleteDialog(
            activity: NewHistoryActivity,
            deleteList: ArrayList<DataModel>,
            it: Int
        ) {
            // Any value other than 1 ends the flow here, so the second dialog appears only after a
            // positive first answer.
            if (it == 1) {
                CommonDialog.Builder<CommonDialog>()
                    .setMessageRes(R.string.careful_delete_data)
                    .setContext(activity)
                    .setButtons(R.string.cancel, R.string.sure)
                    .setListener { confirmDelete(activity, deleteList, it) }
                    .build().show()
            }
        }
    }
}
