/*
 * Declares a final class with no members in the number picker package.
 */
package com.tormenix.app.other.widget.numberpicker;

public final class NumberPickerUtils {
}
