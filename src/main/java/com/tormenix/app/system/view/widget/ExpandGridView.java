/*
 * A GridView that measures itself tall enough to show every row at once and drops move events so
 * that it never scrolls on its own.
 */
package com.tormenix.app.system.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class ExpandGridView extends GridView {
    public ExpandGridView (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent (MotionEvent ev) {
        // Move events are reported as handled without reaching the grid, so dragging never scrolls
        // it; down and up events still go to super, so taps keep working.
        return ev.getAction() == MotionEvent.ACTION_MOVE || super.dispatchTouchEvent(ev);
    }

    @Override
    public void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with a very large AT_MOST height so that all rows are laid out
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
