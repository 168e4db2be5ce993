/*
 * Row of six icon tabs, laid out in a six-column grid above an indicator line. When TabAdapter
 * reports a tap, the view moves the indicator, records the tap in curIndex, tells the
 * TabSelectListener and refreshes the adapter.
 */
package com.torravel.foreign.service.widget.chart;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torravel.foreign.service.ui.adapter.TabAdapter;
import com.dravanex.tormenix.R;

public class ChartTabView extends FrameLayout {

    @Bind(R.id.bottomLineView)
    ChartTabsBottomLineView bottomLineView;
    @Bind(R.id.indexImageRly)
    RecyclerView indexImageRly;

    TabSelectListener listener;
    /**
     * Starts at 0, which matches the indicator's initial index.
     */
    int curIndex = 0;
    TabAdapter adapter;

    public ChartTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.chart_tab_view, this, true);
        ButterKnife.bind(this, view);

        // Six columns, so all six drawables below fit in a single row.
        indexImageRly.setLayoutManager(new GridLayoutManager(context, 6));
        int[] tabs = new int[]{
                R.drawable.chart_tabs_1_weight, //WEIGHT,
                R.drawable.chart_tabs_2_bmi,    // BMI,
                R.drawable.chart_tabs_3_bodyfat,    // FAT,
                R.drawable.chart_tabs_4_water,    // WATER,
                R.drawable.chart_tabs_5_muscle,    //MUSCLE,
                R.drawable.chart_tabs_6_bmr,    //BMR,
        };
        adapter = new TabAdapter(tabs);
        indexImageRly.setAdapter(adapter);
        adapter.setListener(new TabAdapter.TabAdapterListener() {
            @Override
            public void onTabClick(int index) {
                bottomLineView.setIndex(index);
                curIndex = index;
                // listener is used without a null check, so it must be set before the first tap.
                listener.onTabSelected(index);
                // 这里 adpater 就用于刷新变化
                adapter.refresh();
            }
        });
        // The indicator line is split into tabs.length segments, six in all, one per column.
        bottomLineView.setCount(tabs.length);
    }

    public TabAdapter getAdapter() {
        return adapter;
    }

    public int getCurIndex() {
        return curIndex;
    }

    public interface TabSelectListener{
        void onTabSelected(int index);
    }
}
