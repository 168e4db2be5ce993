/*
 * Reserves and paints one divider per list item except the last. getItemOffsets leaves height
 * pixels after each item that hasDivider accepts, and onDraw paints the drawable into that gap
 * between the two margins. Builder and DividerBuilder collect the settings; a colour resource is
 * turned into a drawable only at the first onDraw, where the list's context is at hand.
 */
package decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal line under every list row but the last, inset by a start and an end margin. The
 * line is a drawable (or a plain colour) of the given height, 1 px by default.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    /** Lines under the rows of a vertical list (the default). */
    public static final int HORIZONTAL = 0;
    /** Lines after the cells of a horizontal list; the margins are then its top and bottom insets. */
    public static final int VERTICAL = 1;

    /**
     * Not final, because onDraw fills it from colorRes while it is still null.
     */
    private Drawable drawable;
    private final int colorRes;
    private final int height;
    private final int startMargin;
    private final int endMargin;
    private int orientation = HORIZONTAL;

    public DividerDecoration(Drawable drawable, int startMargin, int endMargin) {
        // A ColorDrawable reports an intrinsic height of -1, so a plain colour passed here gives a
        // 1 px line. This constructor always makes a HORIZONTAL divider.
        this(drawable, 0, Math.max(1, drawable.getIntrinsicHeight()), startMargin, endMargin);
    }

    private DividerDecoration(Drawable drawable, int colorRes, int height, int startMargin, int endMargin, int orientation) {
        this(drawable, colorRes, height, startMargin, endMargin);
        this.orientation = orientation;
    }

    private DividerDecoration(Drawable drawable, int colorRes, int height, int startMargin, int endMargin) {
        this.drawable = drawable;
        this.colorRes = colorRes;
        this.height = height;
        this.startMargin = startMargin;
        this.endMargin = endMargin;
    }

    /**
     * False for the adapter's last item, for a view with no adapter position (such as one being
     * removed) and when the list has no adapter. For example, with 5 items, positions 0 to 3 get a
     * line.
     */
    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        return position != RecyclerView.NO_POSITION && adapter != null && position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int size = hasDivider(view, parent) ? height : 0;
        // In VERTICAL the gap goes to the right of the cell; otherwise it goes below the row.
        if (orientation == VERTICAL) outRect.set(0, 0, size, 0);
        else outRect.set(0, 0, 0, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (drawable == null) {
            drawable = new ColorDrawable(ContextCompat.getColor(parent.getContext(), colorRes));
        }
        if (orientation == VERTICAL) {
            // In VERTICAL the margins run down the list's height: the start margin is added below
            // the top padding and the end margin above the bottom padding.
            int top = parent.getPaddingTop() + startMargin;
            int bottom = parent.getHeight() - parent.getPaddingBottom() - endMargin;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (!hasDivider(child, parent)) continue;
                // RecyclerView places a child's margin between the child and its decoration inset,
                // so the line starts after the right margin, exactly where getItemOffsets left its
                // gap.
                int left = child.getRight() + ((RecyclerView.LayoutParams) child.getLayoutParams()).rightMargin;
                drawable.setBounds(left, top, left + height, bottom);
                drawable.draw(c);
            }
            return;
        }
        int left = parent.getPaddingLeft() + startMargin;
        int right = parent.getWidth() - parent.getPaddingRight() - endMargin;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) continue;
            // As in the vertical case, the line starts below the child's bottom margin, at the top
            // of the gap reserved for it.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            drawable.setBounds(left, top, right, top + height);
            drawable.draw(c);
        }
    }

    public static class Builder {
        private Drawable drawable;
        private int colorRes;
        private int height = 1;
        private int startMargin;
        private int endMargin;
        private int orientation = HORIZONTAL;

        /**
         * color, insetStart and insetEnd are other names for setColor, setStartMargin and
         * setEndMargin.
         */
        public Builder color(int color) {
            return setColor(color);
        }

        /** HORIZONTAL or VERTICAL. */
        public Builder orientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder insetStart(int inset) {
            return setStartMargin(inset);
        }

        public Builder insetEnd(int inset) {
            return setEndMargin(inset);
        }

        public Builder setColor(int color) {
            // A set drawable wins over any colour resource, because onDraw reads colorRes only
            // while the drawable is null.
            drawable = new ColorDrawable(color);
            return this;
        }

        /** A colour resource, resolved against the list's context when first drawn. */
        public Builder setColorRes(int colorRes) {
            this.colorRes = colorRes;
            // Clearing the drawable lets the resource take effect, so whichever of setColor and
            // setColorRes runs last decides the colour.
            drawable = null;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setStartMargin(int startMargin) {
            this.startMargin = startMargin;
            return this;
        }

        public Builder setEndMargin(int endMargin) {
            this.endMargin = endMargin;
            return this;
        }

        /** The same margin at both ends. */
        public Builder setMargin(int margin) {
            startMargin = margin;
            endMargin = margin;
            return this;
        }

        public DividerDecoration build() {
            // With neither a colour nor a resource given, the line is light grey.
            if (drawable == null && colorRes == 0) drawable = new ColorDrawable(0xFFE5E5E5);
            return new DividerDecoration(drawable, colorRes, height, startMargin, endMargin, orientation);
        }
    }

    /** Builder that sets the line's thickness and colour. */
    public static class DividerBuilder {
        /**
         * Each call forwards to a plain Builder, so values left unset keep its defaults: 1 px, no
         * margins, HORIZONTAL.
         */
        private final Builder builder = new Builder();

        public DividerBuilder size(int size) {
            builder.setHeight(size);
            return this;
        }

        public DividerBuilder color(int color) {
            builder.setColor(color);
            return this;
        }

        public DividerDecoration build() {
            return builder.build();
        }
    }
}
