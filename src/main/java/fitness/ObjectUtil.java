package fitness;

import java.util.Arrays;

import javax.annotation.CheckForNull;

/**
 * Static utility methods pertaining to {@code Object} instances.
 */
public final class ObjectUtil extends ObjectUtilBase {
    /**
     * Determines whether two possibly-null objects are equal. Returns:
     *
     * <ul>
     *   <li>{@code true} if {@code a} and {@code b} are both null.
     *   <li>{@code true} if {@code a} and {@code b} are both non-null and they are equal according
     *       to {@link Object#equals(Object)}.
     *   <li>{@code false} in all other situations.
     * </ul>
     */
    public static boolean equal(@CheckForNull Object a, @CheckForNull Object b) {
        // The identity test covers the both-null case. Only a.equals is consulted, so an
        // asymmetric equals can give different answers depending on argument order.
        return a == b || (a != null && a.equals(b));
    }

    /**
     * A hash code for the values taken together, in order (Arrays.hashCode of them), so objects
     * that are equal field by field hash alike.
     */
    public static int hashOf(@CheckForNull Object... objects) {
        return Arrays.hashCode(objects);
    }
}
