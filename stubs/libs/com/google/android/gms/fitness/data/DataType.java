// Stand-in for Google Fit (play-services-fitness), which no registry here serves.
// Written from the app's callers.
package com.google.android.gms.fitness.data;

/** A kind of fitness data, with its fields and the OAuth scopes to read and write it. */
public final class DataType {
    private static final String BODY_SCOPE = "https://www.googleapis.com/auth/fitness.body.";

    public static final DataType TYPE_WEIGHT = new DataType("com.google.weight", Field.FIELD_WEIGHT);
    public static final DataType TYPE_BODY_FAT_PERCENTAGE =
            new DataType("com.google.body.fat.percentage", Field.FIELD_PERCENTAGE);

    private final String name;
    private final Field field;

    private DataType(String name, Field field) {
        this.name = name;
        this.field = field;
    }

    public String getName() { return name; }

    public Field getField() { return field; }

    /** The read scope (the name the app's callers use). */
    public String OooOOo0() { return BODY_SCOPE + "read"; }

    /** The write scope (the name the app's callers use). */
    public String Oooorenpho() { return BODY_SCOPE + "write"; }
}
