/*
 * Presents a list row whose content slides left to reveal a button holder, by scrolling the layout
 * itself between 0 (closed) and the holder's width (open). handleTouch drives it: a down arms it,
 * a mostly horizontal move starts sliding and tracks the finger, and an up animates it fully open
 * or closed through a Scroller that computeScroll steps on each frame. Slide changes are reported
 * to an OnSlideListener as 1 when sliding starts and 2 or 0 on release. No touch is handled until
 * setItemCanSlide(true).
 */
package swipe;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.tormenix.app.R;

public class SwipeItemLayout
extends LinearLayout {
    private LinearLayout contentLayout;
    private RelativeLayout buttonHolder;
    /**
     * X of the last down event, compared with the up event's x to measure how far the drag went.
     */
    private int downX;
    /**
     * The previous event's position, so each move scrolls by the change since the last event.
     */
    private int lastX = 0;
    private int lastY = 0;
    private int buttonHolderWidth;
    private Scroller scroller;
    private boolean itemCanSlide;
    private OnSlideListener onSlideListener;
    /**
     * Set only once a move is more horizontal than vertical, and cleared on each down.
     */
    private boolean isSliding = true;
    private boolean swipeArmed = false;

    public SwipeItemLayout(Context context) {
        super(context);
        this.initViews();
    }

    /**
     * Initialize layout components
     */
    private void initViews() {
        this.scroller = new Scroller(this.getContext());
        // The holder sits to the right of the content, just past the visible width.
        this.setOrientation(LinearLayout.HORIZONTAL);
        View.inflate(this.getContext(), R.layout.swip_item_view_merge, this);
        this.contentLayout = (LinearLayout)this.findViewById(R.id.view_content);
        this.buttonHolder = (RelativeLayout)this.findViewById(R.id.holder);
        // The holder is measured at its natural width and fixed to that width, which becomes the
        // largest scroll offset.
        this.buttonHolder.measure(0, 0);
        this.buttonHolderWidth = this.buttonHolder.getMeasuredWidth();
        this.buttonHolder.setLayoutParams(new LinearLayout.LayoutParams(this.buttonHolderWidth, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    // Only the horizontal offset is animated; y is not used.
    private void animateScrollTo(int x, int y) {
        int scrollX = this.getScrollX();
        int dx = x - scrollX;
        // The duration is 3ms per pixel: closing from a 60px offset animates over 180ms.
        this.scroller.startScroll(scrollX, 0, dx, 0, Math.abs(dx) * 3);
        this.invalidate();
    }

    @Override
    public void computeScroll() {
        if (this.scroller.computeScrollOffset()) {
            // getCurrY stays 0 because animateScrollTo always starts the scroll with no vertical
            // change.
            this.scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
            // Invalidating again makes computeScroll run on the next frame, until the Scroller
            // reports it has finished.
            this.postInvalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The && means the base LinearLayout never sees an event that handleTouch returns false
        // for.
        return this.handleTouch(event) && super.onTouchEvent(event);
    }

    public void resetScroll() {
        if (!this.scroller.isFinished()) {
            this.scroller.abortAnimation();
        }
        // Jumps closed at once, unlike scrollToClosed, which animates.
        this.scrollTo(0, 0);
    }

    public boolean isTouchOnButton(MotionEvent event) {
        // Event x is in view coordinates, and adding the scroll offset converts it to the content
        // coordinates the holder's left and right are given in.
        float x = event.getX() + this.getScrollX();
        return x >= this.buttonHolder.getLeft() && x <= this.buttonHolder.getRight();
    }

    /**
     * Returns false when an up event ends a swipe that opened the item or moved
     * further than the button width, so the event is not passed on.
     */
    public boolean handleTouch(MotionEvent event) {
        if (!this.itemCanSlide) {
            return true;
        }
        boolean result = true;
        int scrollMargin = 0;
        int x = (int)event.getX();
        int y = (int)event.getY();
        // Current offset: 0 when closed, buttonHolderWidth when fully open.
        int scrollDelta = this.getScrollX();
        // Any other action only updates lastX and lastY.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                this.downX = x;
                this.isSliding = false;
                this.swipeArmed = true;
                // Stopping a running animation lets the new drag start from the offset it had
                // reached.
                if (this.scroller.isFinished()) break;
                this.scroller.abortAnimation();
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (this.isSliding) {
                    // The item opens only when more than three quarters of the holder is revealed:
                    // with a 200px holder, an offset over 150 snaps to 200, and anything less
                    // snaps back to 0.
                    if (scrollDelta - this.buttonHolderWidth * 0.75 > 0.0) {
                        scrollMargin = this.buttonHolderWidth;
                        result = false;
                    } else if (Math.abs(x - this.downX) > this.buttonHolderWidth) {
                        result = false;
                    }
                }
                this.animateScrollTo(scrollMargin, 0);
                // The listener hears the final state only when this gesture actually slid.
                if (!this.isSliding || this.onSlideListener == null) break;
                this.onSlideListener.onSwipeStateChanged(this, scrollMargin != 0 ? 2 : 0);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int diffX = x - this.lastX;
                int diffY = y - this.lastY;
                // The direction is judged from the change since the last event, not since the
                // down.
                if (this.swipeArmed && Math.abs(diffX) > Math.abs(diffY)) {
                    this.isSliding = true;
                    if (this.onSlideListener != null) {
                        this.onSlideListener.onSwipeStateChanged(this, 1);
                    }
                }
                if (!this.isSliding || diffX == 0) break;
                // Dragging left (a negative diffX) increases the offset, clamped to 0 and the
                // holder's width: with width 200, offset 190 and diffX -20, it stops at 200.
                scrollDelta = scrollDelta - diffX < 0 ? 0 : (scrollDelta - diffX > this.buttonHolderWidth ? this.buttonHolderWidth : (scrollDelta -= diffX));
                this.scrollTo(scrollDelta, 0);
            }
        }
        // Saved for every action, so the first move after a down measures from the down's
        // position.
        this.lastX = x;
        this.lastY = y;
        return result;
    }

    public void scrollToClosed() {
        if (this.getScrollX() != 0) {
            this.animateScrollTo(0, 0);
        }
    }

    public void setButtonText(CharSequence label) {
        TextView tv = (TextView)this.findViewById(R.id.delete);
        tv.setText(label);
    }

    public void setContentView(View contentLayout) {
        // The view is added inside the inflated content container, not directly to this layout.
        this.contentLayout.addView(contentLayout);
    }

    public View getContentView() {
        return contentLayout;
    }

    public boolean isItemCanSlide() {
        return itemCanSlide;
    }

    public void setItemCanSlide(boolean itemCanSlide) {
        this.itemCanSlide = itemCanSlide;
    }

    public void setOnSlideListener(OnSlideListener onSlideListener) {
        this.onSlideListener = onSlideListener;
    }

    /**
     * state: 0 = closed, 1 = sliding started, 2 = opened.
     */
    public static interface OnSlideListener {
        public void onSwipeStateChanged(SwipeItemLayout view, int state);
    }

}
