// Stand-in for the Intensify image viewer (me.kareluo.intensify), which no registry here serves.
// Written from the app's callers: shows an image file fitted in the view and
// reports single taps, telling whether the tap was on the image.
package me.kareluo.intensify.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;
import app.gesture.StateChangeListener;

public class IntensifyImageView extends ImageView {
    private final GestureDetector detector;
    private StateChangeListener singleTapListener;
    private int imageWidth;
    private int imageHeight;

    public IntensifyImageView(Context context) { this(context, null); }

    public IntensifyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) { return true; }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (singleTapListener != null) singleTapListener.onStateChanged(isOnImage(e.getX(), e.getY()));
                return true;
            }
        });
    }

    public void setOnSingleTapListener(StateChangeListener listener) { singleTapListener = listener; }

    /** Shows the image file at path, decoded no larger than the screen needs. */
    public void setImage(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        imageWidth = Math.max(o.outWidth, 0);
        imageHeight = Math.max(o.outHeight, 0);
        int screen = Math.max(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        while (Math.max(imageWidth, imageHeight) / (o.inSampleSize * 2) >= screen && screen > 0) o.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(path, o);
        setImageBitmap(bitmap);
    }

    /** Width of the image as stored, in pixels. */
    public int getImageWidth() { return imageWidth; }

    public int getImageHeight() { return imageHeight; }

    private boolean isOnImage(float x, float y) {
        if (getDrawable() == null) return false;
        RectF r = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        Matrix m = new Matrix(getImageMatrix());
        m.postTranslate(getPaddingLeft(), getPaddingTop());
        m.mapRect(r);
        return r.contains(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
