/*
 * Shows the view's image cropped to a circle, with an optional ring border over its edge. Every
 * image setter reduces the image to a Bitmap. initializeBitmap() then builds a clamped
 * BitmapShader, both paints and the circle geometry from the current view size, and onDraw only
 * paints circles from that state. The geometry is rebuilt on each image, size or border width
 * change, and a rebuild requested before setup() is deferred through isReady and pendingSetup.
 */
package com.tormenix.app.other.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tormenix.app.R;

public class CircleImageView extends ImageView {

    /**
     * This is the only scale type the view reports or accepts, and updateShaderMatrix() performs
     * this crop itself.
     */
    private static final ScaleType defaultScaleType = ScaleType.CENTER_CROP;
    private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

    private Bitmap bitmap;
    private BitmapShader shader;
    private int bitmapHeight;
    private int bitmapWidth;

    private final RectF imageRect = new RectF();
    private final RectF viewRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();

    private int borderColor = Color.BLACK;
    private int borderWidth = 0;
    private float imageRadius;
    private float borderRadius;

    /** Flag indicating setup() has run. */
    private boolean isReady;
    /** Flag indicating initializeBitmap() was requested before setup() ran. */
    private boolean pendingSetup;

    public CircleImageView(Context context) {
        super(context);
        setup();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
        borderWidth = attributes.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
        borderColor = attributes.getColor(R.styleable.CircleImageView_border_color, Color.BLACK);
        attributes.recycle();

        setup();
    }

    /**
     * A BitmapDrawable yields its own bitmap, and any other drawable is rendered into a new
     * ARGB_8888 bitmap at its intrinsic size. A null drawable or an OutOfMemoryError gives null,
     * which makes initializeBitmap() return before touching the paints.
     */
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null)
            return null;

        if (drawable instanceof BitmapDrawable)
            return ((BitmapDrawable) drawable).getBitmap();

        try {
            final Bitmap bitmap;

            if (drawable instanceof ColorDrawable
                    || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                // A ColorDrawable is one solid colour, so a 2x2 bitmap is enough; the shader
                // stretches it to fill the circle. Drawables with no intrinsic size use the same
                // small bitmap.
                bitmap = Bitmap.createBitmap(2, 2, bitmapConfig);
            } else {
                bitmap = Bitmap.createBitmap(
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(),
                        bitmapConfig);
            }

            final Canvas canvas = new Canvas(bitmap);
            // Without these bounds the drawable would draw at its previous bounds rather than
            // filling the bitmap.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);

            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Runs last in each constructor, after the border attributes are read. The scale type goes
     * through super because the overriding setScaleType() only validates. isReady, pendingSetup
     * and bitmap have no field initializers, so values set by an image setter during the
     * superclass constructor survive, and the deferred rebuild runs here.
     */
    private void setup() {
        super.setScaleType(defaultScaleType);
        isReady = true;
        if (pendingSetup) {
            initializeBitmap();
            pendingSetup = false;
        }
    }

    /**
     * Scales the bitmap uniformly to cover imageRect, centres it, and crops the overflow on one
     * axis. The cross-multiplied test avoids division. For example, a 100x100 rect and a 50x100
     * bitmap give 5000 > 10000, which is false, so scale = 100/50 = 2 and dy = 0.5*(100-200) =
     * -50.
     */
    private void updateShaderMatrix() {
        shaderMatrix.set(null);

        final float scale;
        final float dx;
        final float dy;
        if (imageRect.height() * bitmapWidth > imageRect.width() * bitmapHeight) {
            scale = imageRect.height() / bitmapHeight;
            dx = 0.5f * (imageRect.width() - scale * bitmapWidth);
            dy = 0;
        } else {
            scale = imageRect.width() / bitmapWidth;
            dx = 0;
            dy = 0.5f * (imageRect.height() - scale * bitmapHeight);
        }

        shaderMatrix.setScale(scale, scale);
        // Offsets are rounded by adding 0.5 and truncating, so a dy of -50 becomes (int)(-49.5) =
        // -49. They are then shifted by borderWidth, because imageRect starts at (borderWidth,
        // borderWidth).
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);
        shader.setLocalMatrix(shaderMatrix);
    }

    /**
     * Before setup() this only records that a rebuild is owed, and with no bitmap it changes
     * nothing. Before layout, getWidth() and getHeight() are 0, so onSizeChanged() calls this
     * again.
     */
    private void initializeBitmap() {
        if (!isReady) {
            pendingSetup = true;
            return;
        }

        if (bitmap == null)
            return;

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        viewRect.set(0, 0, getWidth(), getHeight());
        // The stroke is centred on its path. A 100x100 view with borderWidth 4 gives borderRadius
        // 48, a stroke from 46 to 50, and an imageRadius of 46, so the image meets the inner edge
        // of the ring.
        borderRadius = Math.min((viewRect.height() - borderWidth) / 2, (viewRect.width() - borderWidth) / 2);
        imageRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);
        imageRadius = Math.min(imageRect.height() / 2, imageRect.width() / 2);

        updateShaderMatrix();
        invalidate();
    }

    public int getBorderColor() {
        return this.borderColor;
    }

    public int getBorderWidth() {
        return this.borderWidth;
    }

    @Override
    public ImageView.ScaleType getScaleType() {
        return defaultScaleType;
    }

    /**
     * Does not call super, so ImageView's own drawing is replaced by the shader circle. No ring is
     * drawn when borderWidth is 0.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }

        canvas.drawCircle(getWidth() / 2, getHeight() / 2, imageRadius, imagePaint);
        if (borderWidth != 0)
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initializeBitmap();
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        if (adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    /**
     * No geometry depends on the colour, so updating the paint and redrawing is enough.
     */
    public void setBorderColor(int borderColor) {
        if (borderColor == this.borderColor)
            return;

        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    /**
     * The width feeds both radii and imageRect, so the full rebuild is needed.
     */
    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth)
            return;

        this.borderWidth = borderWidth;
        initializeBitmap();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        initializeBitmap();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = getBitmapFromDrawable(drawable);
        initializeBitmap();
    }

    /**
     * The resource and URI setters read the drawable back with getDrawable(), because only
     * ImageView has resolved it.
     */
    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        bitmap = getBitmapFromDrawable(getDrawable());
        initializeBitmap();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        bitmap = getBitmapFromDrawable(getDrawable());
        initializeBitmap();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType != defaultScaleType) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }
}
