/*
 * Shows short toasts in a custom rounded grey TextView and keeps at most one of them on screen.
 * Every overload ends in showToast(Context, String). Under a lock, that method cancels the toast
 * held in currentToast, then builds, styles, shows and stores a new one. The String-only overload
 * uses the application context from BaseApplication.
 */
package toast;

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;


public class ToastUtils {
    private static final Object LOCK = new Object();

    static Toast currentToast;

    /**
     * Padding and corner radius are 5dp converted to pixels; the text size of 14 is in sp.
     */
    static TextView createToastView(Context context) {
        TextView view = new TextView(context);
        view.setPaddingRelative(DimensionUtils.dp2px(5), DimensionUtils.dp2px(5), DimensionUtils.dp2px(5), DimensionUtils.dp2px(5));
        view.setGravity(Gravity.CENTER);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xFF5D5B5B);
        drawable.setCornerRadius(DimensionUtils.dp2px(5));
        view.setBackground(drawable);
        view.setTextSize(14.0F);
        view.setTextColor(Color.WHITE);
        return view;
    }

    public static void show(Context context, int resId) {
        showToast(context, resId);
    }

    public static void show(Context context, String string) {
        showToast(context, string);
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    /** On the application's context (for callers that hold none). */
    public static void showToast(final String string) {
        showToast(com.tormenix.app.base.BaseApplication.getAppContext(), string);
    }

    public static void showToast(final Context context, final String string) {
        // The lock makes cancel-and-replace atomic, so concurrent callers cannot both cancel the
        // same old toast and overwrite each other's reference, which would leave one toast
        // uncancellable.
        synchronized (LOCK) {
            if (currentToast != null) {
                currentToast.cancel();
            }
            currentToast = new Toast(context);
            TextView view = createToastView(context);
            view.setText(string);
            currentToast.setView(view);
            currentToast.setDuration(Toast.LENGTH_SHORT);
            currentToast.show();
        }
    }
}
