/*
 * Shows six tab icons in a six-column grid. A click moves the underline view to the reported index
 * and stores it as curIndex, which starts at 0.
 */
package com.tormenix.app.service.widget.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormenix.app.R;

import app.ui.colorpicker.ColorPickerAdapter;

public class ChartTabView extends FrameLayout {
    RecyclerView indexList;
    ChartTabsBottomLineView bottomLine;
    int curIndex = 0;
    ColorPickerAdapter adapter;


    public ChartTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindViews(LayoutInflater.from(context).inflate(R.layout.chart_tab_view, this, true));
        // Six columns put all six icons on one row, matching the six drawables below.
        indexList.setLayoutManager(new GridLayoutManager(context, 6));
        adapter = new ColorPickerAdapter(new int[]{
                R.drawable.chart_tabs_1_weight,
                R.drawable.chart_tabs_2_bmi,
                R.drawable.chart_tabs_3_bodyfat,
                R.drawable.chart_tabs_4_water,
                R.drawable.chart_tabs_5_muscle,
                R.drawable.chart_tabs_6_bmr,
        }
        );
        indexList.setAdapter(adapter);
        adapter.setListener(new ColorPickerAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(int value) {
                bottomLine.setPosition(value);
                curIndex = value;
            }
        });
        // Must equal the icon count, since the underline width is the view width divided by this
        // count.
        bottomLine.setCount(6);
    }

    private void bindViews(View view) {
        bottomLine = (ChartTabsBottomLineView) view.findViewById(R.id.bottomLineView);
        indexList = (RecyclerView) view.findViewById(R.id.indexImageRly);
    }

    /**
     * Exposes the adapter so callers can work with the tab icons directly.
     */
    public ColorPickerAdapter getAdapter() {
        return adapter;
    }

    public int getCurIndex() {
        return curIndex;
    }
}
