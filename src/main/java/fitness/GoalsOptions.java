/*
 * Empty final class; it declares no state or behavior.
 */
package fitness;

public final class GoalsOptions {}
