/*
 * Exposes one shared instance of each standard easing curve as a constant, so callers reuse these
 * objects instead of allocating new ones, plus a helper that maps a fraction onto a value range.
 */
package animation;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

/** A class containing standard animation interpolators. */
public class AnimationInterpolators {

  public static final TimeInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

  public static final TimeInterpolator FAST_OUT_SLOW_IN_INTERPOLATOR =
      new FastOutSlowInInterpolator();

  public static final TimeInterpolator FAST_OUT_LINEAR_IN_INTERPOLATOR =
      new FastOutLinearInInterpolator();

  public static final TimeInterpolator LINEAR_OUT_SLOW_IN_INTERPOLATOR =
      new LinearOutSlowInInterpolator();

  public static final TimeInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

  public static float lerp(float startValue, float endValue, float t) {
    // Gives startValue at t = 0 and endValue at t = 1, and t is not clamped, so lerp(10, 20, 1.5)
    // returns 25.
    return startValue + t * (endValue - startValue);
  }
}
