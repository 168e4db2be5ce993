package numbers;

import units.UnitConverter;

/** The analysis screens' name for UnitConverter; every helper is UnitConverter's. */
public final class NumberUtils extends UnitConverter {
    private NumberUtils() {
    }
}
