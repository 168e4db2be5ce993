// Stand-in for Google Play services (play-services-base), which no registry here serves.
// Written from the app's callers.
package com.google.android.gms.common.api;

/** An OAuth scope, equal to any other scope with the same URI. */
public final class Scope {
    private final String scopeUri;

    public Scope(String scopeUri) { this.scopeUri = scopeUri; }

    public String getScopeUri() { return scopeUri; }

    @Override
    public boolean equals(Object o) {
        return o instanceof Scope && scopeUri.equals(((Scope) o).scopeUri);
    }

    @Override
    public int hashCode() { return scopeUri.hashCode(); }

    @Override
    public String toString() { return scopeUri; }
}
