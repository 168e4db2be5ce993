/*
 * Picker dialog subclass whose value-change override throws AbstractMethodError on every change,
 * including the initial calls from setupPickers.
 */
package com.tormenix.app.user.widget.datapicker;

public class DatePickerDialog extends BaseDataPickerDialog {
    protected DatePickerDialog() {
        super(null);
    }

    @Override
    protected void onPickerValueChanged(int index, int value) {
        throw new AbstractMethodError();
    }

}
