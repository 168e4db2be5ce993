/*
 * Holds one shared integer; because VALUE is assigned in a static block, it is not a compile-time
 * constant and is read at runtime.
 */
package reveal;

public class Constants {
    static {
        VALUE = 2;
    }

    public static final int VALUE;
}
