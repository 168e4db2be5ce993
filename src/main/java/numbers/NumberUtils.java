package numbers;

import number.NumberUtil;

/** The analysis screens' name for NumberUtil; every helper is NumberUtil's. */
public final class NumberUtils extends NumberUtil {
    private NumberUtils() {
    }
}
