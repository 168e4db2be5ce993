package heightmode;

/**
 * Whether the height scale keeps measurements in its own memory while no phone is connected
 * (HeightModeStatus stores it by ordinal, so the order is fixed).
 */
public enum HeightStorageMode {
    /** Measurements are only sent to a connected phone. */
    STORAGE_OFF,
    /** Measurements taken offline are stored on the scale and sent later. */
    STORAGE_ON
}
