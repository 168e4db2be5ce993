// Stand-in for MPAndroidChart (com.github.mikephil.charting) and the vendor's click additions,
// which no registry here serves. Written from the app's callers: only the members they use.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import com.github.mikephil.charting.charts.LineChartWithClick;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * The view the chart draws over a tapped point. It is inflated from a layout; a tap on it while it
 * is shown reaches onLayoutClick.
 */
public abstract class MarkerViewWithClick extends RelativeLayout {
    private LineChartWithClick mChart;

    public MarkerViewWithClick(Context context, int layoutResource) {
        super(context);
        View inflated = LayoutInflater.from(context).inflate(layoutResource, this);
        inflated.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setChartView(LineChartWithClick chart) { mChart = chart; }
    public LineChartWithClick getChartView() { return mChart; }

    /** Fills the view for the entry; subclasses call this last so the new content is measured. */
    public void refreshContent(Entry entry, Highlight highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** Where the view's top left corner goes, relative to the point. */
    public MPPointF getOffset() { return new MPPointF(-getWidth() / 2f, -getHeight()); }

    /** The offset kept so the whole view stays inside the chart. */
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF offset = getOffset();
        float x = offset.x, y = offset.y;
        int chartWidth = mChart != null ? mChart.getWidth() : Integer.MAX_VALUE;
        int chartHeight = mChart != null ? mChart.getHeight() : Integer.MAX_VALUE;
        if (posX + x < 0) x = -posX;
        else if (posX + getWidth() + x > chartWidth) x = chartWidth - posX - getWidth();
        if (posY + y < 0) y = -posY;
        else if (posY + getHeight() + y > chartHeight) y = chartHeight - posY - getHeight();
        return new MPPointF(x, y);
    }

    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int saveId = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

    /** Called with the clicked child of the shown view, or the view itself. */
    public abstract void onLayoutClick(View button);
}
