package slide;

import swipe.SwipeItemTouchListener;

/**
 * The swipe-row touch listener under the name the message lists use ({@link SwipeItemTouchListener}):
 * closeSlide and resetSlide are its closeSwipe and resetSwipe.
 */
public class SlideManager extends SwipeItemTouchListener {

    /** Closes the open row with its animation. */
    public void closeSlide() {
        closeSwipe();
    }

    /** Snaps the open row shut at once. */
    public void resetSlide() {
        resetSwipe();
    }
}
