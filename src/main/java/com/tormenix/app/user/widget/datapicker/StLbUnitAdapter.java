/*
 * Stone-and-pound layout for the weight picker: stones, whole pounds 0 to 13 and tenths, labeled
 * "st", "." and "lb". A pound value is split at 14 pounds per stone. onColumnChanged rebuilds the
 * total from all three columns and holds the pound and tenth columns at the inherited minValue or
 * maxValue limits.
 */
package com.tormenix.app.user.widget.datapicker;

class StLbUnitAdapter extends WeightPickerDialog.UnitAdapter {
    @Override
    public String getUnit() {
        return "st:lb";
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public String getLabel(int index) {
        if (0 == index) {
            return "";
        }else if (1 == index){
            return "st";
        }else if (2 == index) {
            return ".";
        }else {
            return  String.format("%s    ", "lb");
        }
    }

    @Override
    public int toColumnValue(int index, float val) {
        if (0 == index) {
            return (int) val / 14;
        }else if (1 == index) {
            return  (int) val % 14;
        }else {
            return (int) (val * 10) % 10;
        }
    }

    @Override
    public int getColumnMin(int index) {
        return 0;
    }

    @Override
    public int getColumnMax(int index) {
        if (0 == index) {
            return 7;
        }else if (1 == index) {
            return 13;
        }else {
            return 9;
        }
    }

    int maxPart(int i) {
        if (0 == i) {
            return (int) maxValue / 14;
        }else if (1 == i){
            return (int) maxValue % 14;
        }else {
            return (int) (maxValue * 10) % 10;
        }
    }
    int minPart(int i) {
        if (0 == i) {
            return  (int) minValue;
        }else if (1 == i){
            return  (int) minValue % 14;
        }else {
            return (int) (minValue * 10) % 10;
        }
    }

    @Override
    public void onColumnChanged(int index, int oldVal, WeightPickerDialog picker) {
        float lbs = picker.getColumnValue(0) * 14 + 0f;
        lbs += picker.getColumnValue(1);
        lbs += picker.getColumnValue(2) / 10f;
        if (lbs <= minValue) {
            // min value
            for (int i = 1; i < getColumnCount(); i++) {
                int min = minPart(i);
                picker.setColumnCurValue(i, min);
                picker.setColumnMinValue(i, min);
                picker.setColumnMaxValue(i, getColumnMax(i));
            }
        } else if (lbs >= maxValue) {
            // max
            for (int i = 1; i < getColumnCount(); i++) {
                int max = maxPart(i);
                picker.setColumnCurValue(i, max);
                picker.setColumnMaxValue(i, max);
                picker.setColumnMinValue(i, getColumnMin(i));
            }
        } else {
            for (int i = 1; i < getColumnCount(); i++) {
                picker.setColumnMinValue(i, getColumnMin(i));
                picker.setColumnMaxValue(i, getColumnMax(i));
            }
        }
    }
}
