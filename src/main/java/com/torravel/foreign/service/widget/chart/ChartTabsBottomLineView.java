/*
 * Indicator under the chart tabs: a 1dp grey base line runs across the full width, with a 5dp
 * theme-coloured segment over the selected tab. setCount decides how many segments the width is
 * split into, and setIndex moves the segment and redraws.
 */
package com.torravel.foreign.service.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.other.utils.DensityUtil;
import com.dravanex.tormenix.R;

public class ChartTabsBottomLineView extends View {

    private int count;
    private int index = 0;
    private int color;

    public ChartTabsBottomLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The selected tab's segment is drawn in the theme colour.
        color = ((BaseApplication) context.getApplicationContext()).getThemeColor();
    }

    public ChartTabsBottomLineView setCount(int count) {
        this.count = count;
        return this;
    }

    public ChartTabsBottomLineView setIndex(int index) {
        this.index = index;
        invalidate();
        return this;
    }


    @Override
    protected void onDraw(Canvas canvas) {

        float defLineHeight = DensityUtil.dpToPx(1);
        float indexLineHeight = DensityUtil.dpToPx(5);
        Paint paint = new Paint();
        // 首先绘制底部灰色线
        paint.setColor(getResources().getColor(R.color.color_gray_dfdfdf));
        paint.setStrokeWidth(defLineHeight);
        canvas.drawLine(0, defLineHeight / 2, getWidth(), defLineHeight / 2, paint);
        // 再绘制指示线
        float widthPerItem = getWidth() / count;
        float indexLeft = widthPerItem * index;
        paint.setColor(color);
        paint.setStrokeWidth(indexLineHeight);
        canvas.drawLine(indexLeft, indexLineHeight / 2, indexLeft + widthPerItem, indexLineHeight / 2, paint);


    }
}
