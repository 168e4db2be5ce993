// Stand-in for MPAndroidChart (com.github.mikephil.charting) and the vendor's click additions,
// which no registry here serves. Written from the app's callers: only the members they use.
package com.github.mikephil.charting.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import com.github.mikephil.charting.charts.LineChartWithClick;

/**
 * Turns touches on a chart into drags of the visible range and taps on points, and tells the
 * chart's gesture listener about them.
 */
public class ChartTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    /**
     * Lacks the zoom and rotate gestures of MPAndroidChart's enum.
     */
    public enum ChartGesture { NONE, DRAG, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING }

    private final LineChartWithClick mChart;
    private final GestureDetector mDetector;
    private final int mTouchSlop;
    private VelocityTracker mVelocity;
    private ChartGesture mLastGesture = ChartGesture.NONE;
    private boolean mDragging;
    private float mDownX, mDownY, mLastX, mLastY;

    public ChartTouchListener(LineChartWithClick chart) {
        mChart = chart;
        mDetector = new GestureDetector(chart.getContext(), this);
        mTouchSlop = ViewConfiguration.get(chart.getContext()).getScaledTouchSlop();
    }

    public ChartGesture getLastGesture() { return mLastGesture; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!mChart.isTouchEnabled()) return false;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (mVelocity == null) mVelocity = VelocityTracker.obtain();
        mVelocity.addMovement(event);
        mDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mChart.stopDeceleration();
                mDownX = mLastX = event.getX();
                mDownY = mLastY = event.getY();
                mDragging = false;
                if (l != null) l.onChartGestureStart(event, mLastGesture);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a mostly horizontal move past the touch slop starts a drag, and only x
                // moves; MPAndroidChart also drags vertically and pinch-zooms.
                if (!mDragging && mChart.isDragEnabled()
                        && Math.abs(event.getX() - mDownX) > mTouchSlop
                        && Math.abs(event.getX() - mDownX) > Math.abs(event.getY() - mDownY)) {
                    mDragging = true;
                    mLastGesture = ChartGesture.DRAG;
                    if (v.getParent() != null) v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    float dX = event.getX() - mLastX;
                    float dY = event.getY() - mLastY;
                    mChart.translateByPixels(dX);
                    if (l != null) l.onChartTranslate(event, dX, dY);
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Decelerates at any speed, unlike MPAndroidChart, which caps the velocity and
                // ignores ones below the minimum fling speed.
                if (mDragging && mChart.isDragDecelerationEnabled()) {
                    mVelocity.computeCurrentVelocity(1000);
                    mChart.startDeceleration(mVelocity.getXVelocity());
                }
                mVelocity.recycle();
                mVelocity = null;
                mDragging = false;
                if (l != null) l.onChartGestureEnd(event, mLastGesture);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        mLastGesture = ChartGesture.SINGLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.onChartSingleTapped(e);
        mChart.onTap(e.getX(), e.getY());
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        mLastGesture = ChartGesture.DOUBLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.onChartDoubleTapped(e);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        mLastGesture = ChartGesture.LONG_PRESS;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.onChartLongPressed(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        mLastGesture = ChartGesture.FLING;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.onChartFling(e1, e2, velocityX, velocityY);
        return true;
    }
}
