package heightmode;

/**
 * The user mode of a height scale, as for body scales (constant.ScaleUserMode): a family scale
 * keeps its users, a business scale serves anyone. HeightModeStatus parcels it by ordinal.
 */
public enum HeightUserMode {

    FAMILY(0),

    BUSINESS(1);

    private final int code;

    HeightUserMode(int code) {
        this.code = code;
    }

    /** The code the scale uses for the mode. */
    public int getCode() {
        return code;
    }
}
