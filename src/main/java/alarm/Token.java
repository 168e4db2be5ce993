/*
 * Declares an empty final class with no fields or methods.
 */
package alarm;

public final class Token {}
