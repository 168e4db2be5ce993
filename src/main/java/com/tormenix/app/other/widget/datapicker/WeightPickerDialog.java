/*
 * Picker dialog with no behaviour beyond the base class.
 */
package com.tormenix.app.other.widget.datapicker;

public class WeightPickerDialog extends BaseDataPickerDialog {

    protected WeightPickerDialog() {
        super(null);
    }
}
