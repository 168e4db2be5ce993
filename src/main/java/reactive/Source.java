/*
 * Empty abstract generic class over T that declares no members.
 */
package reactive;

public abstract class Source<T> {
}
