/*
 * Animatable integer alpha for a Drawable that reads and writes the drawable's own alpha directly,
 * with no extra stored state used by get or set.
 */
package animation;

import android.graphics.drawable.Drawable;
import android.util.Property;

import java.util.WeakHashMap;

/** A simple Property to set a Drawable's alpha property. */
public class DrawableAlphaProperty extends Property<Drawable, Integer> {

  public static final Property<Drawable, Integer> DRAWABLE_ALPHA = new DrawableAlphaProperty();
  private final WeakHashMap<Drawable, Integer> alphaCache = new WeakHashMap<>();

  private DrawableAlphaProperty() {
    super(Integer.class, "drawableAlphaCompat");
  }

  @Override
  public Integer get(Drawable object) {
    return object.getAlpha();
  }

  @Override
  public void set(Drawable object, Integer value) {
    // Drawable alpha is normally in the range 0 to 255.
    object.setAlpha(value);
  }
}
