/*
 * Enumerates scale user modes with numeric codes; NO_CHANGE uses 255.
 */
package constant;

public enum ScaleUserMode{

    FAMILY(0),

    BUSINESS(1),

    BAR_CODE(2),

    NO_CHANGE(255);

    private final int code;

    ScaleUserMode(int code) {
        this.code = code;
    }
}
