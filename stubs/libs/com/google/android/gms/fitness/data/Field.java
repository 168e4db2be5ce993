// Stand-in for Google Fit (play-services-fitness), which no registry here serves.
// Written from the app's callers.
package com.google.android.gms.fitness.data;

/** A named value of a data point. */
public final class Field {
    public static final Field FIELD_WEIGHT = new Field("weight");
    public static final Field FIELD_PERCENTAGE = new Field("percentage");

    private final String name;

    private Field(String name) { this.name = name; }

    public String getName() { return name; }

    @Override
    public String toString() { return name; }
}
