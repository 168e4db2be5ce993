/*
 * Animates a chart scroll as precomputed offsets that the stepper applies one at a time on the
 * view's thread, every 25 ms. When the offsets run out and onFinished is set, it runs that
 * callback, resets the offset to 0 and clears scrolling.
 */
package com.tormenix.app.service.widget.chart;

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
import java.util.ArrayList;
import java.util.List;


/**
 * 注释：图表滚动偏移动画效果
 *
 */
public class ChartScroller {
    final List<Float> offsets = new ArrayList<Float>();
    volatile boolean scrolling;
    int index;
    Runnable onFinished;
    ChartView chartView;

    Runnable stepper = new Runnable() {
        @Override
        public void run() {
            if (index < offsets.size()) {
                chartView.setOffset(offsets.get(index++));
                chartView.invalidate();
                chartView.postDelayed(stepper, 25);
            } else if (onFinished != null) {
                onFinished.run();
                onFinished = null;
                chartView.setOffset(0);
                chartView.invalidate();
                scrolling = false;
            }
        }
    };

    public ChartScroller(ChartView chartView) {
        this.chartView = chartView;
    }

    static final float stepSize = DimensionUtils.dp2px(20);

    /**
     * Cancels any pending step before the list is rebuilt, so two animations never interleave.
     * Equal from and to positions take the negative step. The do-while always adds at least one
     * offset and stops within one step of toX: with a step of 20 px, going from 0 to 50 gives
     * offsets 20 and 40.
     */
    void startScroll(float fromX, float toX) {
        if (scrolling) {
            chartView.removeCallbacks(stepper);
        }
        float step = 0;
        if (toX - fromX > 0) {
            step = stepSize;
        } else {
            step = -stepSize;
        }

        offsets.clear();
        index = 0;
        do {
            fromX += step;
            offsets.add(fromX);
        } while (Math.abs(fromX - toX) > stepSize);
        scrolling = true;
        chartView.post(stepper);
    }
}
