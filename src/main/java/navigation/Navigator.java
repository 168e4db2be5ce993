package navigation;

import android.content.Context;
import android.content.Intent;

/**
 * What a screen offers for moving on: start a screen, or start it and close this one.
 * Declared in Java so Kotlin screens can read getContext() as `context`.
 */
public interface Navigator {
    Context getContext();

    void jump(Intent intent);

    void jumpAndFinish(Intent intent);
}
