/*
 * Plain enum of five constants with no fields or methods of its own.
 */
package reactive;

public enum OverflowStrategy {
    MISSING,
    ERROR,
    BUFFER,
    DROP,
    LATEST
}
