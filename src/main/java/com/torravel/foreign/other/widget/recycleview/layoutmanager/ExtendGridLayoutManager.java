/*
 * Computes its own measured size instead of the superclass's. Width comes from widthSpec alone,
 * and height is the sum over rows of b() items each, taking per row the largest g() value among
 * its children. Each child is fetched from the recycler by position and passed to a(child, 0, 0)
 * before g() is read, and the totals go to f(width, height).
 */
package com.torravel.foreign.other.widget.recycleview.layoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ExtendGridLayoutManager extends GridLayoutManager {
    public ExtendGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void a(RecyclerView.n recycler, RecyclerView.s state,
                          int widthSpec, int heightSpec) {
        int width =0;
        int height =0;
        int count = G();
        // getDefaultSize with a fallback of 0 takes the spec size for EXACTLY and AT_MOST and 0
        // for UNSPECIFIED, so child widths never affect the result.
        width = View.getDefaultSize(0, widthSpec);
        int hcount = b();
        // Rounds the row count up: with 7 items and 3 per row, 7 / 3 = 2 plus 1 for the remainder
        // gives 3 rows.
        int j = count / hcount
                + (count % hcount == 0 ? 0 : 1);
        for (int i = 0; i < j; i++) {
            int thisHeight = 0;
            for (int m = 0; m < hcount; m++) {
                if (i * hcount + m < count) {
                    View child = recycler.c(i * hcount + m);
                    if (child != null) {
                        a(child, 0,
                                0);
                        int eachHeight = g(child);
                        if (eachHeight > thisHeight)
                            thisHeight = eachHeight;
                    }

                } else {
                    // Only the last row can be short, and the rest of it is skipped: with 7 items
                    // and 3 per row, the third row holds only index 6.
                    break;
                }
            }
            height += thisHeight;
        }
        f(width, height);
    }
}
