package marker;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import functions.DrawFunction;
import results.DrawResult;

/**
 * A drawable whose look is drawn by the given function: each draw hands it an anti-aliased paint,
 * the canvas and the drawable's width and height (the range markers of the date popup).
 */
public class MarkerDrawer extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DrawFunction<Paint, Canvas, Integer, Integer, DrawResult> drawFunction;

    public MarkerDrawer(DrawFunction<Paint, Canvas, Integer, Integer, DrawResult> drawFunction) {
        this.drawFunction = drawFunction;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        drawFunction.draw(paint, canvas, bounds.width(), bounds.height());
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
