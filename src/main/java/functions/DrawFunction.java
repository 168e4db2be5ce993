package functions;

/**
 * Draws with a paint on a canvas of the given width and height (the last two arguments) and
 * returns a result of the drawing.
 */
public interface DrawFunction<P, C, W, H, R> {
    R draw(P paint, C canvas, W width, H height);
}
