/*
 * Immutable pairing of an index with x and y float coordinates.
 */
package animation;

public class Offset {
    public final int index;
    public final float x, y;

    public Offset(int index, float x, float y) {
        this.index = index;
        this.x = x;
        this.y = y;
    }
}
