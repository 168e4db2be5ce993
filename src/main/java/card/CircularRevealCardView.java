/*
 * Android CardView subclass that takes on the CircularRevealWidget contract for reveal effects,
 * while drawing and opacity are handed straight to CardView's own behaviour; it is built only from
 * a Context, by subclasses or code in the same package.
 */
package card;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

import reveal.CircularRevealWidget;

public class CircularRevealCardView extends CardView implements CircularRevealWidget {

    /**
     * Delegates unchanged to CardView, so the card's background, shadow and children draw as usual
     * with no reveal clipping added here.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    public Drawable getCircularRevealOverlayDrawable() {
        throw null;
    }

    @Override
    public int getCircularRevealScrimColor() {
        throw null;
    }

    @Override
    public CircularRevealWidget.RevealInfo getRevealInfo() {
        throw null;
    }

    /**
     * Opacity is whatever CardView reports; nothing here alters it.
     */
    @Override
    public boolean isOpaque() {
        return super.isOpaque();
    }

    @Override
    public void buildCircularRevealCache() {
        throw null;
    }

    @Override
    public void destroyCircularRevealCache() {
        throw null;
    }

    @Override
    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        throw null;
    }

    @Override
    public void setCircularRevealScrimColor(int i) {
        throw null;
    }

    @Override
    public void setRevealInfo(CircularRevealWidget.RevealInfo revealInfo) {
        throw null;
    }

    /**
     * Being protected, only subclasses or classes in the card package can create this view.
     */
    protected CircularRevealCardView(Context context) {
        super(context);
    }
}
