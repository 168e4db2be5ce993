/*
 * Draws a horizontally swipeable line chart of one metric over an 18-slot buffer that holds three
 * consecutive periods of six columns each: slots 0–5 the previous period, 6–11 the visible one,
 * 12–17 the next. Only slots 6–11 fall inside the plot at zero offset. onDraw lays out geometry
 * when the height changes and rebuilds points and paths when flagged, then paints axes, the
 * translated series and the fixed value labels. Touches drag the series, select a column on a
 * quick tap, or fling to animate one period over. When the animation finishes, the date fields
 * shift and the listener is asked for the new range, which prependEntries or appendEntries load
 * into the buffer.
 */
package com.tormenix.app.service.widget.chart;

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import utils.LocaleUtils;

import chart.ChartDateUtils;

import units.WeightUnits;

import chart.DataPoint;
import chart.ChartRange;
import chart.MetricType;

public class ChartView extends View {
    /**
     * Radius of each data dot; the selected point gets a solid disc twice this size.
     */
    public static final float POINT_RADIUS = DimensionUtils.dp2px(3);
    final ChartScroller scroller;
    private final Context context;
    Paint linePaint;
    Paint fillPaint;
    Paint edgePaint;
    Paint mainPaint;
    Paint guidePaint;
    int pointInnerColor;
    private boolean needsUpdate = false;
    private float padding;
    private float topY;
    private float leftX;
    private float labelHeight;
    private float viewHeight;
    private float plotWidth;
    private float plotHeight;
    private float plotBottom;
    private float plotRight;
    private float yScale;
    private float columnWidth;
    private float valueLabelX;
    private float labelStartX;
    private float minValue;
    private float maxValue;
    private String minLabel;
    private String maxLabel;
    private String[] labels;
    private long touchDownTime;
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;
    private float scrollOffset;
    private Date endDate;
    /**
     * Slot i is drawn at leftX + (i - 6) * columnWidth, so only slots 6 to 11 land between leftX
     * and plotRight when scrollOffset is 0.
     */
    private DataPoint[] entries = new DataPoint[18];
    private List<ChartPoint> points = new ArrayList<>(18);
    private ChartPoint firstPoint;
    private ChartPoint lastPoint;
    private ChartPoint prevPoint;
    private ChartPoint nextPoint;
    /**
     * Single values just outside the buffer, drawn as dashed continuations to the chart edges when
     * the adjacent end slot is empty.
     */
    private DataPoint prevEntry;
    private DataPoint nextEntry;
    private MetricType valueSelector;
    private Path linePath, areaPath, prevLinePath, nextLinePath;
    private Path midLinePath;
    private Path topArrowPath;
    private Path bottomArrowPath;
    /**
     * Each period boundary is computed from this range: ChartRange.WEEK gets a day-of-month label
     * per slot, and every other mode gets one label per period.
     */
    private ChartRange mode;
    private Date startDate;
    private Date periodStart;
    private Date middleDate;
    private ScrollView parentScroll;
    private Listener listener;
    private PathEffect dashEffectShort = new DashPathEffect(new float[]{DimensionUtils.dp2px(2), DimensionUtils.dp2px(2)}, 1);
    private PathEffect dashEffectLong = new DashPathEffect(new float[]{DimensionUtils.dp2px(4), DimensionUtils.dp2px(5)}, 1);
    private ChartPoint selectedPoint;

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        padding = DimensionUtils.dp2px(10);
        topY = padding / 2;
        leftX = padding;

        labelHeight = DimensionUtils.dp2px(17);

        scroller = new ChartScroller(this);
    }

    /**
     * Hit-tests only along x: a tap counts for a point when it falls within half a column on
     * either side of it, and y is ignored. The first match in list order wins, and the listener is
     * notified before this returns.
     */
    private boolean selectPointAt(float x, float y) {
        float half = columnWidth / 2;
        for (ChartPoint p : points) {
            if (x > p.x - half && x < p.x + half) {
                selectedPoint = p;
                postInvalidate();
                listener.onPointSelected(p);
                return true;
            }
        }

        return false;
    }

    private void resetScroll() {
        scrollOffset = 0;
        invalidate();
    }

    /**
     * A second fling while the scroller animates is dropped, so the date shift in r runs once per
     * completed animation.
     */
    private void runScroll(Runnable r, float diff) {
        if (scroller.scrolling) return;

        scroller.onFinished = r;
        scroller.startScroll(scrollOffset, diff);
    }

    /**
     * The distance is one full period: plotWidth is five column widths, so plotWidth + columnWidth
     * moves six slots. Negative means the content slides left.
     */
    private void scrollForward() {
        if (!canScrollForward()) {
            resetScroll();
            return;
        }

        runScroll(new Runnable() {
            @Override
            public void run() {
                startDate = periodStart;
                periodStart = LocaleUtils.addDays(middleDate, 1);
                middleDate = endDate;
                Date rangeStart = LocaleUtils.addDays(endDate, 1);
                endDate = ChartDateUtils.getPeriodEnd(rangeStart, mode);

                listener.onNextRange(rangeStart, endDate);
            }
        }, -plotWidth - columnWidth);
    }

    private void scrollBackward() {
        if (!canScrollBackward()) {
            resetScroll();
            return;
        }

        runScroll(new Runnable() {
            @Override
            public void run() {
                endDate = middleDate;
                middleDate = LocaleUtils.addDays(periodStart, -1);
                periodStart = startDate;
                startDate = ChartDateUtils.shiftPeriod(startDate, mode, -1);
                Date rangeEnd = ChartDateUtils.getPeriodEnd(startDate, mode);

                listener.onPreviousRange(startDate, rangeEnd);
            }
        }, plotWidth + columnWidth);
    }

    /**
     * Forward scrolling is allowed while there is data beyond the buffer or any non-zero value in
     * the next-period slots 12–17. Otherwise a fling just snaps back.
     */
    private boolean canScrollForward() {
        return nextEntry != null || !isRangeEmpty(12, entries.length);
    }

    private boolean canScrollBackward() {
        return prevEntry != null || !isRangeEmpty(0, 6);
    }

    /**
     * The y range comes from all buffered values, plus prevEntry and nextEntry only when their
     * adjacent end slot is empty, since those are the only cases where they get drawn.
     */
    private void rebuildPoints() {
        float max = 0, min = Float.MAX_VALUE;
        for (DataPoint entry : entries) {
            if (entry != null) {
                if (entry.getValue(valueSelector) > max) max = entry.getValue(valueSelector);
                if (entry.getValue(valueSelector) < min) min = entry.getValue(valueSelector);
            }
        }
        if (entries[0] == null && prevEntry != null) {  // has previous
            if (prevEntry.getValue(valueSelector) > max) max = prevEntry.getValue(valueSelector);
            if (prevEntry.getValue(valueSelector) < min) min = prevEntry.getValue(valueSelector);
        }
        if (entries[entries.length - 1] == null && nextEntry != null) {   // has next
            if (nextEntry.getValue(valueSelector) > max) max = nextEntry.getValue(valueSelector);
            if (nextEntry.getValue(valueSelector) < min) min = nextEntry.getValue(valueSelector);
        }

        // Padding is 2.5 × range on each side. For example, values 60–70 give a range of 10 and a
        // pad of 25, so the axis spans 35–95. Equal values 60/60 become 59–61 first, giving 54–66.
        // When max stays 0, the previous minValue and maxValue are kept and the labels are
        // blanked.
        if (max != 0) {
            if (max == min) {
                max++;
                min--;
            }
            float range = max - min;
            double addToEach = range * 2 / 0.8f;
            maxValue = (float) (max + addToEach);
            minValue = (float) (min - addToEach);
            if (minValue < 0) minValue = 0;
            maxLabel = WeightUnits.formatWeight(maxValue);
            minLabel = WeightUnits.formatWeight(minValue);
        } else {
            maxLabel = minLabel = "";
        }

        // Pixels per unit, chosen so minValue maps to plotHeight and maxValue maps to topY.
        yScale = ((plotHeight - topY) / (maxValue - minValue));

        points.clear();
        firstPoint = null;
        lastPoint = null;
        prevPoint = null;
        nextPoint = null;
        selectedPoint = null;
        for (int i = 0; i < entries.length; i++) {
            DataPoint e = entries[i];
            if (e != null) {
                ChartPoint p = createPoint(i, e.getValue(valueSelector));
                points.add(p);
                p.record = entries[i];
                if (firstPoint == null) firstPoint = p;
                lastPoint = p;
                // Iteration is ascending, so the selection ends up on the latest non-null entry in
                // the visible period, or null when that period is empty. The listener is told
                // either way.
                if (i >= 6 && i < 12) selectedPoint = p;
            }
        }

        buildPaths();
        listener.onPointSelected(selectedPoint);
        updateLabels();

        needsUpdate = false;
    }

    @SuppressWarnings("Duplicates")
    private void updateLabels() {
        // On the first call, the visible period and its end are derived from startDate. Later
        // calls reuse the values kept current by the scroll runnables.
        if (periodStart == null) {
            periodStart = LocaleUtils.addDays(ChartDateUtils.getPeriodEnd(startDate, mode), 1);
            middleDate = ChartDateUtils.getPeriodEnd(periodStart, mode);
        }

        if (mode == ChartRange.WEEK) {
            labels = new String[18];
            Date date = startDate;
            // Date.getDate() gives the day of month. Consecutive days from startDate fill all 18
            // slots, so each label sits under its column.
            for (int i = 0; i < labels.length; i++) {
                labels[i] = date.getDate() + "";
                date = LocaleUtils.addDays(date, 1);
            }

            // Shifts the first label back six columns so that label i lines up with slot i's x.
            labelStartX = leftX - 6 * columnWidth;
        } else {
            labels = new String[3];
            // The three labels are the end dates of the previous, visible and next periods. They
            // are right-aligned and spaced one period apart by drawLabels.
            labels[0] = ChartDateUtils.formatLabel(context, LocaleUtils.addDays(periodStart, -1), mode);
            labels[1] = ChartDateUtils.formatLabel(context, middleDate, mode);
            labels[2] = ChartDateUtils.formatLabel(context, endDate, mode);

            labelStartX = leftX - DimensionUtils.dp2px(75);
        }
    }

    /**
     * Geometry and paints are rebuilt only when the height changes. The return value lets onDraw
     * force a rebuild of points that were computed with the old scale.
     */
    private boolean updateLayout(float width, float height) {
        if (viewHeight != height) {
            viewHeight = height;

            plotWidth = width - 2 * padding;
            plotHeight = height - labelHeight - 2 * padding;
            plotBottom = height - padding - labelHeight;
            plotRight = width - padding;

            columnWidth = plotWidth / 5f;

            midLinePath = new Path();
            midLinePath.moveTo(plotRight, (plotHeight + topY) / 2);
            midLinePath.lineTo(leftX, (plotHeight + topY) / 2);

            /// Axes arrows
            float s = DimensionUtils.dp2px(6);
            valueLabelX = width - DimensionUtils.dp2px(50);
            // √3·s is the height of an equilateral triangle with side 2s, so both arrows are
            // equilateral: the top one points up at topY and the bottom one points down at
            // plotHeight.
            float h = 1.732f * s;
            topArrowPath = new Path();
            topArrowPath.moveTo(valueLabelX, topY);
            topArrowPath.lineTo(valueLabelX - s, topY + h);
            topArrowPath.lineTo(valueLabelX + s, topY + h);
            topArrowPath.close();
            bottomArrowPath = new Path();
            bottomArrowPath.moveTo(valueLabelX, plotHeight);
            bottomArrowPath.lineTo(valueLabelX - s, plotHeight - h);
            bottomArrowPath.lineTo(valueLabelX + s, plotHeight - h);
            bottomArrowPath.close();

            mainPaint = new Paint();
            mainPaint.setColor(Color.WHITE);
            mainPaint.setAntiAlias(true);

            guidePaint = new Paint();
            guidePaint.setColor(Color.WHITE);
            guidePaint.setAntiAlias(true);
            guidePaint.setPathEffect(dashEffectShort);
            guidePaint.setStrokeWidth(DimensionUtils.dp2px(1));
            guidePaint.setStyle(Paint.Style.STROKE);

            edgePaint = new Paint();
            edgePaint.setColor(Color.WHITE);
            edgePaint.setAntiAlias(true);
            edgePaint.setPathEffect(dashEffectLong);
            edgePaint.setStyle(Paint.Style.STROKE);

            linePaint = new Paint();
            linePaint.setColor(Color.WHITE);
            linePaint.setAntiAlias(true);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(DimensionUtils.dp2px(1));

            fillPaint = new Paint();
            fillPaint.setColor(Color.WHITE);
            fillPaint.setAntiAlias(true);

            return true;
        }

        return false;
    }

    /**
     * Null and zero-valued slots both count as empty. start is inclusive and end is exclusive.
     */
    private boolean isRangeEmpty(int start, int end) {
        for (int i = start; i < end; i++) {
            DataPoint entry = entries[i];
            if (entry != null && entry.getValue(valueSelector) != 0) return false;
        }

        return true;
    }

    private void applyOffset(float offset) {
        scrollOffset = offset;
        invalidate();
    }

    /**
     * A gesture is a fling when it is mostly horizontal and either travels over 10 dp or averages
     * over 0.3 dp per millisecond since touch-down. A rightward swipe (dx > 0) reveals the earlier
     * period.
     */
    public boolean handleFling(float dx, float dy) {
        boolean isFling = Math.abs(dx) > Math.abs(dy)
                && (Math.abs(dx) > DimensionUtils.dp2px(10) || Math.abs(dx) / DimensionUtils.dp2px(1) / (System.currentTimeMillis() - touchDownTime) > 0.3);

        if (isFling && dx > 0)
            scrollBackward();
        else if (isFling)
            scrollForward();

        return isFling;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();

        // Points are rebuilt after a resize only once labels exist, meaning data has already been
        // loaded at least once.
        if (updateLayout(w, h) && labels != null)
            needsUpdate = true;

        if (needsUpdate)
            rebuildPoints();

        drawAxes(canvas);
        // Axes and value labels stay fixed, while the lines, dots and date labels are translated
        // by scrollOffset so they follow the finger.
        canvas.save();
        canvas.translate(scrollOffset, 0);
        drawLines(canvas);
        drawPoints(canvas);
        drawLabels(canvas);
        canvas.restore();
        drawValueLabels(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the scroll animation runs, touches are refused, so the gesture stream does not
        // fight the animated offset.
        if (scroller.scrolling) return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                long upTime = System.currentTimeMillis();
                float diffX = event.getX() - downX;
                // Under 4 dp of travel and under 100 ms counts as a tap. The offset is snapped
                // back because small moves may already have shifted it.
                if (Math.abs(diffX) < DimensionUtils.dp2px(4) && upTime - touchDownTime < 100) {
                    selectPointAt(event.getX(), event.getY());
                    resetScroll();
                } else if (!handleFling(diffX, event.getY() - downY)) {
                    resetScroll();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                float distX = Math.abs(lastX - moveX);
                float distY = Math.abs(lastY - moveY);
                // lastX and lastY hold the previous event's position, so this compares per-event
                // motion. A horizontal move claims the gesture from the parent, and the drag
                // offset is measured from touch-down.
                if (distX >= distY) {
                    setParentScrollAble(false);
                    applyOffset(moveX - downX);
                } else {
                    setParentScrollAble(true);
                }
                break;
        }

        lastX = event.getX();
        lastY = event.getY();

        return true;
    }

    void drawLines(Canvas canvas) {
        if (linePath != null) {
            canvas.drawPath(linePath, linePaint);
        }

        if (areaPath != null) {
            canvas.drawPath(areaPath, fillPaint);
        }

        if (prevLinePath != null) {
            canvas.drawPath(prevLinePath, edgePaint);
        }

        if (nextLinePath != null) {
            canvas.drawPath(nextLinePath, edgePaint);
        }
    }

    /**
     * Moves every slot six places later. Slots 12–17 fall off the end, and the lowest-indexed of
     * them becomes nextEntry, because the downward loop assigns it last. newEntries fill from slot
     * 0. Only a length of six or less leaves the shifted data intact.
     */
    public void prependEntries(DataPoint[] newEntries, DataPoint previousEntry) {
        int offset = 6;

        DataPoint[] from = entries;
        DataPoint[] to = new DataPoint[from.length];
        DataPoint nextE = null;
        for (int i = from.length - 1; i >= 0; i--) {
            if (from[i] == null) continue;

            DataPoint older = from[i];
            if (i >= from.length - offset) {
                nextE = older;
            } else {
                to[i + offset] = older;
            }
        }
        if (nextE != null)
            nextEntry = nextE;
        System.arraycopy(newEntries, 0, to, 0, newEntries.length);

        entries = to;
        prevEntry = previousEntry;
        rebuildPoints();
        postInvalidate();
    }

    /**
     * Moves slots 6–17 down to 0–11. Slots 0–5 fall off, and the highest-indexed of them, being
     * nearest the new first period, becomes prevEntry. newEntries fill from slot 12.
     */
    public void appendEntries(DataPoint[] newEntries, DataPoint nextE) {
        int offset = 12;

        DataPoint[] from = entries;
        DataPoint[] to = new DataPoint[from.length];
        DataPoint prevE = null;
        for (int i = 0; i < from.length; i++) {
            if (from[i] == null) continue;

            DataPoint older = from[i];
            if (i < from.length - offset) {
                prevE = older;
            } else {
                to[i - (from.length - offset)] = older;
            }
        }
        // prevEntry is only replaced when something actually fell off. nextEntry, by contrast, is
        // always overwritten by the caller's value.
        if (prevE != null)
            prevEntry = prevE;
        System.arraycopy(newEntries, 0, to, offset, newEntries.length);

        entries = to;
        nextEntry = nextE;
        rebuildPoints();
        postInvalidate();
    }

    public ChartView setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * This does not invalidate, so the caller is responsible for triggering a redraw.
     */
    void setOffset(float o) {
        this.scrollOffset = o;
    }

    /**
     * mainPaint is shared by all draw methods, so each one sets its own colour, size and alignment
     * before drawing.
     */
    void drawLabels(Canvas canvas) {
        Paint paint = mainPaint;

        if (labels != null) {
            paint.setColor(Color.WHITE);
            if (mode == ChartRange.WEEK) {
                paint.setTextSize(DimensionUtils.sp2px(13));
                float x = labelStartX;
                float y = plotHeight + paint.getTextSize();
                paint.setTextAlign(Paint.Align.CENTER);
                for (String label : labels) {
                    if (label != null)
                        canvas.drawText(label, x, y, paint);
                    x += columnWidth;
                }
                paint.setTextSize(DimensionUtils.sp2px(15));
                paint.setTextAlign(Paint.Align.LEFT);
            } else {
                paint.setTextAlign(Paint.Align.RIGHT);
                paint.setTextSize(DimensionUtils.sp2px(20));
                float x = labelStartX;
                float y = plotHeight + paint.getTextSize();
                for (String label : labels) {
                    if (label != null)
                        canvas.drawText(label, x, y, paint);
                    // Labels are spaced one period (six columns) apart. With right alignment, each
                    // label ends near its period's boundary.
                    x += plotWidth + columnWidth;
                }
            }
        }
    }

    void drawAxes(Canvas canvas) {
        Paint paint = mainPaint;

        // This stroke width applies to the two axis lines. The arrow paths are filled because
        // mainPaint keeps the default fill style.
        paint.setStrokeWidth(DimensionUtils.dp2px(2));
        // draw axis
        canvas.drawLine(leftX, topY, plotRight, topY, paint);
        canvas.drawLine(leftX, plotHeight, plotRight, plotHeight, paint);
        // draw arrows
        canvas.drawPath(topArrowPath, paint);
        canvas.drawPath(bottomArrowPath, paint);

        canvas.drawPath(midLinePath, guidePaint);
    }

    void drawValueLabels(Canvas canvas) {
        Paint paint = mainPaint;

        if (maxLabel != null) {
            paint.setTextSize(DimensionUtils.sp2px(10));
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(maxLabel, valueLabelX + DimensionUtils.dp2px(9), topY + DimensionUtils.dp2px(11), paint);
        }

        if (minLabel != null) {
            paint.setTextSize(DimensionUtils.sp2px(10));
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(minLabel, valueLabelX + DimensionUtils.dp2px(9), plotHeight - DimensionUtils.dp2px(3), paint);
        }
    }

    /**
     * Each dot is a white disc with a smaller pointInnerColor centre.
     */
    void drawPoints(Canvas canvas) {
        Paint paint = mainPaint;

        for (ChartPoint p : points) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(p.x, p.y, POINT_RADIUS, paint);
            paint.setColor(pointInnerColor);
            canvas.drawCircle(p.x, p.y, POINT_RADIUS / 2, paint);
        }

        paint.setColor(Color.WHITE);
        if (selectedPoint != null)
            canvas.drawCircle(selectedPoint.x, selectedPoint.y, POINT_RADIUS * 2, paint);
    }

    void buildPaths() {
        // lastPoint may be reassigned below, so this must run after rebuildPoints has set
        // firstPoint and lastPoint.
        nextLinePath = prevLinePath = null;

        if (entries[0] == null && prevEntry != null) {  // has previous
            // The off-buffer previous value is placed at slot 0's x, and a dashed line joins it to
            // the first real point.
            prevPoint = createPoint(0, prevEntry.getValue(valueSelector));
            if (firstPoint != null) {
                prevLinePath = new Path();
                prevLinePath.moveTo(prevPoint.x, prevPoint.y);
                prevLinePath.lineTo(firstPoint.x, firstPoint.y);
            }
        }

        if (entries[entries.length - 1] == null && nextEntry != null) {   // has next
            nextPoint = createPoint(entries.length - 1, nextEntry.getValue(valueSelector));
            // With no buffered points, the next dashed line starts from prevPoint instead, so a
            // single dashed line still spans an empty buffer.
            if (lastPoint == null) {
                lastPoint = prevPoint;
            }
            if (lastPoint != null) {
                nextLinePath = new Path();
                nextLinePath.moveTo(nextPoint.x, nextPoint.y);
                nextLinePath.lineTo(lastPoint.x, lastPoint.y);
            }
        }

        /// line path
        linePath = new Path();

        /// area path
        areaPath = new Path();
        // Screen y grows downward, so topBound tracks the smallest y and bottomBound the largest.
        // Without prevPoint they start at the plot edges, and the fill reaches the bottom axis.
        // With prevPoint they start at its y, and the fill stops at the lowest point drawn.
        float topBound = prevPoint == null ? topY : prevPoint.y;
        float bottomBound = prevPoint == null ? plotHeight : prevPoint.y;
        if (firstPoint != null)
            linePath.moveTo(firstPoint.x, firstPoint.y);

        if (prevPoint == null) {
            if (firstPoint != null) {
                areaPath.moveTo(firstPoint.x, firstPoint.y);
            }
        } else {
            areaPath.moveTo(prevPoint.x, prevPoint.y);
        }

        // A single point gives linePath only a moveTo, so nothing is stroked. Only the area
        // outline receives the point.
        if (points.size() == 1) {
            areaPath.lineTo(firstPoint.x, firstPoint.y);
            float y = firstPoint.y;
            topBound = topBound > y ? y : topBound;
            bottomBound = bottomBound < y ? y : bottomBound;
        } else {
            for (int i = 0; i < points.size(); i++) {
                float y = points.get(i).y;
                topBound = topBound > y ? y : topBound;
                bottomBound = bottomBound < y ? y : bottomBound;

                ChartPoint p = points.get(i);
                linePath.lineTo(p.x, p.y);
                areaPath.lineTo(p.x, p.y);
            }
        }

        // The fill outline runs along the points, drops to bottomBound at the right end, returns
        // to the left end's x, and closes.
        if (nextPoint != null) {
            float y = nextPoint.y;
            topBound = topBound > y ? y : topBound;
            bottomBound = bottomBound < y ? y : bottomBound;

            areaPath.lineTo(nextPoint.x, y);
            areaPath.lineTo(nextPoint.x, bottomBound);
        } else if (lastPoint != null) {
            areaPath.lineTo(lastPoint.x, bottomBound);
        }
        if (prevPoint == null) {
            if (firstPoint != null) {
                areaPath.lineTo(firstPoint.x, bottomBound);
            }
        } else {
            areaPath.lineTo(prevPoint.x, bottomBound);
        }
        areaPath.close();
        // The gradient runs from translucent white at the highest point to transparent at
        // bottomBound.
        fillPaint.setShader(new LinearGradient(0, topBound, 0, bottomBound, new int[] {0x60FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.REPEAT));
    }

    private ChartPoint createPoint(int index, float value) {
        // Slot 6 lands on leftX and slot 11 on plotRight. Slot 0 sits a whole period to the left
        // and slot 17 a period to the right.
        float x = leftX + (index - 6) * columnWidth;
        float y = plotHeight - yScale * (value - minValue);
        return new ChartPoint(x, y);
    }

    private void setParentScrollAble(boolean flag) {
        // Passing false lets the parent intercept again. Passing true keeps an enclosing scroll
        // container from taking over a horizontal drag.
        getParent().requestDisallowInterceptTouchEvent(!flag);
    }

    /**
     * onPreviousRange and onNextRange receive the date span of the period newly exposed after a
     * scroll. onPointSelected receives null when the visible period has no data.
     */
    public interface Listener {
        void onPreviousRange(Date start, Date end);

        void onNextRange(Date start, Date end);

        void onPointSelected(ChartPoint dataPoint);
    }
}
