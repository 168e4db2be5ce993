package results;

/**
 * What a marker draw function returns: nothing. Draw functions paint onto the canvas they are
 * given and return null; this type has no instances.
 */
public final class DrawResult {

    private DrawResult() {
    }
}
