package slide;

import swipe.SwipeItemLayout;
import swipe.SwipeItemTouchListener;

/**
 * Keeps at most one row of a list slid open: the touch router of {@link SwipeItemTouchListener},
 * under the name the message and user lists use. Rows report their slides to it
 * (setOnSlideListener); a tap on an open row's button is reported to the listener or callback.
 */
public class SlideManager extends SwipeItemTouchListener {

    /** Told when the button of an open row was tapped. */
    public interface OnSwipeFinishedListener extends SwipeItemTouchListener.OnSwipeFinishedListener {
    }

    /** Told when the delete button of an open {@link SlideView} row was tapped. */
    public interface Callback {
        void onItemDelete(SlideView slide, int position);
    }

    public void setCallback(final Callback callback) {
        setOnSwipeFinishedListener(new SwipeItemTouchListener.OnSwipeFinishedListener() {
            @Override
            public void onSwipeFinished(SwipeItemLayout view, int position) {
                callback.onItemDelete((SlideView) view, position);
            }
        });
    }

    /** Closes the open row with its animation. */
    public void closeSlide() {
        closeSwipe();
    }

    /** Closes the open row at once. */
    public void resetSlide() {
        resetSwipe();
    }

    public void closeAll() {
        closeSwipe();
    }
}
