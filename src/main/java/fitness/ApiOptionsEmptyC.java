/*
 * Empty final class; GoalsClientFactory takes it as its constructor parameter type.
 */
package fitness;

public final class ApiOptionsEmptyC {}
