// Stand-in for MPAndroidChart (com.github.mikephil.charting) and the vendor's click additions,
// which no registry here serves. Written from the app's callers: only the members they use.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerViewWithClick;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import java.util.List;

/**
 * A line chart view. It draws the data sets it is given between the axes' ranges, the grid, the
 * limit lines with their labels and bitmaps, and the axis labels; it shows a window of the x range
 * that can be dragged; a tap highlights the nearest point and shows the marker over it, and a tap
 * on the shown marker reaches the marker's onLayoutClick.
 */
public class LineChartWithClick extends BarLineChartBase<LineData> {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final ViewPortHandler mViewPort = new ViewPortHandler();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final ChartTouchListener mTouch;

    private LineData mData;
    private String mNoDataText = "No chart data available.";
    private int mNoDataTextColor = Color.rgb(247, 189, 51);
    private boolean mDrawGridBackground = true;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private boolean mLogEnabled;
    private boolean mDragDecelerationEnabled = true;
    private boolean mDrawMarkers = true;
    private OnChartGestureListener mGestureListener;
    private MarkerViewWithClick mMarker;
    private Highlight mHighlight;
    private final RectF mMarkerRect = new RectF();
    private boolean mMarkerShown;
    private float mVisibleRange = -1f;
    private float mLowX = Float.NaN;
    private float mDecelVelocity;
    private long mDecelLastTime;

    public LineChartWithClick(Context context) { this(context, null); }

    public LineChartWithClick(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public LineChartWithClick(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouch = new ChartTouchListener(this);
        setOnTouchListener(mTouch);
    }

    // ---- settings ----
    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public Description getDescription() { return mDescription; }
    public Legend getLegend() { return mLegend; }
    public ViewPortHandler getViewPortHandler() { return mViewPort; }
    public void setNoDataText(String text) { mNoDataText = text; invalidate(); }
    public void setNoDataTextColor(int color) { mNoDataTextColor = color; invalidate(); }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public boolean isTouchEnabled() { return mTouchEnabled; }
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    public boolean isDragEnabled() { return mDragEnabled; }
    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }
    /** Kept for the callers; this chart does not zoom, which is what they ask for. */
    public void setScaleEnabled(boolean enabled) { mScaleEnabled = enabled; }
    /**
     * Only stored and never read, so pinch gestures change nothing here, whereas in MPAndroidChart
     * this setting makes a pinch zoom both axes together.
     */
    public void setPinchZoom(boolean enabled) { mPinchZoom = enabled; }
    /**
     * Only stored and never read, so this chart writes no log output, whereas MPAndroidChart logs
     * its chart calculations when this is on.
     */
    public void setLogEnabled(boolean enabled) { mLogEnabled = enabled; }
    public boolean isDragDecelerationEnabled() { return mDragDecelerationEnabled; }
    public void setDragDecelerationEnabled(boolean enabled) { mDragDecelerationEnabled = enabled; }
    public void setOnChartGestureListener(OnChartGestureListener l) { mGestureListener = l; }
    public OnChartGestureListener getOnChartGestureListener() { return mGestureListener; }
    public void setDrawMarkers(boolean enabled) { mDrawMarkers = enabled; }
    public MarkerViewWithClick getMarker() { return mMarker; }
    public void setMarker(MarkerViewWithClick marker) { mMarker = marker; }

    public LineData getData() { return mData; }

    /** New data drops the highlight; null shows the no-data text. */
    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        if (!Float.isNaN(mLowX)) mLowX = clampLowX(mLowX);
        invalidate();
    }

    // ---- the visible window of x ----
    private boolean hasEntries() {
        if (mData == null) return false;
        for (ILineDataSet set : mData.getDataSets()) if (!set.getEntries().isEmpty()) return true;
        return false;
    }

    private float xMin() {
        if (mXAxis.hasCustomMinimum()) return mXAxis.getAxisMinimum();
        float[] b = mData == null ? null : mData.getBounds(null);
        return b == null ? 0f : b[0];
    }

    private float xMax() {
        if (mXAxis.hasCustomMaximum()) return mXAxis.getAxisMaximum();
        float[] b = mData == null ? null : mData.getBounds(null);
        return b == null ? 1f : b[1];
    }

    private float visibleRange() {
        float full = xMax() - xMin();
        if (full <= 0f) full = 1f;
        return mVisibleRange > 0f ? Math.min(mVisibleRange, full) : full;
    }

    private float clampLowX(float x) {
        float min = xMin();
        float max = xMax() - visibleRange();
        return Math.max(min, Math.min(x, Math.max(min, max)));
    }

    private float lowX() { return Float.isNaN(mLowX) ? xMin() : clampLowX(mLowX); }

    /** Shows at most maxXRange of x at once; the chart does not zoom, so minXRange is not used. */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        mVisibleRange = maxXRange;
        invalidate();
    }

    /** Puts x at the left edge of the visible window. */
    public void moveViewToX(float x) {
        mLowX = clampLowX(x);
        invalidate();
    }

    public float getLowestVisibleX() { return lowX(); }

    public float getHighestVisibleX() { return Math.min(xMax(), lowX() + visibleRange()); }

    /** Drags the window by a distance in pixels (to the right shows smaller x). */
    public void translateByPixels(float dxPixels) {
        float width = mViewPort.getContentRect().width();
        if (width <= 0f) return;
        mLowX = clampLowX(lowX() - dxPixels / width * visibleRange());
        invalidate();
    }

    public void startDeceleration(float velocityX) {
        mDecelVelocity = velocityX;
        mDecelLastTime = SystemClock.uptimeMillis();
        postOnAnimation(mDecelerate);
    }

    public void stopDeceleration() {
        mDecelVelocity = 0f;
        removeCallbacks(mDecelerate);
    }

    private final Runnable mDecelerate = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            float dt = (now - mDecelLastTime) / 1000f;
            mDecelLastTime = now;
            mDecelVelocity *= 0.9f;
            float dx = mDecelVelocity * dt;
            float before = lowX();
            translateByPixels(dx);
            // Listeners get null for the MotionEvent here, whereas MPAndroidChart's own
            // deceleration hands them a generated event.
            if (mGestureListener != null) mGestureListener.onChartTranslate(null, dx, 0f);
            if (Math.abs(mDecelVelocity) >= 30f && lowX() != before) postOnAnimation(this);
        }
    };

    // ---- value to pixel ----
    private float dp(float v) { return v * getResources().getDisplayMetrics().density; }

    private float[] yRange(YAxis axis) {
        YAxis other = axis == mAxisLeft ? mAxisRight : mAxisLeft;
        float[] b = mData == null ? null : mData.getBounds(axis.getAxisDependency());
        if (b == null && mData != null) b = mData.getBounds(other.getAxisDependency());
        float min = b == null ? 0f : b[2];
        float max = b == null ? 1f : b[3];
        if (!axis.hasCustomMinimum() || !axis.hasCustomMaximum()) {
            // The padding is at least one unit of y. Data from 0 to 2 gets an axis from -1 to 3
            // here, where MPAndroidChart's default 10% space at top and bottom gives -0.2 to 2.2.
            float pad = Math.max((max - min) * 0.1f, 1f);
            if (!axis.hasCustomMinimum()) min -= pad;
            if (!axis.hasCustomMaximum()) max += pad;
        }
        if (axis.hasCustomMinimum()) min = axis.getAxisMinimum();
        if (axis.hasCustomMaximum()) max = axis.getAxisMaximum();
        if (max <= min) max = min + 1f;
        return new float[]{min, max};
    }

    private YAxis axisOf(YAxis.AxisDependency side) {
        return side == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
    }

    private float px(float x) {
        RectF c = mViewPort.getContentRect();
        return c.left + (x - lowX()) / visibleRange() * c.width();
    }

    private float py(float y, float[] range) {
        RectF c = mViewPort.getContentRect();
        return c.bottom - (y - range[0]) / (range[1] - range[0]) * c.height();
    }

    private void textStyle(float sizeDp, int color) {
        mTextPaint.setTextSize(dp(sizeDp));
        mTextPaint.setColor(color);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
    }

    private float[] xLabelPositions() {
        float range = visibleRange();
        float step = range / mXAxis.getLabelCount();
        float g = mXAxis.getGranularity();
        if (g > 0f) step = Math.max(g, (float) Math.ceil(step / g) * g);
        if (step <= 0f) step = 1f;
        float first = (float) Math.ceil(lowX() / step) * step;
        int n = Math.max(0, (int) Math.floor((lowX() + range - first) / step) + 1);
        float[] out = new float[n];
        for (int i = 0; i < n; i++) out[i] = first + i * step;
        return out;
    }

    private void computeContentRect() {
        float rightExtra = 0f;
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            for (LimitLine l : axis.getLimitLines()) {
                if (l.getLabel() == null || l.getLabel().isEmpty()) continue;
                textStyle(l.getTextSize(), l.getTextColor());
                rightExtra = Math.max(rightExtra, mTextPaint.measureText(l.getLabel()) + dp(mAxisRight.getXOffset()));
            }
        }
        textStyle(mXAxis.getTextSize(), mXAxis.getTextColor());
        float xLabelHeight = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? mTextPaint.getTextSize() + dp(6) : 0f;
        textStyle(mLegend.getTextSize(), mLegend.getTextColor());
        float legendHeight = mLegend.isEnabled() ? mTextPaint.getTextSize() + dp(6) : 0f;
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        // The left edge keeps a fixed 10dp whatever the left axis labels need, and the right edge
        // makes room only for limit line labels. MPAndroidChart widens its offsets to fit y-axis
        // labels drawn outside the chart.
        mViewPort.setContentRect(
                getPaddingLeft() + dp(10),
                getPaddingTop() + dp(10) + (top ? xLabelHeight : 0f),
                getWidth() - getPaddingRight() - Math.max(dp(10), rightExtra),
                getHeight() - getPaddingBottom() - dp(4) - legendHeight - (top ? 0f : xLabelHeight));
    }

    // ---- drawing ----
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The no-data text shows both when there is no data and when every data set is empty.
        // MPAndroidChart shows it only when the data itself is null, and otherwise draws the empty
        // axes.
        if (!hasEntries()) {
            textStyle(12f, mNoDataTextColor);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            if (mNoDataText != null) canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        computeContentRect();
        RectF c = mViewPort.getContentRect();
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(c, mPaint);
        }
        float[] labels = xLabelPositions();
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            strokeStyle(mXAxis.getGridColor(), dp(1f), mXAxis);
            for (float x : labels) canvas.drawLine(px(x), c.top, px(x), c.bottom, mPaint);
            mPaint.setPathEffect(null);
        }
        drawLimitLines(canvas, true);
        int save = canvas.save();
        canvas.clipRect(c.left, 0f, c.right, getHeight());
        List<ILineDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) drawDataSet(canvas, sets.get(i), i);
        drawHighlight(canvas);
        canvas.restoreToCount(save);
        drawLimitLines(canvas, false);
        drawAxes(canvas, labels);
        drawLegendAndDescription(canvas);
        drawMarker(canvas);
    }

    private void strokeStyle(int color, float width, AxisBase gridOf) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(width);
        mPaint.setPathEffect(gridOf == null ? null : gridOf.getGridDashPathEffect());
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set, int index) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) return;
        float[] range = yRange(axisOf(set.getAxisDependency()));
        mPath.reset();
        float[] xs = new float[entries.size()];
        float[] ys = new float[entries.size()];
        for (int j = 0; j < entries.size(); j++) {
            xs[j] = px(entries.get(j).getX());
            ys[j] = py(entries.get(j).getY(), range);
        }
        mPath.moveTo(xs[0], ys[0]);
        float k = set.getCubicIntensity();
        for (int j = 1; j < xs.length; j++) {
            if (set.getMode() == com.github.mikephil.charting.data.LineDataSet.Mode.CUBIC_BEZIER) {
                int pp = Math.max(j - 2, 0), p = j - 1, n = Math.min(j + 1, xs.length - 1);
                mPath.cubicTo(xs[p] + (xs[j] - xs[pp]) * k, ys[p] + (ys[j] - ys[pp]) * k,
                        xs[j] - (xs[n] - xs[p]) * k, ys[j] - (ys[n] - ys[p]) * k, xs[j], ys[j]);
            } else {
                mPath.lineTo(xs[j], ys[j]);
            }
        }
        RectF c = mViewPort.getContentRect();
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(mPath);
            // The fill always reaches down to the bottom of the content area. MPAndroidChart's
            // default fill formatter stops at y = 0 when the data crosses zero, and fills up to
            // the top for all-negative data.
            fill.lineTo(xs[xs.length - 1], c.bottom);
            fill.lineTo(xs[0], c.bottom);
            fill.close();
            int save = canvas.save();
            canvas.clipPath(fill);
            Drawable d = set.getFillDrawable();
            if (d != null) {
                d.setBounds((int) c.left, (int) c.top, (int) c.right, (int) c.bottom);
                d.draw(canvas);
            } else {
                // Without a fill drawable, the area takes the line colour at alpha 0x55.
                // MPAndroidChart instead uses the set's separate fill colour (light blue by
                // default) at its fill alpha (85 by default).
                canvas.drawColor((set.getColor() & 0x00FFFFFF) | 0x55000000);
            }
            canvas.restoreToCount(save);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getColor());
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        mPaint.setPathEffect(set.getDashPathEffect());
        canvas.drawPath(mPath, mPaint);
        mPaint.setPathEffect(null);
        for (int j = 0; j < xs.length; j++) {
            if (set.isDrawCirclesEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getCircleColor(j));
                canvas.drawCircle(xs[j], ys[j], dp(set.getCircleRadius()), mPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(xs[j], ys[j], dp(set.getCircleRadius()) / 2f, mPaint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                Entry e = entries.get(j);
                String text = set.getValueFormatter() != null
                        ? set.getValueFormatter().getFormattedValue(e.getY(), e, index, mViewPort)
                        : String.valueOf(e.getY());
                textStyle(set.getValueTextSize(), set.getValueTextColor());
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, xs[j], ys[j] - dp(set.getCircleRadius()) - dp(3), mTextPaint);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (mHighlight == null || mData == null || mHighlight.getDataSetIndex() >= mData.getDataSets().size()) return;
        ILineDataSet set = mData.getDataSets().get(mHighlight.getDataSetIndex());
        float x = px(mHighlight.getX());
        float y = py(mHighlight.getY(), yRange(axisOf(set.getAxisDependency())));
        RectF c = mViewPort.getContentRect();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getHighLightColor());
        mPaint.setStrokeWidth(dp(set.getHighlightLineWidth()));
        mPaint.setPathEffect(set.getDashPathEffectHighlight());
        if (set.isVerticalHighlightIndicatorEnabled()) canvas.drawLine(x, c.top, x, c.bottom, mPaint);
        if (set.isHorizontalHighlightIndicatorEnabled()) canvas.drawLine(c.left, y, c.right, y, mPaint);
        mPaint.setPathEffect(null);
    }

    private void drawLimitLines(Canvas canvas, boolean behindData) {
        RectF c = mViewPort.getContentRect();
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (axis.isDrawLimitLinesBehindDataEnabled() != behindData) continue;
            float[] range = yRange(axis);
            for (LimitLine l : axis.getLimitLines()) {
                if (!l.isEnabled()) continue;
                float y = py(l.getLimit(), range);
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(l.getLineColor());
                mPaint.setStrokeWidth(dp(l.getLineWidth()));
                mPaint.setPathEffect(l.getDashPathEffect());
                mPath.reset();
                mPath.moveTo(c.left, y);
                mPath.lineTo(c.right, y);
                canvas.drawPath(mPath, mPaint);
                mPaint.setPathEffect(null);
                if (l.getBitmap() != null) {
                    float top = l.getBitmapPosition() == LimitLine.LimitBitmapPosition.LEFT_TOP
                            ? y - l.getBitmap().getHeight() : y;
                    canvas.drawBitmap(l.getBitmap(), c.left, top, null);
                }
                if (l.getLabel() != null && !l.getLabel().isEmpty()) {
                    textStyle(l.getTextSize(), l.getTextColor());
                    float tx = c.right + dp(mAxisRight.getXOffset());
                    float ty = l.getLabelPosition() == LimitLine.LimitLabelPosition.OUTSIDE_RIGHT_CENTER
                            ? y + mTextPaint.getTextSize() / 3f : y - dp(2);
                    canvas.drawText(l.getLabel(), tx, ty, mTextPaint);
                }
            }
        }
    }

    private void drawAxes(Canvas canvas, float[] xLabels) {
        RectF c = mViewPort.getContentRect();
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        if (mXAxis.isEnabled()) {
            strokeStyle(mXAxis.getAxisLineColor(), dp(1f), null);
            float ly = top ? c.top : c.bottom;
            canvas.drawLine(c.left, ly, c.right, ly, mPaint);
            if (mXAxis.isDrawLabelsEnabled()) {
                textStyle(mXAxis.getTextSize(), mXAxis.getTextColor());
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                float ty = top ? c.top - dp(4) : c.bottom + dp(4) + mTextPaint.getTextSize();
                for (float x : xLabels) {
                    canvas.drawText(mXAxis.getFormattedLabel(x), px(x) + dp(mXAxis.getXOffset()), ty, mTextPaint);
                }
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) continue;
            boolean right = axis == mAxisRight;
            float ax = right ? c.right : c.left;
            strokeStyle(axis.getAxisLineColor(), dp(1f), null);
            canvas.drawLine(ax, c.top, ax, c.bottom, mPaint);
            float[] range = yRange(axis);
            int n = axis.getLabelCount();
            if (axis.isDrawZeroLineEnabled() && range[0] < 0f && range[1] > 0f) {
                canvas.drawLine(c.left, py(0f, range), c.right, py(0f, range), mPaint);
            }
            for (int i = 0; i < n; i++) {
                // Labels sit at n evenly spaced values from the axis minimum to its maximum, which
                // MPAndroidChart does only when the label count is forced; its default rounds the
                // interval to a tidy step and starts at a multiple of that step.
                float v = range[0] + (range[1] - range[0]) * i / (n - 1);
                float y = py(v, range);
                if (axis.isDrawGridLinesEnabled()) {
                    strokeStyle(axis.getGridColor(), dp(1f), axis);
                    canvas.drawLine(c.left, y, c.right, y, mPaint);
                    mPaint.setPathEffect(null);
                }
                if (!axis.isDrawLabelsEnabled()) continue;
                String text = axis.getFormattedLabel(v);
                if (text == null || text.isEmpty()) continue;
                textStyle(axis.getTextSize(), axis.getTextColor());
                boolean inside = axis.getPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
                mTextPaint.setTextAlign(right == inside ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float off = dp(axis.getXOffset());
                canvas.drawText(text, right == inside ? ax - off : ax + off, y, mTextPaint);
            }
        }
    }

    private void drawLegendAndDescription(Canvas canvas) {
        if (mLegend.isEnabled()) {
            textStyle(mLegend.getTextSize(), mLegend.getTextColor());
            float x = getPaddingLeft() + dp(5);
            float y = getHeight() - getPaddingBottom() - dp(4);
            for (ILineDataSet set : mData.getDataSets()) {
                strokeStyle(set.getColor(), dp(3f), null);
                canvas.drawLine(x, y - mTextPaint.getTextSize() / 3f, x + dp(8), y - mTextPaint.getTextSize() / 3f, mPaint);
                x += dp(11);
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, x, y, mTextPaint);
                x += mTextPaint.measureText(label) + dp(10);
            }
        }
        if (mDescription.isEnabled() && !mDescription.getText().isEmpty()) {
            textStyle(mDescription.getTextSize(), mDescription.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - dp(5),
                    getHeight() - getPaddingBottom() - dp(5), mTextPaint);
        }
    }

    private void drawMarker(Canvas canvas) {
        mMarkerShown = false;
        if (!mDrawMarkers || mMarker == null || mHighlight == null) return;
        ILineDataSet set = mData.getDataSets().get(mHighlight.getDataSetIndex());
        float x = px(mHighlight.getX());
        if (x < mViewPort.getContentRect().left || x > mViewPort.getContentRect().right) return;
        float y = py(mHighlight.getY(), yRange(axisOf(set.getAxisDependency())));
        float ox = mMarker.getOffsetForDrawingAtPoint(x, y).x;
        float oy = mMarker.getOffsetForDrawingAtPoint(x, y).y;
        mMarker.draw(canvas, x, y);
        mMarkerRect.set(x + ox, y + oy, x + ox + mMarker.getWidth(), y + oy + mMarker.getHeight());
        mMarkerShown = true;
    }

    // ---- taps ----
    /** A tap on the shown marker goes to it; elsewhere the nearest point is highlighted, or unhighlighted. */
    public void onTap(float x, float y) {
        if (mMarkerShown && mMarkerRect.contains(x, y)) {
            mMarker.onLayoutClick(hitChild(mMarker, x - mMarkerRect.left, y - mMarkerRect.top));
            return;
        }
        RectF c = mViewPort.getContentRect();
        Highlight best = null;
        Entry bestEntry = null;
        float bestDist = Float.MAX_VALUE;
        if (hasEntries() && x >= c.left && x <= c.right) {
            List<ILineDataSet> sets = mData.getDataSets();
            for (int i = 0; i < sets.size(); i++) {
                float[] range = yRange(axisOf(sets.get(i).getAxisDependency()));
                for (Entry e : sets.get(i).getEntries()) {
                    float dist = Math.abs(px(e.getX()) - x) * 1000f + Math.abs(py(e.getY(), range) - y);
                    if (dist < bestDist) {
                        bestDist = dist;
                        bestEntry = e;
                        best = new Highlight(e.getX(), e.getY(), i);
                    }
                }
            }
        }
        if (best != null && mHighlight != null && best.getX() == mHighlight.getX()
                && best.getDataSetIndex() == mHighlight.getDataSetIndex()) {
            best = null;
        }
        mHighlight = best;
        if (best != null && mMarker != null) mMarker.refreshContent(bestEntry, best);
        invalidate();
    }

    private static View hitChild(View v, float x, float y) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View child = g.getChildAt(i);
                if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight()
                        && y >= child.getTop() && y < child.getBottom()) {
                    return hitChild(child, x - child.getLeft(), y - child.getTop());
                }
            }
        }
        return v;
    }
}
