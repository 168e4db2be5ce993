/*
 * Opens the filter picker anchored at the title bar's right icon. It installs a fresh filter
 * handler on the picker before each show, so the handler always uses the current options and
 * activity.
 */
package com.tormenix.app.history.view

import android.view.View

import com.tormenix.app.titlebar.TitleBar

import app.ui.picker.ItemPickerPopup

internal class HistoryTitleRightHandler(
    private val picker: ItemPickerPopup,
    private val titleBar: TitleBar,
    private val options: List<String>,
    private val activity: NewHistoryActivity
) : (View?) -> Unit {
    override fun invoke(it: View?) {
        picker.onItemSelected = HistoryFilterHandler(options, activity)
        picker.show(titleBar.rightIv)
    }
}
