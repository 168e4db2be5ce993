package slide;

import android.content.Context;

import swipe.SwipeItemLayout;

/**
 * A list row that slides open to reveal its delete button: the swipe row of
 * {@link SwipeItemLayout}, under the name the user list uses.
 */
public class SlideView extends SwipeItemLayout {

    public SlideView(Context context) {
        super(context);
    }
}
