package conversion;

/**
 * Height conversions of the height pickers between centimetres and feet + inches
 * (1 in = 2.54 cm, 12 in = 1 ft).
 */
public final class HeightConverter {

    private static final float CM_PER_INCH = 2.54f;
    private static final int INCHES_PER_FOOT = 12;

    private HeightConverter() {
    }

    /** feet and inches to centimetres. */
    public static float feetInchToCm(int feet, float inch) {
        return (feet * INCHES_PER_FOOT + inch) * CM_PER_INCH;
    }

    /** centimetres to {feet, inches}, the inches in [0, 12). */
    public static float[] cmToFeetInch(int cm) {
        float totalInches = cm / CM_PER_INCH;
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
