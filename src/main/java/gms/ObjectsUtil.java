package gms;

/**
 * This class provides methods for working with java.lang.Object instances.
 */
public final class ObjectsUtil {
	/**
	 * Compares two objects for equality with a null check.
	 */
	public static boolean equal(Object obj1, Object obj2) {
		// The identity check treats two nulls as equal, and a null first argument is never
		// dereferenced.
		return obj1 == obj2 || (obj1 != null && obj1.equals(obj2));
	}
}
