// Stand-in for MPAndroidChart's base of the charts with x and y axes (see LineChartWithClick).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A chart view with x and y axes, drawing data of type T. */
public abstract class BarLineChartBase<T> extends View {
    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
