/*
 * Empty final class with no fields or methods, holding no state.
 */
package fitness;

public final class ApiMarkerA {}
