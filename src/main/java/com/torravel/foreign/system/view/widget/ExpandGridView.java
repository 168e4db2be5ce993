/*
 * Grid that grows to the full height of its content and ignores drag gestures, so it can sit
 * inside a scrolling parent and show every row at once.
 */
package com.torravel.foreign.system.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 高不固定的GridView
 */
public class ExpandGridView extends GridView {

    public ExpandGridView(Context context) {
        super(context);
    }

    public ExpandGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Consuming each move event stops the grid from scrolling itself, while down and up events
        // still reach super for taps.
        if(ev.getAction() == MotionEvent.ACTION_MOVE){
            return true;//禁止GirdView滑动
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by two keeps the size within the spec's size bits; with AT_MOST the grid
        // measures its whole content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);//把高度设置成最大高度
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
