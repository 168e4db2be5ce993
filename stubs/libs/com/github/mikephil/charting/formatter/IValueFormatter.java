// Stand-in for MPAndroidChart (com.github.mikephil.charting) and the vendor's click additions,
// which no registry here serves. Written from the app's callers: only the members they use.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Gives the text drawn next to a point. */
public interface IValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
