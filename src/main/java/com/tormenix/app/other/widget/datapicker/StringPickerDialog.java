/*
 * Picker dialog with no behaviour beyond the base class.
 */
package com.tormenix.app.other.widget.datapicker;

public class StringPickerDialog extends BaseDataPickerDialog {

    protected StringPickerDialog() {
        super(null);
    }
}
