/*
 * Static helpers for null-tolerant equality, hashing and string conversion. deepEquals first
 * settles the null cases, then compares element by element when both arguments are arrays of the
 * same element kind. For anything else it falls back to equals, so a mixed pair such as an int[]
 * and a long[] is equal only when both are the same object.
 */
package com.dravanex.qnble.scanner;

import java.util.Arrays;

class ObjectUtils {

    static boolean equal(Object obj1, Object obj2) {
        // Two nulls count as equal, and a null paired with a non-null never does.
        return obj1 == null ? obj2 == null : obj1.equals(obj2);
    }

    static int hash(Object... values) {
        // Delegates to Arrays.hashCode, so argument order matters and a null value contributes
        // zero.
        return Arrays.hashCode(values);
    }

    static boolean deepEquals(Object obj1, Object obj2) {
        if (obj1 == null || obj2 == null) {
            // Reached only when at least one argument is null, so this is true only when both are.
            return obj1 == obj2;
        }

        if (obj1 instanceof Object[] && obj2 instanceof Object[]) {
            return Arrays.deepEquals((Object[]) obj1, (Object[]) obj2);
        }

        if (obj1 instanceof boolean[] && obj2 instanceof boolean[]) {
            return Arrays.equals((boolean[]) obj1, (boolean[]) obj2);
        }

        if (obj1 instanceof byte[] && obj2 instanceof byte[]) {
            return Arrays.equals((byte[]) obj1, (byte[]) obj2);
        }

        if (obj1 instanceof char[] && obj2 instanceof char[]) {
            return Arrays.equals((char[]) obj1, (char[]) obj2);
        }

        if (obj1 instanceof double[] && obj2 instanceof double[]) {
            return Arrays.equals((double[]) obj1, (double[]) obj2);
        }

        if (obj1 instanceof float[] && obj2 instanceof float[]) {
            return Arrays.equals((float[]) obj1, (float[]) obj2);
        }

        if (obj1 instanceof int[] && obj2 instanceof int[]) {
            return Arrays.equals((int[]) obj1, (int[]) obj2);
        }

        if (obj1 instanceof long[] && obj2 instanceof long[]) {
            return Arrays.equals((long[]) obj1, (long[]) obj2);
        }

        if (obj1 instanceof short[] && obj2 instanceof short[]) {
            return Arrays.equals((short[]) obj1, (short[]) obj2);
        }

        return obj1.equals(obj2);
    }

    static String nullSafeToString(Object obj) {
        return obj == null ? "null" : obj.toString();
    }
}
