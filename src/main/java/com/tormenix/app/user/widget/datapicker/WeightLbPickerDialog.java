/*
 * Subclass whose protected constructor passes a null context to the base and whose onColumnChanged
 * override throws AbstractMethodError.
 */
package com.tormenix.app.user.widget.datapicker;

public class WeightLbPickerDialog extends BaseDataPickerDialog {

    @Override
    protected void onColumnChanged(int column, int value) {
        throw new AbstractMethodError();
    }

    protected WeightLbPickerDialog() {
        super(null);
    }
}
