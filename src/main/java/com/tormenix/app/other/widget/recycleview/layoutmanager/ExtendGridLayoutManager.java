/*
 * Grid layout manager that works out its own height from the content. It binds and measures every
 * adapter item row by row, keeps the tallest decorated child in each row, and adds those rows
 * together. The width comes from the incoming spec's default size.
 */
package com.tormenix.app.other.widget.recycleview.layoutmanager;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ExtendGridLayoutManager extends GridLayoutManager {


    // Height is the sum of the tallest child of each row
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int itemCount = getItemCount();
        // getDefaultSize yields the spec size for EXACTLY and AT_MOST, and 0 for UNSPECIFIED.
        int width = View.getDefaultSize(0, widthSpec);
        int spanCount = getSpanCount();
        // The row count is rounded up, so 7 items over 3 spans gives 2 + 1 = 3 rows.
        int targetHeight = itemCount / spanCount + (itemCount % spanCount == 0 ? 0 : 1);
        int height = 0;
        for (int row = 0; row < targetHeight; row++) {
            int maxRowHeight = 0;
            for (int i = 0; i < spanCount; i++) {
                // Skips the empty cells of a partial last row; with 7 items and 3 spans, row 2
                // holds only position 6.
                if (row * spanCount + i >= itemCount)//for last row
                {
                    continue;
                }
                View view = recycler.getViewForPosition(row * spanCount + i);
                if (view != null) {
                    measureChildWithMargins(view, 0, 0);
                    // The decorated height includes item decoration insets but not the child's
                    // margins.
                    int childHeight = getDecoratedMeasuredHeight(view);
                    if (childHeight > maxRowHeight) {
                        maxRowHeight = childHeight;
                    }
                }
            }
            height += maxRowHeight;

        }
        setMeasuredDimension(width, height);
    }

    protected ExtendGridLayoutManager() {
        // Passes a null context and a span count of one to the grid superclass.
        super(null, 1);
    }
}
