package units;

import android.content.Context;

import helper.UnitHelper;

/**
 * The user's weight unit as chart and analysis screens show it: its label and a kilogram value
 * written in that unit.
 */
public final class WeightUnits {

    /** Pounds in one kilogram, as the app's converters use it (11023 / 5000). */
    private static final float LB_PER_KG = 11023f / 5000f;

    private WeightUnits() {
    }

    /** The label of the current weight unit ("kg", "lb" or "st", from the resources). */
    public static String getUnitLabel(Context context) {
        return UnitHelper.getWeightUnitLabel(context);
    }

    /**
     * A weight given in kilograms, written in the current unit with one decimal and no label:
     * kg as is, lb converted, st and st+lb as decimal stones (e.g. 63.5 kg gives "10.0" in st).
     */
    public static String formatWeight(float kg) {
        switch (UnitHelper.getUnitWeight()) {
            case 1:
                return WeightUtils.formatDecimals(kg, 1);
            case 3:
            case 4:
                return WeightUtils.formatDecimals(kg * LB_PER_KG / 14f, 1);
            default:
                return WeightUtils.formatDecimals(kg * LB_PER_KG, 1);
        }
    }
}
