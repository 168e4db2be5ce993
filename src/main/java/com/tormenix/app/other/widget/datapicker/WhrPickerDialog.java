/*
 * Picker dialog with no behaviour beyond the base class.
 */
package com.tormenix.app.other.widget.datapicker;

public class WhrPickerDialog extends BaseDataPickerDialog {

    protected WhrPickerDialog() {
        super(null);
    }
}
