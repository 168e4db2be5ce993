/*
 * Declares an empty final class that has no fields, methods or behavior.
 */
package app.girth.placeholder;

public final class EmptyMarker {
}
