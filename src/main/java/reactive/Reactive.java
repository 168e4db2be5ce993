/*
 * Empty abstract class with no members, so it cannot be instantiated directly.
 */
package reactive;

public abstract class Reactive {

}
