package launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * View of the launch screen. LauncherPresenter decides where the app goes next (guide, login or
 * main screen) and hands that intent here.
 */
public interface LauncherView {
    Context getContext();

    /** Opens the chosen screen; the launcher itself is closed so back does not return to it. */
    default void navigate(Intent intent) {
        Context context = getContext();
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
