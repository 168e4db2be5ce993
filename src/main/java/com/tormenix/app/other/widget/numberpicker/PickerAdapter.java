/*
 * Supplies picker entries as strings by index, along with their total count.
 */
package com.tormenix.app.other.widget.numberpicker;

public interface PickerAdapter {
    String getItem(int index);

    int getCount();
}
