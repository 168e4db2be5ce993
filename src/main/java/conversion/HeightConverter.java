package conversion;

import units.WeightUtils;

/**
 * Height conversions of the height pickers between centimetres and feet + inches, with the inch
 * factor of units.WeightUtils so both directions agree with the rest of the app.
 */
public final class HeightConverter {

    private static final int INCHES_PER_FOOT = 12;

    private HeightConverter() {
    }

    /** feet and inches to centimetres. */
    public static float feetInchToCm(int feet, float inch) {
        return WeightUtils.feetInchesToCm(feet, inch);
    }

    /** centimetres to {feet, inches}, the inches in [0, 12). */
    public static float[] cmToFeetInch(int cm) {
        float totalInches = WeightUtils.cmToInches(cm);
        int feet = (int) (totalInches / INCHES_PER_FOOT);
        float inch = totalInches - feet * INCHES_PER_FOOT;
        return new float[]{feet, inch};
    }

    /**
     * inches rounded to the nearest half inch, the half-inch step of the inch wheel; kept at most
     * 11.5 so that it stays within the wheel of the same foot.
     */
    public static float roundToHalf(float inch) {
        float rounded = Math.round(inch * 2f) / 2f;
        return Math.min(rounded, INCHES_PER_FOOT - 0.5f);
    }

    /** Same as feetInchToCm (the spelling the wheel picker uses). */
    public static float convertToCm(int feet, float inch) {
        return feetInchToCm(feet, inch);
    }

    /** Same as cmToFeetInch (the spelling the wheel picker uses). */
    public static float[] splitHeight(int cm) {
        return cmToFeetInch(cm);
    }

    /** Same as roundToHalf (the spelling the wheel picker uses). */
    public static float toHalfSteps(float inch) {
        return roundToHalf(inch);
    }
}
