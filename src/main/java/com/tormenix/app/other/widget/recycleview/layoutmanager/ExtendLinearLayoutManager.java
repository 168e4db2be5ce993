/*
 * Linear layout manager that sizes itself to its content. onMeasure has measureItem bind and
 * measure each item in turn. It then adds each item's size, plus margins and a fixed spacing,
 * along the orientation axis. The cross-axis size comes from the first item alone. measureItem
 * writes into the shared measuredSize array, which onMeasure reads right after each call. An
 * EXACTLY spec on either axis replaces the computed value.
 */
package com.tormenix.app.other.widget.recycleview.layoutmanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ExtendLinearLayoutManager extends LinearLayoutManager {


    /**
     * Gap in pixels added after each item along the orientation axis, including after the last
     * one.
     */
    int itemSpacing;
    /**
     * Scratch buffer reused for every item: index 0 holds the width, index 1 the height.
     */
    private int[] measuredSize = new int[2];


    public ExtendLinearLayoutManager(Context context) {
        super(context);
    }

    /** Sets the gap added after every item; returns this manager. */
    public ExtendLinearLayoutManager withItemSpace(int itemSpacing) {
        this.itemSpacing = itemSpacing;
        return this;
    }


    /**
     * Measures the view at position against the given specs minus this manager's padding, and
     * stores its decorated size plus margins. If binding or measuring throws, the exception is
     * printed and measuredSize keeps the previous item's values, which the caller then adds again.
     */
    private void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredSize) {
        try {
            final View view = recycler.getViewForPosition(position);
            if (view != null) {
                final RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                final int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                final int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                view.measure(childWidthSpec, childHeightSpec);
                measuredSize[0] = p.leftMargin + p.rightMargin + getDecoratedMeasuredWidth(view);
                measuredSize[1] = p.bottomMargin + p.topMargin + getDecoratedMeasuredHeight(view);
                // Hands the measured view back to the recycler so the real layout pass can reuse
                // it.
                recycler.recycleView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        for (int i = 0; i < getItemCount(); i++) {
            // UNSPECIFIED modes let each item report its natural size; the parent sizes act only
            // as hints.
            measureItem(recycler, i, View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.UNSPECIFIED), measuredSize);
            if (getOrientation() == LinearLayoutManager.HORIZONTAL) {
                // Example, horizontal: three items 40 px wide with spacing 8 give (40+8)*3 = 144.
                width = (width + measuredSize[0]) + itemSpacing;
                if (i == 0) {
                    height = measuredSize[1];
                }
            } else {
                height = (height + measuredSize[1]) + itemSpacing;
                if (i == 0) {
                    width = measuredSize[0];
                }
            }
        }
        // For AT_MOST, the content size is used as computed, without comparing it to the limit.
        setMeasuredDimension(widthMode == View.MeasureSpec.EXACTLY ? widthSize : width,
                heightMode == View.MeasureSpec.EXACTLY ? heightSize : height);
    }

    /**
     * Same effect as withItemSpace; returns this manager for chaining.
     */
    public ExtendLinearLayoutManager setItemSpacing(int spacing) {
        this.itemSpacing = spacing;

        return this;
    }


}
