/*
 * Sizes itself to fit its items: a(...) measures each of the G() positions through measureChild
 * and sums their sizes along one axis, taking the cross-axis size from the first item only.
 * measureChild writes into the shared childSizes array, which the loop reads right after each
 * call. The spacing value set through the chainable setSpacing is added after every item, and an
 * EXACTLY spec replaces the computed size on that axis.
 */
package com.torravel.foreign.other.widget.recycleview.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class ExtendLinearLayoutManager extends LinearLayoutManager {
    /**
     * Reused for every position. Index 0 holds width plus left and right margins, and index 1
     * holds height plus top and bottom margins. When measureChild writes nothing, the previous
     * position's values stay in place and are summed again.
     */
    private int[] childSizes = new int[2];
    int spacing;
    public ExtendLinearLayoutManager(Context context) {
        super(context);
    }

    public ExtendLinearLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }


    @Override
    public void a(RecyclerView.n recycler, RecyclerView.s state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        for (int i = 0; i < G(); i++) {
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.UNSPECIFIED), childSizes);
            // 0: horizontal orientation
            if (g() == 0) {
                // Spacing follows each item, the last one included: three items 100 pixels wide
                // with spacing 8 give a width of 324.
                width = width + childSizes[0]+spacing;
                if (i == 0) {
                    height = childSizes[1];
                }
            } else {
                height = height + childSizes[1]+spacing;
                if (i == 0) {
                    width = childSizes[0];
                }
            }
        }
        // EXACTLY replaces the sum with the spec size and falls through to the shared break, while
        // AT_MOST and UNSPECIFIED keep the summed size; the height switch below works the same
        // way.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
                //do nothing
                break;
        }
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
                //do nothing
                break;
        }

        f(width, height);
    }

    public ExtendLinearLayoutManager setSpacing(int spacing){
        this.spacing=spacing;
        return this;
    }


    private void measureChild(RecyclerView.n recycler, int position, int widthSpec, int heightSpec, int[] childSizes) {
        try {
            View child = recycler.c(position);
            if (child != null) {
                RecyclerView.h p = (RecyclerView.h) child.getLayoutParams();
                // getChildMeasureSpec combines the UNSPECIFIED parent spec, the B()+D() and
                // C()+E() sums as its padding argument and the layout-param size, so each child
                // gets a spec that matches its own width and height settings.
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, B() + D(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, C() + E(), p.height);
                child.measure(childWidthSpec, childHeightSpec);
                childSizes[0] = f(child) + p.leftMargin + p.rightMargin;
                childSizes[1] = g(child) + p.bottomMargin + p.topMargin;
                recycler.a(child);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
