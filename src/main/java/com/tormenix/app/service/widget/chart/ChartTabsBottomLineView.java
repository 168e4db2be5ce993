/*
 * Draws a thin full-width divider with a thicker segment over the selected tab. The segment is one
 * count-th of the width and shifts by position.
 */
package com.tormenix.app.service.widget.chart;

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tormenix.app.R;
import com.tormenix.app.base.BaseApplication;


/**
 * 注释：图表下的选中线控件
 */
public class ChartTabsBottomLineView extends View {
    private int count, color, position = 0;

    public ChartTabsBottomLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The selected tab's segment is drawn in the theme colour.
        color = BaseApplication.getThemeColor(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each stroke is centred on its y, so using half the stroke width keeps the line flush
        // with the top edge.
        float lineWidth = DimensionUtils.dp2px(1), selectWidth = DimensionUtils.dp2px(5);
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.color_gray_dfdfdf));
        paint.setStrokeWidth(lineWidth);
        float y = lineWidth / 2;
        canvas.drawLine(0, y, getWidth(), y, paint);

        // Integer division, so count must be non-zero before the first draw. With a width of 1080
        // px and a count of 6, each slot is 180 px, so position 2 draws from 360 to 540.
        int averageWidth = getWidth() / count;
        float start = position * averageWidth;
        paint.setColor(color);
        paint.setStrokeWidth(selectWidth);
        y = selectWidth / 2;
        canvas.drawLine(start, y, start + averageWidth, y, paint);
    }

    /**
     * Redraws at once. setCount does not, so a new count shows only on the next draw.
     */
    public ChartTabsBottomLineView setPosition(int position) {
        this.position = position;
        invalidate();
        return this;
    }

    public ChartTabsBottomLineView setCount(int count) {
        this.count = count;
        return this;
    }
}
