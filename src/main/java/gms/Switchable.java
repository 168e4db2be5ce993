/*
 * A single-query contract reporting whether the implementer is currently enabled.
 */
package gms;

public interface Switchable {
	boolean isEnabled();
}
