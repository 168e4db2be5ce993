/*
 * Spaces grid cells in getItemOffsets and paints thin lines in onDraw. Each cell gets a line along
 * its bottom edge, and each cell outside the last column gets a line centred in the gap to its
 * right. The two public sets switch these lines off per position; they are read on every draw, so
 * changes to them show at the next redraw.
 */
package decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Even spacing between the cells of a grid (and at its edges with includeEdge), with a thin line
 * in the given colour under each cell. Cells listed in {@link #dividerPositions} (the selected row,
 * filler cells) get no line; cells in {@link #paddingPositions} are empty fillers that get no
 * line at their side either. Both sets hold adapter positions and are rebuilt by the layout.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    public final Set<Integer> paddingPositions = new HashSet<>();
    public final Set<Integer> dividerPositions = new HashSet<>();

    private final int spacing;
    private final boolean includeEdge;
    private final Paint paint = new Paint();

    private GridItemDecoration(int spacing, boolean includeEdge, int color) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        paint.setColor(color);
        paint.setStrokeWidth(1);
    }

    /**
     * Any layout manager other than GridLayoutManager counts as a single column.
     */
    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = spanCount(parent);
        if (position == RecyclerView.NO_POSITION) return;
        // The column is position % spanCount, which treats every cell as one span wide.
        int column = position % spanCount;
        if (includeEdge) {
            // Each column takes a share of spacing so that every gap and both outer edges come to
            // spacing. With spacing 12 and 3 columns, left/right are 12/4, 8/8 and 4/12, so
            // neighbouring cells leave 4 + 8 = 12. Only the first row gets top spacing; every row
            // gets bottom spacing.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) outRect.top = spacing;
            outRect.bottom = spacing;
        } else {
            // Without edges the outer sides get 0. With spacing 12 and 3 columns, left/right are
            // 0/8, 4/4 and 8/0, so each gap is still 12; rows after the first get spacing above.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) outRect.top = spacing;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = spanCount(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            if (!dividerPositions.contains(position)) {
                c.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), paint);
            }
            if (!paddingPositions.contains(position) && position % spanCount != spanCount - 1) {
                // The vertical line sits halfway into the spacing-wide gap after the cell.
                float x = child.getRight() + spacing / 2f;
                c.drawLine(x, child.getTop(), x, child.getBottom(), paint);
            }
        }
    }

    public static class Builder {
        private int spacing;
        private boolean includeEdge;
        private int color = 0xFFE5E5E5;

        public Builder setSpacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Builder setIncludeEdge(boolean includeEdge) {
            this.includeEdge = includeEdge;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(spacing, includeEdge, color);
        }
    }
}
