/*
 * Empty final class; GoalsApiClientFactory takes it as its constructor parameter type.
 */
package fitness;

public final class ApiMarkerD {}
