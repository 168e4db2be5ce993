/*
 * Enumerates scale data kinds with numeric codes; 0 means unsupported.
 */
package constant;

/**
 * scale data type
 */
public enum ScaleDataType{

    NOT_SUPPORT(0),

    WEIGHT(1),

    FAT(2);

    private final int code;

    ScaleDataType(int code) {
        this.code = code;
    }
}
