package heightmode;

/**
 * Work mode reported by a height scale in its mode status; the status stores it by ordinal.
 */
public enum HeightWorkMode {
    /** Measures height only. */
    HEIGHT,
    /** Measures height and weight together. */
    HEIGHT_AND_WEIGHT
}
