package widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ViewUtils;

/**
 * A simple grid that arranges its children in a grid. The grid has a configured number of rows and
 * columns.
 */
public class SimpleGridLayout extends ViewGroup {
    private int rowCount;
    private int columnCount;

    public SimpleGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Indices 0 and 1 below follow the order of this attribute array; both counts default to
        // 1.
        TypedArray a =
                context.obtainStyledAttributes(
                        attrs, new int[] {android.R.attr.rowCount, android.R.attr.columnCount}, defStyle, 0);

        rowCount = a.getInt(0, 1);
        columnCount = a.getInt(1, 1);
        // The array must be recycled once both values are read.
        a.recycle();
    }

    /**
     * Children always carry MarginLayoutParams, so onLayout can cast without a check.
     */
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new ViewGroup.MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof ViewGroup.MarginLayoutParams;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int parentLeftPadding = getPaddingLeft();
        int parentRightPadding = getPaddingRight();
        int parentTopPadding = getPaddingTop();
        int parentBottomPadding = getPaddingBottom();
        boolean isRtl = ViewUtils.isLayoutRtl(this);

        // Split the layout bounds evenly into cells.
        int cellWidth = Math.round(r - l - parentLeftPadding - parentRightPadding) / columnCount;

        int cellHeight = Math.round(b - t - parentTopPadding - parentBottomPadding) / rowCount;

        // Lay each visible child out in its cell.
        for (int i = 0, c = 0, j = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);

            // Skip gone views.
            if (child.getVisibility() == GONE) {
                continue;
            }

            final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            // Compute child layout bounds.
            int childTop = parentTopPadding + lp.topMargin + j * cellHeight;
            // Margins shrink the child inside its cell rather than shifting the cell.
            int childBottom = childTop - lp.topMargin - lp.bottomMargin + cellHeight;

            // In right-to-left layout column 0 sits at the right edge.
            int childLeft = parentLeftPadding + lp.leftMargin + (isRtl
                    ? (columnCount
                    - 1
                    - c /* invert position in grid for right to left layout */)
                    : c)
                    * cellWidth;
            int childRight = childLeft - lp.leftMargin - lp.rightMargin + cellWidth;

            // Remeasure only views whose size differs from their cell bounds.
            int childWidth = childRight - childLeft;
            int childHeight = childBottom - childTop;
            if (childWidth != child.getMeasuredWidth() || childHeight != child.getMeasuredHeight()) {
                child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
            }

            child.layout(childLeft, childTop, childRight, childBottom);
            c++;
            // Move to the next row when the column wraps; rows wrap as well.
            j = (j + c / columnCount) % rowCount;
            c %= columnCount;
        }
    }

    /**
     * Not a scrolling container, so pressed state is shown without delay.
     */
    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }
}
