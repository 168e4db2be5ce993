/*
 * Records where an ImageView's bitmap sits on screen and computes, for each edge, a ratio of how
 * much of a scaled image to clip. fromView stores the view and bitmap sizes, the view's screen and
 * visible rects, and the rect the scaled bitmap covers under CENTER_CROP or FIT_CENTER. The static
 * ratio methods compare that fitted rect with a target maxRect. The object can be written to a
 * Parcel and rebuilt from it, with all fields in one fixed order.
 */
package com.tormenix.app.system.view.widget.gallery;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import app.gallery.OrientationUtils;

/**
 * A parcelable class that represents a sized rectangle of an image.
 */
public class AnimationRect implements Parcelable {
    /**
     * fromView sets 0 or 1 for CENTER_CROP filled by width or by height, and 2 or 3 for FIT_CENTER
     * limited by height or by width. Any other scale type leaves -1.
     */
    public int scaleType = -1;
    public Rect fitRect;
    public Rect screenRect;
    public Rect visibleRect;
    public boolean fullyVisible;
    public boolean hidden;
    public boolean compact;
    public float aspectRatio;
    /**
     * offsetX, offsetY, scaleX and scaleY are never set here; they are only carried through the
     * Parcel.
     */
    public float offsetX, offsetY;
    public int bitmapWidth;
    public int bitmapHeight;
    public int viewWidth;
    public int viewHeight;
    public float scaleX, scaleY;

    /** Returns an AnimationRect for a given ImageView, or null if it shows no bitmap. */
    public static AnimationRect fromView(ImageView imageView) {
        final AnimationRect rect = new AnimationRect();
        // compact records whether the context is in landscape.
        rect.compact = OrientationUtils.isLandscape(imageView.getContext());
        final Drawable drawable = imageView.getDrawable();
        // Only BitmapDrawable content counts. Any other drawable, or a missing bitmap, makes the
        // method return null.
        final Bitmap bitmap = (drawable instanceof BitmapDrawable) ? ((BitmapDrawable) drawable).getBitmap() : null;
        if (bitmap == null) {
            return null;
        }
        rect.viewWidth = imageView.getWidth();
        rect.viewHeight = imageView.getHeight();
        rect.aspectRatio = (float) bitmap.getWidth() / bitmap.getHeight();
        rect.bitmapWidth = bitmap.getWidth();
        rect.bitmapHeight = bitmap.getHeight();

        rect.screenRect = new Rect();
        final int[] location = new int[2];
        imageView.getLocationOnScreen(location);
        rect.screenRect.left = location[0];
        rect.screenRect.top = location[1];
        rect.screenRect.right = rect.screenRect.left + imageView.getWidth();
        rect.screenRect.bottom = rect.screenRect.top + imageView.getHeight();

        rect.visibleRect = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is on screen. visibleW and
        // visibleH are true when the visible rect is narrower or shorter than the view, that is,
        // when it is clipped on that axis.
        final boolean visible = imageView.getGlobalVisibleRect(rect.visibleRect);
        final boolean visibleW = (rect.visibleRect.width() < imageView.getWidth());
        final boolean visibleH = (rect.visibleRect.height() < imageView.getHeight());
        rect.fullyVisible = visible && !visibleW && !visibleH;
        rect.hidden = !visible;

        final ImageView.ScaleType scaleType = imageView.getScaleType();
        // fitRect starts as the view's screen rect and stays that way for scale types other than
        // the two handled below.
        final Rect fitRect = new Rect(rect.screenRect);
        final float hRatio = (float) imageView.getWidth() / (float) bitmap.getWidth();
        final float vRatio = (float) imageView.getHeight() / (float) bitmap.getHeight();
        switch (scaleType) {
            case CENTER_CROP: {
                // Example: a 200×100 view showing a 100×100 bitmap gives hRatio 2 and vRatio 1.
                // Crop scales by 2 to 200×200, so heightDiff is −50 and fitRect extends 50 px
                // above and below the view.
                final boolean fitHorizontal = hRatio > vRatio;
                rect.scaleType = fitHorizontal ? 0 : 1;
                final float ratio = fitHorizontal ? hRatio : vRatio;
                final int h = (int) (ratio * (float) bitmap.getHeight());
                final int w = (int) (ratio * (float) bitmap.getWidth());
                final int heightDiff = (imageView.getHeight() - h) / 2;
                final int widthDiff = (imageView.getWidth() - w) / 2;
                fitRect.set(fitRect.left + widthDiff, fitRect.top + heightDiff, fitRect.right - widthDiff,
                        fitRect.bottom - heightDiff);
                break;
            }
            case FIT_CENTER: {
                final boolean fitHorizontal = hRatio > vRatio;
                rect.scaleType = fitHorizontal ? 2 : 3;
                // Fit uses the smaller ratio. For the same 200×100 view and 100×100 bitmap it
                // scales by 1, widthDiff is 50, and fitRect is inset 50 px on the left and right.
                final float ratio = fitHorizontal ? vRatio : hRatio;
                final int h = (int) (ratio * (float) bitmap.getHeight());
                final int w = (int) (ratio * (float) bitmap.getWidth());
                final int heightDiff = (imageView.getHeight() - h) / 2;
                final int widthDiff = (imageView.getWidth() - w) / 2;
                fitRect.set(fitRect.left + widthDiff, fitRect.top + heightDiff, fitRect.right - widthDiff,
                        fitRect.bottom - heightDiff);
                break;
            }
        }
        rect.fitRect = fitRect;
        return rect;
    }

    /**
     * f scales maxRect to fit the fitted rect on the limiting axis, and max is maxRect's height
     * times f, truncated to int. Since max × (diff / max) is diff, padding works out to (max −
     * diff − viewHeight) / 2. Example: maxRect 1000×2000, fitRect 200×200, viewHeight 100 give f =
     * 0.2, max = 400, diff = 200, padding = 50, and a result of (50 + 200) / 400 = 0.625.
     */
    public static float getBottomRatio(AnimationRect r, Rect maxRect) {
        float f = ((float) maxRect.width() / (float) maxRect.height() > (float) r.fitRect.width()
                / (float) r.fitRect.height()) ? ((float) r.fitRect.height() / (float) maxRect.height()) : ((float) r.fitRect.width() / (float) maxRect.width());
        int max = (int) ((float) maxRect.height() * f);
        float diff = Math.abs((float) r.fitRect.height() - (float) max);
        float padding = ((float) max - (((float) max) * (diff / (float) max))) - (float) r.viewHeight;
        padding /= 2;
        // For a view that is only partly on screen, adds the pixels cut off below the visible
        // part.
        if (!r.fullyVisible && !r.hidden) {
            padding += Math.abs((float) r.visibleRect.bottom - (float) r.screenRect.bottom);
        }
        final float amount = padding + diff;
        return amount / (float) max;
    }

    /**
     * Horizontal counterpart of getBottomRatio, using widths and right edges.
     */
    public static float getRightRatio(AnimationRect r, Rect maxRect) {
        float f = ((float) maxRect.width() / (float) maxRect.height() > (float) r.fitRect.width()
                / (float) r.fitRect.height()) ? ((float) r.fitRect.height() / (float) maxRect.height()) : ((float) r.fitRect.width() / (float) maxRect.width());
        int max = (int) ((float) maxRect.width() * f);
        float diff = Math.abs((float) r.fitRect.width() - (float) max);
        float padding = ((float) max - (((float) max) * (diff / (float) max))) - (float) r.viewWidth;
        padding /= 2;
        if (!r.fullyVisible && !r.hidden) {
            padding += Math.abs((float) r.visibleRect.right - (float) r.screenRect.right);
        }
        final float amount = padding + diff;
        return amount / (float) max;
    }

    /**
     * Width counterpart of getTopRatio: it returns padding over max without adding diff, plus the
     * pixels cut off at the left for a partly visible view.
     */
    public static float getLeftRatio(AnimationRect r, Rect maxRect) {
        float f = ((float) maxRect.width() / (float) maxRect.height() > (float) r.fitRect.width()
                / (float) r.fitRect.height()) ? ((float) r.fitRect.height() / (float) maxRect.height()) : ((float) r.fitRect.width() / (float) maxRect.width());
        int max = (int) ((float) maxRect.width() * f);
        float diff = Math.abs((float) r.fitRect.width() - (float) max);
        float padding = ((float) max - (((float) max) * (diff / (float) max))) - (float) r.viewWidth;
        padding /= 2;
        if (!r.fullyVisible && !r.hidden) {
            padding += Math.abs((float) r.visibleRect.left - (float) r.screenRect.left);
        }
        return padding / (float) max;
    }

    /**
     * Unlike getBottomRatio, diff is not added to the result. With the same numbers as the
     * getBottomRatio example, this returns 50 / 400 = 0.125.
     */
    public static float getTopRatio(AnimationRect r, Rect maxRect) {
        float f = ((float) maxRect.width() / (float) maxRect.height() > (float) r.fitRect.width()
                / (float) r.fitRect.height()) ? ((float) r.fitRect.height() / (float) maxRect.height()) : ((float) r.fitRect.width() / (float) maxRect.width());
        int max = (int) ((float) maxRect.height() * f);
        float diff = Math.abs((float) r.fitRect.height() - (float) max);
        float padding = ((float) max - (((float) max) * (diff / (float) max))) - (float)r.viewHeight;
        padding /= 2;
        if (!r.fullyVisible && !r.hidden) {
            padding += Math.abs((float) r.visibleRect.top - (float) r.screenRect.top);
        }
        return padding / (float) max;
    }

    /**
     * The clip names delegate directly to the matching ratio methods.
     */
    public static float getClipBottom(AnimationRect r, Rect maxRect) { return getBottomRatio(r, maxRect); }
    public static float getClipRight(AnimationRect r, Rect maxRect) { return getRightRatio(r, maxRect); }
    public static float getClipTop(AnimationRect r, Rect maxRect) { return getTopRatio(r, maxRect); }
    public static float getClipLeft(AnimationRect r, Rect maxRect) { return getLeftRatio(r, maxRect); }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // CREATOR reads fields in exactly this order, so a new field must be added at the same
        // position in both places.
        out.writeParcelable(fitRect, flags);
        out.writeParcelable(screenRect, flags);
        out.writeParcelable(visibleRect, flags);
        out.writeInt(scaleType);
        // Each boolean is written as a one-element array, so the reader must pass an array of
        // length 1 for each.
        out.writeBooleanArray(new boolean[]{fullyVisible});
        out.writeBooleanArray(new boolean[]{hidden});
        out.writeBooleanArray(new boolean[]{compact});
        out.writeFloat(aspectRatio);
        out.writeInt(bitmapWidth);
        out.writeInt(bitmapHeight);
        out.writeInt(viewWidth);
        out.writeInt(viewHeight);
        out.writeFloat(offsetX);
        out.writeFloat(offsetY);
        out.writeFloat(scaleX);
        out.writeFloat(scaleY);
    }

    public static final Parcelable.Creator<AnimationRect> CREATOR
        = new Parcelable.Creator<AnimationRect>() {
        @Override
        public AnimationRect createFromParcel(Parcel in) {
            final AnimationRect rect = new AnimationRect();
            rect.fitRect = in.readParcelable(Rect.class.getClassLoader());
            rect.screenRect = in.readParcelable(Rect.class.getClassLoader());
            rect.visibleRect = in.readParcelable(Rect.class.getClassLoader());
            rect.scaleType = in.readInt();
            // One array is reused for all three booleans; each value is copied out before the next
            // read overwrites it.
            boolean[] bools = new boolean[1];
            in.readBooleanArray(bools);
            rect.fullyVisible = bools[0];
            in.readBooleanArray(bools);
            rect.hidden = bools[0];
            in.readBooleanArray(bools);
            rect.compact = bools[0];
            rect.aspectRatio = in.readFloat();
            rect.bitmapWidth = in.readInt();
            rect.bitmapHeight = in.readInt();
            rect.viewWidth = in.readInt();
            rect.viewHeight = in.readInt();
            rect.offsetX = in.readFloat();
            rect.offsetY = in.readFloat();
            rect.scaleX = in.readFloat();
            rect.scaleY = in.readFloat();
            return rect;
        }

        @Override
        public AnimationRect[] newArray(int n) {
            return new AnimationRect[n];
        }
    };
}
