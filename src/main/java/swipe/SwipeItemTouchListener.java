/*
 * Sends a RecyclerView's touches to the one SwipeItemLayout that is sliding, and acts as each
 * item's OnSlideListener to learn which one that is. When an item starts sliding (state 1), it is
 * attached and every event is forwarded to it, shifted into the item's coordinates. When it opens
 * (state 2), forwarding stops, and the next gesture either reports onSwipeFinished, if it started
 * on the item's button, or animates the item closed. Closing (state 0) resets and forgets the
 * item. The OnSwipeFinishedListener must be set before an open item's button can be tapped.
 */
package swipe;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeItemTouchListener
implements RecyclerView.OnItemTouchListener, SwipeItemLayout.OnSlideListener {
    OnSwipeFinishedListener listener;
    boolean swipeStarted = false;
    private SwipeItemLayout swipeView;
    boolean swipeEnabled = false;
    int position;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Intercepting only while an item is attached means the RecyclerView then sends the rest
        // of that gesture to onTouchEvent instead of scrolling.
        if (this.swipeView != null) {
            this.handleTouch(rv, e);
        }
        return this.swipeView != null;
    }
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        this.handleTouch(rv, e);
    }
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
    @Override
    public void onSwipeStateChanged(SwipeItemLayout swipeItem, int state) {
        switch (state) {
            case 0: {
                this.resetSwipe();
                break;
            }
            case 1: {
                this.attachSwipe(swipeItem);
                break;
            }
            case 2: {
                this.disableSwipe();
            }
        }
    }

    public void disableSwipe() {
        this.swipeEnabled = false;
    }

    void handleTouch(RecyclerView rv, MotionEvent e) {
        if (this.swipeView == null) {
            return;
        }
        if (this.swipeEnabled) {
            // Shifts the event from the RecyclerView's coordinates into the attached item's, so
            // its own touch handling sees local positions.
            e.offsetLocation(rv.getScrollX() - this.swipeView.getLeft(), rv.getScrollY() - this.swipeView.getTop());
            this.swipeView.onTouchEvent(e);
        } else {
            // An open item: a tap that starts on its button is reported, any other tap closes it.
            View v = rv.findChildViewUnder(e.getX(), e.getY());
            switch (e.getAction()) {
                case MotionEvent.ACTION_UP: {
                    if (this.swipeStarted) {
                        this.listener.onSwipeFinished(this.swipeView, this.position);
                        this.swipeStarted = false;
                        break;
                    }
                    this.closeSwipe();
                    break;
                }
                case MotionEvent.ACTION_DOWN: {
                    if (v == this.swipeView) {
                        e.offsetLocation(rv.getScrollX() - v.getLeft(), rv.getScrollY() - v.getTop());
                        // A down on the open item counts as a button press only if it lands inside
                        // the button holder.
                        this.swipeStarted = this.swipeView.isTouchOnButton(e);
                        break;
                    }
                }
            }
        }
    }

    public void resetSwipe() {
        // resetSwipe snaps the item closed at once, while closeSwipe below animates it.
        this.swipeStarted = false;
        if (this.swipeView != null) {
            this.swipeView.resetScroll();
            this.swipeView = null;
        }
    }

    public void setOnSwipeFinishedListener(OnSwipeFinishedListener listener) {
        this.listener = listener;
    }

    public void attachSwipe(SwipeItemLayout swipeItem) {
        this.swipeView = swipeItem;
        this.swipeEnabled = true;
    }

    public void closeSwipe() {
        this.swipeStarted = false;
        if (this.swipeView != null) {
            this.swipeView.scrollToClosed();
            this.swipeView = null;
        }
    }

    public static interface OnSwipeFinishedListener {
        public void onSwipeFinished(SwipeItemLayout view, int position);
    }

}
