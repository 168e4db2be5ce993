/*
 * Splits a float into an integer column and a one-digit decimal column for a two-column picker.
 * When the integer column reaches an end of the range, the decimal column is limited so the
 * combined value stays inside the float bounds in minValue and maxValue.
 */
package com.tormenix.app.user.widget.datapicker;

class OrdinalRule extends PickerRule.Column {
    OrdinalRule() {
    }

    // Column 0 holds the integer part, column 1 the first decimal digit.
    @Override
    public int valueAt(int rd, float val) {
        if (rd == 0) {
            return (int) val;
        }
        // Scales, truncates, then keeps the last digit: 2.5 gives 25, and 25 % 10 = 5.
        return ((int) (10.0f * val)) % 10;
    }

    @Override
    public String labelFor(int rd) {
        if (rd == 0) {
            return "";
        }
        if (rd == 1) {
            return ".";
        }
        // Any index other than 0 or 1 gets the suffix followed by four spaces.
        return String.format("%s    ", new Object[]{getSuffix()});
    }

    @Override
    public String getSuffix() {
        return "st";
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public int getMinValue(int rd) {
        return 0;
    }

    @Override
    public int getMaxValue(int rd) {
        if (rd != 0) {
            return 9;
        }
        // Column 0 runs 0 to 7; every other column runs 0 to 9.
        return 7;
    }

    // Narrows the decimal column when the integer column reaches one of its bounds.
    @Override
    public void onColumnChanged(int rd, int val, PickerRule picker) {
        if (rd == 0) {
            if (val == maxInt(0)) {
                int dig2 = picker.getValue(1);
                int max = maxInt(1);
                // The decimal is lowered only if it is above the new cap. With maxValue 7.5 and
                // integer 7, a decimal of 8 becomes 5.
                if (dig2 > max) {
                    picker.setValue(1, max);
                }
                picker.setMinValue(1, getMinValue(1));
                picker.setMaxValue(1, max);
            } else if (val == minInt(0)) {
                int min = minInt(1);
                // At the lower end the decimal is set to the lowest allowed digit, whatever it was
                // before.
                picker.setValue(1, min);
                picker.setMinValue(1, min);
                picker.setMaxValue(1, getMaxValue(1));
            } else {
                // Values between the ends restore the full 0 to 9 decimal range.
                picker.setMinValue(1, getMinValue(1));
                picker.setMaxValue(1, getMaxValue(1));
            }
        }
    }

    int maxInt(int rd) {
        if (rd == 0) {
            return (int) this.maxValue;
        }
        // maxValue 7.5 gives 75 % 10 = 5.
        return ((int) (this.maxValue * 10.0f)) % 10;
    }

    int minInt(int rd) {
        if (rd == 0) {
            return (int) this.minValue;
        }
        return ((int) (this.minValue * 10.0f)) % 10;
    }
}
