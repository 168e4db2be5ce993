package animation;

import android.animation.TypeEvaluator;

/**
 * An Evaluator that can transition between two Integer values that represent ARGB colors.
 * The color channels are interpolated in linear color space.
 */
public class ArgbEvaluator implements TypeEvaluator<Integer> {
  private static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

  public static ArgbEvaluator getInstance() {
    return INSTANCE;
  }

  @Override
  public Integer evaluate(float fraction, Integer startInt, Integer endInt) {
    // Unboxing a null color throws NullPointerException; each mask keeps one 8-bit channel.
    float startA = ((startInt >> 24) & 0xff) / 255.0f;
    float startR = ((startInt >> 16) & 0xff) / 255.0f;
    float startG = ((startInt >> 8) & 0xff) / 255.0f;
    float startB = (startInt & 0xff) / 255.0f;

    float endA = ((endInt >> 24) & 0xff) / 255.0f;
    float endR = ((endInt >> 16) & 0xff) / 255.0f;
    float endG = ((endInt >> 8) & 0xff) / 255.0f;
    float endB = (endInt & 0xff) / 255.0f;

    // Convert from sRGB to linear
    startR = (float) Math.pow(startR, 2.2);
    startG = (float) Math.pow(startG, 2.2);
    startB = (float) Math.pow(startB, 2.2);

    endR = (float) Math.pow(endR, 2.2);
    endG = (float) Math.pow(endG, 2.2);
    endB = (float) Math.pow(endB, 2.2);

    // Compute the interpolated color in linear space
    float a = startA + fraction * (endA - startA);
    float r = startR + fraction * (endR - startR);
    float g = startG + fraction * (endG - startG);
    float b = startB + fraction * (endB - startB);

    // Convert back to sRGB in the [0..255] range
    a = a * 255.0f;
    // Alpha skips the gamma step. Example: halfway from black to white gives red 0.5 linear, and
    // 0.5^(1/2.2)*255 rounds to 186, not 128.
    r = (float) Math.pow(r, 1.0 / 2.2) * 255.0f;
    g = (float) Math.pow(g, 1.0 / 2.2) * 255.0f;
    b = (float) Math.pow(b, 1.0 / 2.2) * 255.0f;

    // Alpha 255 shifted left 24 sets the sign bit; that is still the intended ARGB int.
    return Math.round(a) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
  }
}
