/*
 * Declares an interface with no methods for number picker callbacks.
 */
package com.tormenix.app.other.widget.numberpicker;

public interface PickerCallback {
}
