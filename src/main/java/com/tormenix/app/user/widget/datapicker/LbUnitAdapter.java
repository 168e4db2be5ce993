/*
 * Pound layout for the weight picker, with an integer column and a tenths column labeled "." and
 * "lb". The integer column's range is taken from the integer parts of the inherited minValue and
 * maxValue, e.g. 4.5 and 400.0 give 4 to 400. onColumnChanged narrows the tenths column at either
 * end of that range and restores 0 to 9 in between.
 */
package com.tormenix.app.user.widget.datapicker;

class LbUnitAdapter extends WeightPickerDialog.UnitAdapter {
    @Override
    public String getUnit() {
        return "lb";
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public String getLabel(int index) {
        if (0 == index) {
            return "";
        }else if (1 == index){
            return ".";
        }else {
            return String.format("%s    ", getUnit());
        }
    }

    @Override
    public int toColumnValue(int index, float val) {
        if (0 == index) {
            return (int) val;
        }else {
            return (int) (val * 10) % 10;
        }
    }

    @Override
    public int getColumnMin(int index) {
        if (0 == index) {
            return minPart(0);
        }else {
            return 0;
        }
    }

    @Override
    public int getColumnMax(int index) {
        if (0 == index) {
            return maxPart(0);
        }else {
            return 9;
        }
    }

    int maxPart(int i) {
        if (0 == i) {
            return (int) maxValue;
        }else {
            return (int) (maxValue * 10) % 10;
        }
    }
    int minPart(int i) {
        if (0 == i) {
            return  (int) minValue;
        }else {
            return (int) (minValue * 10) % 10;
        }
    }

    @Override
    public void onColumnChanged(int index, int oldVal, WeightPickerDialog picker) {
        if (0 == index) {
            if (oldVal == minPart(0)) {
                // At the minimum value of the integer part, the fractional part needs to be greater than or equal to the minimum value
                int value = picker.getColumnValue(1);
                int min = minPart(1);
                if (value < min) {
                    picker.setColumnCurValue(1, min);
                }
                picker.setColumnMinValue(1, min);
                picker.setColumnMaxValue(1, getColumnMax(1));
            } else if (oldVal == maxPart(index)) {
                // if integer part at the maximum, the fractional part is also set to maximum
                int max = maxPart(1);
                picker.setColumnCurValue(1, max);
                picker.setColumnMinValue(1, getColumnMin(1));
                picker.setColumnMaxValue(1, max);
            } else{
                picker.setColumnMinValue(1, getColumnMin(1));
                picker.setColumnMaxValue(1, getColumnMax(1));
            }
        }
    }
}
