/*
 * Draws a popup bubble: a rounded rectangle filled with fillColor, outlined in a fixed colour,
 * with a triangular arrow on its top or bottom edge. The chained setters only store values, and
 * draw reads them on every call, rebuilding both paths from the current bounds. The arrow is drawn
 * in two passes: a closed triangle filled over the body's outline where they meet, then an open
 * two-sided path stroked for the arrow's edges.
 */
package popup;

import android.graphics.Color;
import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;


public class BubbleDrawable extends Drawable {
    /**
     * One Paint serves every fill and stroke pass, so the alpha and colour filter set on it apply
     * to the whole bubble.
     */
    private Paint paint = new Paint();
    private Path fillPath = new Path();
    private Path strokePath = new Path();
    private RectF rect = new RectF();
    private int fillColor = Color.WHITE;
    private boolean arrowUp = true;
    /**
     * Also used as the arrow's height, since the body starts or ends arrowWidth pixels from the
     * edge the arrow points to.
     */
    private int arrowWidth = 24;
    private int cornerRadius = 15;
    /**
     * X of the arrow tip in pixels from the drawable's left bound.
     */
    private int arrowPosition = 60;

    @Override
    public void draw(Canvas canvas) {
        int top;
        int bottom;
        int width = this.getBounds().width();
        int height = this.getBounds().height();
        // The body rectangle is inset by this one-dp stroke on its left and right, and on
        // whichever side has no arrow.
        int strokeWidth = DimensionUtils.dp2px(1.0f);
        int right = width - strokeWidth;
        this.fillPath.reset();
        this.strokePath.reset();
        // Arrow up with the defaults: the body starts at y=24, and the triangle has its base from
        // x=48 to x=72 at y=24 and its tip at (60, 0).
        if (this.arrowUp) {
            top = this.arrowWidth;
            bottom = height - strokeWidth;
            // top equals arrowWidth here, so this is the same left base point as the stroke
            // path's, one stroke higher.
            this.fillPath.moveTo(this.arrowPosition - top / 2, top);
            // The filled triangle's base sits one stroke width inside the body, so filling it
            // hides the body's outline under the arrow's base.
            this.strokePath.moveTo(this.arrowPosition - this.arrowWidth / 2, top + strokeWidth);
            this.fillPath.lineTo(this.arrowPosition, 0.0f);
            this.strokePath.lineTo(this.arrowPosition, 0.0f);
            this.fillPath.lineTo(this.arrowPosition + this.arrowWidth / 2, top);
            this.strokePath.lineTo(this.arrowPosition + this.arrowWidth / 2, top + strokeWidth);
            this.strokePath.close();
        } else {
            // Arrow down: the body ends arrowWidth above the bottom, and the tip touches the
            // bottom edge.
            top = strokeWidth;
            bottom = height - this.arrowWidth;
            this.fillPath.moveTo(this.arrowPosition - this.arrowWidth / 2, bottom);
            this.strokePath.moveTo(this.arrowPosition - this.arrowWidth / 2, bottom - strokeWidth);
            this.fillPath.lineTo(this.arrowPosition, height);
            this.strokePath.lineTo(this.arrowPosition, height);
            this.fillPath.lineTo(this.arrowPosition + this.arrowWidth / 2, bottom);
            this.strokePath.lineTo(this.arrowPosition + this.arrowWidth / 2, bottom - strokeWidth);
            this.strokePath.close();
        }
        this.rect.set(strokeWidth, top, right, bottom);
        this.paint.setStrokeWidth(strokeWidth);
        this.paint.setColor(this.fillColor);
        this.paint.setStyle(Paint.Style.FILL);
        // The order matters: the body fill and outline come first, so the arrow's fill can cover
        // that outline and the arrow's edges can then be stroked on top.
        canvas.drawRoundRect(this.rect, this.cornerRadius, this.cornerRadius, this.paint);
        this.paint.setColor(-3355444);
        this.paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(this.rect, this.cornerRadius, this.cornerRadius, this.paint);
        this.paint.setColor(this.fillColor);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(this.strokePath, this.paint);
        this.paint.setColor(-3355444);
        this.paint.setStyle(Paint.Style.STROKE);
        // fillPath is never closed, so only the arrow's two slanted sides get an outline.
        canvas.drawPath(this.fillPath, this.paint);
    }

    @Override
    public int getOpacity() {
        return -2;
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        this.paint.setColorFilter(cf);
    }

    public BubbleDrawable setArrowPosition(int pos) {
        this.arrowPosition = pos;
        return this;
    }

    public BubbleDrawable setFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public BubbleDrawable setArrowWidth(int arrowWidth) {
        this.arrowWidth = arrowWidth;
        return this;
    }

    public BubbleDrawable setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public BubbleDrawable setArrowUp(boolean arrowUp) {
        this.arrowUp = arrowUp;
        return this;
    }
}
