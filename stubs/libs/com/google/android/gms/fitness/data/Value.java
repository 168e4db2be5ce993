// Stand-in for Google Fit (play-services-fitness), which no registry here serves.
// Written from the app's callers.
package com.google.android.gms.fitness.data;

/** The value of a field of a data point. */
public final class Value {
    private boolean set;
    private float value;

    public void setFloat(float value) {
        this.value = value;
        this.set = true;
    }

    public float asFloat() {
        if (!set) throw new IllegalStateException("Value is not set");
        return value;
    }
}
