package unit;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Plain unit arithmetic for weights and heights (kg, lb, st; cm, feet and inches).
 */
public final class UnitUtils {
    private static final float LB_PER_KG = 2.2046226f;
    private static final float LB_PER_ST = 14f;
    private static final double CM_PER_INCH = 2.54;

    private UnitUtils() {
    }

    public static float kgToLb(float kg) {
        return kg * LB_PER_KG;
    }

    public static float kgToSt(float kg) {
        return kg * LB_PER_KG / LB_PER_ST;
    }

    /** Whole feet in [0] and the remaining inches in [1]; 178 cm gives {5, 10.08}. */
    public static double[] cmToFeetAndInches(int cm) {
        double totalInches = cm / CM_PER_INCH;
        double feet = Math.floor(totalInches / 12);
        return new double[]{feet, totalInches - feet * 12};
    }

    /** Rounds to the nearest half inch, the step the height pickers use. */
    public static float roundInches(float inches) {
        return Math.round(inches * 2) / 2f;
    }

    /** At most one decimal and no trailing zero: 10.0 gives "10", 10.5 gives "10.5". */
    public static String formatDecimal(float value) {
        return new BigDecimal(Float.toString(value)).setScale(1, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }
}
