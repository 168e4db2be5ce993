package tint;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/** A drawable resource painted in one colour (a fresh copy, so other users of the resource keep theirs). */
public class DrawableTintUtils {

    public static Drawable tint(Context context, int color, int resId) {
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, resId).mutate());
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }
}
