/*
 * A picker dialog subclass declaring nothing beyond the base dialog.
 */
package com.tormenix.app.other.widget.datapicker;

public class GenderPickerDialog extends BaseDataPickerDialog {

    protected GenderPickerDialog() {
        super(null);
    }
}
