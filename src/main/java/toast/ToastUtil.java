package toast;

import android.content.Context;

/**
 * Short toasts in the app's toast style ({@link ToastUtils}). A null context or an empty text
 * shows nothing, so callers may pass a context that is already gone.
 */
public final class ToastUtil extends ToastUtils {

    private ToastUtil() {
    }

    public static void show(Context context, String text) {
        if (context == null || text == null || text.isEmpty()) return;
        ToastUtils.showToast(context, text);
    }

    public static void show(Context context, int resId) {
        if (context == null) return;
        show(context, context.getString(resId));
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showText(Context context, String text) {
        show(context, text);
    }

    public static void showToastText(Context context, String text) {
        show(context, text);
    }
}
