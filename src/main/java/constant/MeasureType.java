/*
 * Enumerates measurement kinds, each paired with a fixed numeric code.
 */
package constant;

/**
 * measure type
 */
public enum MeasureType{

    WEIGHT(1),

    FAT(2);

    private final int code;

    MeasureType(int code) {
        this.code = code;
    }
}
