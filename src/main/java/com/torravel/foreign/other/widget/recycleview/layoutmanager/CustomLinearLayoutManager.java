/*
 * Subclasses LinearLayoutManager with pass-through constructors, a no-argument c() override that
 * returns false, and two overrides that run the superclass versions inside try/catch, so any
 * exception is printed instead of propagating to the caller.
 */
package com.torravel.foreign.other.widget.recycleview.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class CustomLinearLayoutManager extends LinearLayoutManager{
    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * 是否允许上下滑动
     */
    @Override
    public boolean c() {
        return false;
    }


    @Override
    public void c(RecyclerView.n recycler, RecyclerView.s state) {
        try {
            super.c(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int b(int dy, RecyclerView.n recycler, RecyclerView.s state) {
        // Starts at 0 so that when the superclass call throws, the method reports no distance
        // consumed for the requested dy instead of failing.
        int scroll = 0;
        try {
            scroll = super.b(dy, recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return scroll;
    }
}
