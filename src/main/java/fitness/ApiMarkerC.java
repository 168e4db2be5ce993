/*
 * Empty final class; ConfigClientFactory takes it as its constructor parameter type.
 */
package fitness;

public final class ApiMarkerC {}
