package helper;

/**
 * Weight helpers of the scale SDK. Final, so it cannot be subclassed.
 */
public final class ScaleHelper {

    /**
     * The kg per step of a weight resolution index, as the Bluetooth weight scale feature codes it:
     * 1 0.5, 2 0.2, 3 0.1, 4 0.05, 5 0.02, 6 0.01, 7 0.005 kg; 0 for any other index.
     */
    public static double getWeightRatio(int index) {
        double[] ratios = {0, 0.5, 0.2, 0.1, 0.05, 0.02, 0.01, 0.005};
        return index >= 0 && index < ratios.length ? ratios[index] : 0;
    }

    /** A raw weight (steps) in kg at that resolution, to the gram. */
    public static double convertWeight(int raw, double ratio) {
        return Math.round(raw * ratio * 1000) / 1000.0;
    }
}
