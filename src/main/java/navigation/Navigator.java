package navigation;

import android.content.Intent;

/**
 * What a screen offers for moving on: start a screen, or start it and close this one.
 */
public interface Navigator {
    void jump(Intent intent);

    void jumpAndFinish(Intent intent);
}
