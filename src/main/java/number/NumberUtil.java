package number;

import units.WeightUtils;

/**
 * Rounding, formatting and unit conversion of the measured numbers. Weights come in kilograms;
 * the general rounding and stone/pound helpers are WeightUtils', which this extends.
 */
public class NumberUtil extends WeightUtils {

    private static final float KG_PER_LB = 0.45359237f;

    protected NumberUtil() {
    }

    /** Half-up to one decimal, e.g. 72.45 gives 72.5. */
    public static float roundOneDecimal(float value) {
        return roundScale(value, 1);
    }

    public static float roundToOne(float value) {
        return roundScale(value, 1);
    }

    public static float roundToTwo(float value) {
        return roundScale(value, 2);
    }

    public static float round(float value, int decimals) {
        return roundScale(value, decimals);
    }

    /** Half-up to a whole number, e.g. 2.5 gives 3. */
    public static int roundToInteger(double value) {
        return (int) roundDouble(value, 0);
    }

    public static double roundTo(double value, int decimals) {
        return roundDouble(value, decimals);
    }

    /** A ruler value as shown and reported: one decimal. */
    public static float toDisplayValue(float value) {
        return roundDoubleToOneDecimal(value);
    }

    /** Fixed decimals with a dot separator, e.g. (1.5, 2) gives "1.50". */
    public static String formatDecimal(double value, int decimals) {
        return formatDecimals(value, decimals);
    }

    public static String formatDecimal(float value, int decimals) {
        return formatDecimals(value, decimals);
    }

    public static float cmToInch(float cm) {
        return cmToInches(cm);
    }

    /** Heights are shown with one decimal. */
    public static float roundHeight(float height) {
        return roundDoubleToOneDecimal(height);
    }

    /** Kilograms to pounds with one decimal. */
    public static float toLb(float kg) {
        return roundDoubleToOneDecimal(kg / KG_PER_LB);
    }

    public static float toLbDisplay(float kg) {
        return toLb(kg);
    }

    /** Kilograms to stones with one decimal (through the rounded pounds). */
    public static float toSt(float kg) {
        return stonesFromPounds(toLb(kg));
    }

    /** Kilograms shown in stones: "10st10.0lb" when stAndLb, otherwise "10.71st". */
    public static String toStDisplay(float kg, boolean stAndLb) {
        return formatWeightStones(toLb(kg), stAndLb);
    }

    /** A weight-type value in the stone unit (the unit that is neither kg nor lb). */
    public static float convertWeight(float kg) {
        return toSt(kg);
    }

    /** A BMI-like value with one decimal. */
    public static float roundValue(float value) {
        return roundScale(value, 1);
    }

    public static float roundToDecimal(float value, int decimals) {
        return roundScale(value, decimals);
    }

    /** A BMI change as text with one decimal, e.g. 1.24 gives "1.2". */
    public static String formatBmiChange(float change) {
        return formatDecimals(change, 1);
    }

    /** A body-fat change as text with one decimal. */
    public static String formatFatChange(float change) {
        return formatDecimals(change, 1);
    }

    /** A weight change in kg as text with one decimal. */
    public static String formatDecimalDouble(double change) {
        return formatDecimals(change, 1);
    }

    /** A small change (under 1) as text with two decimals, so e.g. 0.04 does not show as "0.0". */
    public static String formatDoubleWithZero(double change) {
        return formatDecimals(change, 2);
    }

    /** Kilograms to pounds with one decimal (same as toLb). */
    public static float toPoundsValue(float kg) {
        return toLb(kg);
    }

    /**
     * The unsigned difference of two kg values in the stone unit: "1st3.5lb" when stAndLb,
     * otherwise decimal stones such as "1.25st".
     */
    public static String getCompareStResult(float kg, float vsKg, boolean stAndLb) {
        float a = toLb(Math.max(kg, vsKg));
        float b = toLb(Math.min(kg, vsKg));
        return diffWeight(a, b, stAndLb);
    }

    /** Any other change as text with one decimal. */
    public static String formatS(float change) {
        return formatDecimals(change, 1);
    }
}
