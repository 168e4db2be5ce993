/*
 * Notified with the picker when its scrolling starts and when it ends.
 */
package com.tormenix.app.other.widget.numberpicker;

public interface ScrollListener {
    void onScrollStart(NumberPicker numberPicker);

    void onScrollEnd(NumberPicker numberPicker);
}
