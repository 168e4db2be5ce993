package numbers;

public final class DecimalUtils {

    private DecimalUtils() {
    }

    /**
     * Rounds to one decimal place, halves away from zero for positive values: 22.857 gives 22.9,
     * 22.85 gives 22.9. Infinite and NaN values are returned unchanged.
     */
    public static float roundOneDecimal(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) return value;
        return Math.round(value * 10f) / 10f;
    }

    /** Rounds to two decimal places the same way: 22.857 gives 22.86. */
    public static float roundTwoDecimals(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) return value;
        return Math.round(value * 100f) / 100f;
    }

    /** Rounds half up to the given number of decimal places: roundToScale(2.996f, 2) gives 3.0. */
    public static double roundToScale(float value, int scale) {
        return new java.math.BigDecimal(Float.toString(value)).setScale(scale, java.math.RoundingMode.HALF_UP).doubleValue();
    }
}
