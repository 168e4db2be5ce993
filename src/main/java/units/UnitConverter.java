package units;

import helper.UnitHelper;

/**
 * Unit conversions used by rulers, charts and goal screens: weight (kg, lb, st), length (cm, inch,
 * feet) and the rounding used to show them. Builds on {@link WeightUtils}; one pound is
 * 1 / 2.2046 kg as in the rest of the app.
 */
public class UnitConverter extends WeightUtils {

    private static final double LB_PER_KG = 2.2046;
    private static final double CM_PER_INCH = 2.54000508001016;
    private static final float KG_PER_LB = 0.45359237f;

    // weight

    public static float kgToLb(float kg) {
        return (float) (kg * LB_PER_KG);
    }

    public static float lbToKg(float lb) {
        return (float) (lb / LB_PER_KG);
    }

    /** Kilograms to decimal stones. */
    public static float kgToSt(float kg) {
        return poundsToStones(kgToLb(kg));
    }

    /** Kilograms to stones for the st:lb ruler, with the pounds rounded to one decimal first. */
    public static float kgToStLb(float kg) {
        return stonesFromPounds(kgToLb(kg));
    }

    public static float stToKg(float st) {
        return lbToKg(st * 14);
    }

    /** Kilograms in the weight unit the user has chosen: kg, lb or (for st and st:lb) stones. */
    public static float kilogramsToDisplay(float kg) {
        if (UnitHelper.INSTANCE.isKgUnit()) return kg;
        if (UnitHelper.INSTANCE.isLbUnit()) return kgToLb(kg);
        return kgToSt(kg);
    }

    // length

    public static float inchToCm(float inch) {
        return (float) (inch * CM_PER_INCH);
    }

    public static double inchToCm(double inch) {
        return inch * CM_PER_INCH;
    }

    public static float cmToInch(float cm) {
        return (float) (cm / CM_PER_INCH);
    }

    public static double cmToInch(double cm) {
        return cm / CM_PER_INCH;
    }

    /** A length in centimetres in the height unit the user has chosen (cm, or inch), rounded for showing. */
    public static float convert(float cm) {
        return UnitHelper.INSTANCE.convertHeight(cm);
    }

    /** A girth value in inches to centimetres. */
    public static float toMetric(float inch) {
        return inchToCm(inch);
    }

    public static double toMetric(double inch) {
        return inchToCm(inch);
    }

    /** A girth value in centimetres to inches. */
    public static float toImperial(float cm) {
        return cmToInch(cm);
    }

    public static double toImperial(double cm) {
        return cmToInch(cm);
    }

    /** A goal stored in inches, shown in centimetres. */
    public static float convertCmGoal(float inch) {
        return roundDecimals(inchToCm(inch), 1);
    }

    /** A goal stored in centimetres, shown in inches. */
    public static float convertImperialGoal(float cm) {
        return roundDecimals(cmToInch(cm), 2);
    }

    public static float toInch(int inches) {
        return inches;
    }

    public static float height_Ft_In_to_cm(int feet, int inches) {
        return feetInchesToCm(feet, inches);
    }

    public static float roundInches(float inches) {
        return roundToWhole(inches);
    }

    /** Inches without a trailing ".0", e.g. 7.0 gives "7" and 7.5 gives "7.5". */
    public static String formatInches(float inches) {
        return trimFloat(inches);
    }

    public static String format(float value) {
        return trimFloat(value);
    }

    // rounding and text

    public static float roundValue(float value) {
        return roundToOneDecimal(value);
    }

    public static double roundDecimal(double value, int decimals) {
        return roundDouble(value, decimals);
    }

    public static String formatDecimal(float value, int decimals) {
        return formatDecimals(value, decimals);
    }

    public static String formatDecimal(double value, int decimals) {
        return formatDecimals(value, decimals);
    }

    public static String getPrecisionShow(double value, int decimals) {
        return formatDecimals(value, decimals);
    }

    public static String getPrecisionShow(float value, int decimals) {
        return formatDecimals(value, decimals);
    }

    public static int ceilInt(double value) {
        return ceilToInt(value);
    }

    public static int ceilInt(float value) {
        return ceilToInt(value);
    }

    public static int floorInt(double value) {
        return floorToInt(value);
    }

    public static int floorInt(float value) {
        return floorToInt(value);
    }

    public static int roundInt(double value) {
        return roundToInt(value);
    }

    public static int roundInt(float value) {
        return roundToInt(value);
    }

    /** Rounds up to one decimal, for an axis maximum. */
    public static float roundUpToOneDecimal(double value) {
        return (float) (Math.ceil(value * 10) / 10);
    }

    /** Rounds down to one decimal, for an axis minimum. */
    public static float roundDownToOneDecimal(double value) {
        return (float) (Math.floor(value * 10) / 10);
    }

    // measured numbers as reports and comparisons show them

    public static float roundToOne(float value) {
        return roundScale(value, 1);
    }

    public static float roundToTwo(float value) {
        return roundScale(value, 2);
    }

    public static float round(float value, int decimals) {
        return roundScale(value, decimals);
    }

    public static double roundTo(double value, int decimals) {
        return roundDouble(value, decimals);
    }

    /** A ruler value as shown and reported: one decimal. */
    public static float toDisplayValue(float value) {
        return roundDoubleToOneDecimal(value);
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
