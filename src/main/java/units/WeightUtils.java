/*
 * Converts and formats body measures: weights given in pounds are split into stones (14 lb each)
 * and pounds, and heights are converted between centimetres, inches and feet with a fixed factor.
 * The display methods first round the pounds to one decimal with roundPounds, then divide or take
 * the remainder by 14, and build strings through formatDecimals. Most rounding goes through
 * BigDecimal built from the number's decimal string, half-up, so values are rounded as printed
 * rather than by their binary value; the rest calls Rounding.INSTANCE. The class keeps no mutable
 * state.
 */
package units;

import android.annotation.SuppressLint;
import android.content.Context;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Random;

import rounding.Rounding;

public class WeightUtils {

    private static final DecimalFormat ONE_DECIMAL = new DecimalFormat("0.0");
    private static final DecimalFormat TWO_DECIMAL = new DecimalFormat("0.00");

    public static float poundsToStones(float weight) {
        return weight / 14;
    }

    public static float stonesFromPounds(float weight) {
        // Rounds the pounds before dividing and rounds the stones again, e.g. 30 lb gives
        // 2.142857, shown as 2.1.
        return toOneDecimal(roundPounds(weight) / 14);
    }

    public static float stonesToPounds(float stones) {
        return roundToOneDecimal(stones * 14);
    }

    public static float roundToOneDecimal(float weight) {
        return Rounding.INSTANCE.roundOneDecimal(weight);
    }

    /**
     * Cuts rather than rounds, keeping one digit after the point, e.g. 12.39 gives "12.3".
     */
    public static String truncateOneDecimal(float weight) {
        String weightString = weight + "";
        return weightString.substring(0, weightString.indexOf(".") + 2);
    }

    /**
     * Values from 0 to 9 get a leading zero, e.g. 7 gives "07" and 12 gives "12".
     */
    public static String twoDigits(int weight) {
        if (weight < 10) {
            return "0" + weight;
        } else {
            return String.valueOf(weight);
        }
    }

    /**
     * With isPounds the result is stones and pounds, e.g. 30 gives "2st2.0lb", 28 gives "2st" and
     * 10 gives "10.0lb"; otherwise it is decimal stones, e.g. 30 gives "2.14st".
     */
    public static String formatWeightStones(float weight, boolean isPounds) {
        float value = roundPounds(weight);
        String weightPounds;
        if (isPounds) {
            if (value < 14)
                weightPounds = formatDecimals(value, 1) + "lb";
            else {
                float remain = value % 14;
                if (remain == 0)
                    weightPounds = (int) (value / 14) + "st";
                else
                    weightPounds = (int) (value / 14) + "st" + formatDecimals(remain, 1) + "lb";
            }
        } else {
            weightPounds = formatDecimals(value / 14, 2) + "st";
        }
        return weightPounds;
    }

    /**
     * Returns {stones, pounds} as strings from the rounded weight, e.g. 30 gives {"2", "2.0"}, 28
     * gives {"2", "0"} and 10 gives {"0", "10.0"}.
     */
    public static String[] splitStonePounds(float weight) {
        String[] result = new String[2];
        float w = roundPounds(weight);
        if (w < 14) {
            result[0] = "0";
            result[1] = formatDecimals(w, 1);
        } else {
            float remain = w % 14;
            if (remain == 0) {
                result[0] = String.valueOf((int) (w / 14));
                result[1] = "0";
            } else {
                result[0] = String.valueOf((int) (w / 14));
                result[1] = formatDecimals(remain, 1);
            }
        }
        return result;
    }

    /**
     * Unlike formatWeightStones it does no rounding first, and a whole number of stones keeps its
     * float form, e.g. 28 gives "2.0st".
     */
    public static String formatStonePounds(float weight) {
        String res;
        //weight in pounds!
        if (weight < 14) {
            res = toOneDecimal(weight) + "lb";
        } else if (weight % 14 == 0) {
            res = weight / 14 + "st";
        } else {
            // The cast applies to weight before the integer division, e.g. 30.5 gives 30 / 14 = 2
            // stones, and the remainder 30.5 - 28 gives "2st2.5lb".
            res = (int) weight / 14 + "st";
            res += toOneDecimal(weight - (int) (weight / 14f) * 14) + "lb";
        }
        return res;
    }

    public static float roundTwoDecimals(double number) {
        // Built from the decimal string, so 2.675 rounds to 2.68 instead of following its slightly
        // lower binary value.
        BigDecimal bd = new BigDecimal(String.valueOf(number));
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }

    public static double roundTwoDecimalsDouble(double number) {
        BigDecimal bd = new BigDecimal(String.valueOf(number));
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    public static float roundToWhole(float number) {
        double decimal = number - (int) number;
        // An exact half is returned unchanged, e.g. 5.5 stays 5.5; other values go to the nearer
        // whole number, e.g. 5.4 gives 5 and 5.6 gives 6.
        if (decimal == 0.5)
            return number;
        return (float) (decimal < 0.5 ? Math.floor(number) : Math.ceil(number));
    }

    public static float inchesToCm(final float inches) {
        return roundDoubleToOneDecimal(inches * 2.54000508001016);
    }

    public static float roundDecimals(float value, int decimals) {
        return Rounding.INSTANCE.roundDecimals(value, decimals);
    }

    public static float roundPounds(float number) {
        return roundDecimals(number, 1);
    }

    public static float stonesTwoDecimals(float poundsF) {
        return Float.parseFloat(formatDecimals(roundPounds(poundsF) / 14, 2));
    }

    public static String diffWeight(float weight1, float weight2, Boolean isPounds) {
        //weight in pounds!
        if (isPounds) {
            // Both weights are rounded before subtracting, and the sign is put in front of the
            // stones and pounds text, e.g. 30 and 35 give "-5.0lb".
            float diff = roundPounds(weight1) - roundPounds(weight2);
            if (diff < 0) {
                return "-" + formatStonePounds(Math.abs(diff));
            } else
                return formatStonePounds(diff);
        } else {
            // Both weights become stones with two decimals before the difference, e.g. 30 and 28
            // give 2.14 - 2.0 = 0.14, shown as "0.14st".
            float diff = (stonesTwoDecimals(weight1) - stonesTwoDecimals(weight2));
            return Math.round(diff * 100) / (float) 100 + "st";
        }
    }

    public static float[] cmToFeetInches(final int cm) {
        float[] result = {0, 0};
        float inches = cmToInches(cm);
        // Holds the whole height in feet with its fraction, so only its integer part is the feet
        // count, e.g. 180 cm is 70.87 inches and gives 5.9058.
        result[0] = inches / 12;
        result[1] = roundToWhole(inches - (int) result[0] * 12);
        // A remainder that rounds up to 12 is carried into the feet, e.g. 182.5 cm is 71.85
        // inches, its remainder 11.85 rounds to 12, and the result becomes {6.98, 0}.
        if (result[1] >= 12) {
            result[1] = result[1] - 12;
            result[0] = result[0] + 1;
        }
        return result;
    }

    public static float feetInchesToCm(final int feet, final float inches) {
        return roundTwoDecimals((feet * 12 + inches) * 2.54000508001016);
    }

    public static float cmToInches(final float cm) {
        return roundTwoDecimals(cm / 2.54000508001016);
    }

    public static double cmToInchesRounded(final float cm) {
        return roundDoubleToOneDecimal(cm / 2.54000508001016);
    }

    public static int floorToInt(double number) {
        return (int) Math.floor(number);
    }

    public static int roundToInt(double number) {
        return (int) Math.round(number);
    }

    public static int ceilToInt(double number) {
        return (int) Math.ceil(number);
    }

    @SuppressLint("DefaultLocale")
    public static double roundDouble(double number, int decimals) {
        double result = 0;
        // NaN and the infinities have no decimal form for BigDecimal; the NumberFormatException is
        // swallowed and the result stays 0.
        try {
            BigDecimal bd = new BigDecimal(String.valueOf(number));
            bd = bd.setScale(decimals, BigDecimal.ROUND_HALF_UP);
            result = bd.doubleValue();
        } catch (NumberFormatException ignored) {
        }
        return result;
    }

    public static float roundDoubleToOneDecimal(double number) {
        float result = 0;
        try {
            BigDecimal bd = new BigDecimal(String.valueOf(number));
            bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
            result = bd.floatValue();
        } catch (NumberFormatException ignored) {
        }
        return result;
    }

    public static float toOneDecimal(float number) {
        return roundDoubleToOneDecimal(number);
    }

    /**
     * Gives exactly two digits after the point: one digit is padded, e.g. 12.5 gives "12.50", and
     * more are cut, e.g. 12.345 gives "12.34".
     */
    public static String toOneDecimalString(float number) {
        String weightString = number + "";
        int pointIndex = weightString.indexOf(".");
        if (weightString.length() == pointIndex + 2) {
            weightString = weightString + "0";
        } else {
            weightString = weightString.substring(0, pointIndex + 3);
        }
        return weightString;
    }

    public static float roundScale(float str, int num) {
        BigDecimal bd = new BigDecimal(String.valueOf(str));
        bd = bd.setScale(num, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }

    /**
     * Rounds half-up first, so the printed digits match roundDouble, e.g. 2.142857 with 2 decimals
     * gives "2.14".
     */
    public static String formatDecimals(double number, int decimals) {
        number = roundDouble(number, decimals);
        String format = "%." + decimals + "f";
        // String.format uses the default locale, which may print a comma as the decimal point; the
        // replace turns it back into a point so the text can be parsed as in stonesTwoDecimals.
        return String.format(format, number).replace(",", ".");
    }

    /**
     * Gives a value from -number to number - 1; number must be positive, since nextInt rejects a
     * bound of zero or less.
     */
    public static int randomSigned(int number) {
        return new Random().nextInt(number * 2) - number;
    }

    public static String trimFloat(float value) {
        // Whole values are printed without ".0", e.g. 6.0 gives "6" and 6.5 gives "6.5".
        if (Math.round(value) - value == 0) {
            return String.valueOf((int) value);
        } else {
            return String.valueOf(value);
        }
    }

    /** Rounds to the nearest half, e.g. 6.3 gives 6.5 and 6.2 gives 6.0. */
    public static float roundToHalf(float value) {
        return Math.round(value * 2) / 2f;
    }

    /** An inch count for display: whole values without ".0", e.g. 6.0 gives "6", 6.5 "6.5". */
    public static String formatInches(float inches) {
        return trimFloat(inches);
    }

    /**
     * Rounds half-up to one decimal and prints the float, e.g. 12.25 gives "12.3" and 12.0 gives
     * "12.0".
     */
    public static String oneDecimalString(float poundsF) {
        BigDecimal bd = new BigDecimal(String.valueOf(poundsF));
        bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue() + "";
    }

    /** A kilogram weight in the user's weight unit, with the unit label when withUnit is set. */
    public static String formatWeight(float weightKg, Context context, boolean withUnit) {
        return helper.UnitHelper.formatWeightValue(weightKg, context, withUnit);
    }
}
