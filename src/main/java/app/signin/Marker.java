package app.signin;

/**
 * Marker interface without members.
 */
public interface Marker {}
