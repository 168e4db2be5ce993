/*
 * Two-column dialog that picks a number with one decimal place: an integer column between builder
 * bounds and a tenths column from 0 to 9, separated by a "." label and followed by the unit.
 * Builder.build splits the starting float into the two columns and runs initColumns. Moving the
 * integer column to its maximum locks the tenths at 0. Confirm hands both column values and the
 * unit to the listener, then dismisses.
 */
package com.tormenix.app.user.widget.datapicker;

import android.content.Context;
import android.view.View;

import com.tormenix.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 整数 + 一位小数选择器
 *
 */
public class DecimalPickerDialog extends BasePickerDialog {

    int integerMin;
    int integerMax;
    String unit;
    OnValuePickedListener listener;


    public DecimalPickerDialog(Context context) {
        super(context);
    }
    private void onConfirmClick(View view) {
        onConfirm();
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        findViewById(R.id.confirmBtn).setOnClickListener(this::onConfirmClick);
    }
    @Override
    protected void onColumnChanged(int columnIndex, int value) {
        if (columnIndex == 0) {
            if (value == integerMax) {
                setColumnCurValue(1, 0);
                setColumnMaxValue(1, 0);
            } else {
                setColumnMaxValue(1, 9);
            }
        }
    }

    /**
     * Reports e.g. 72 and 5 for 72.5; the listener is optional and the dialog closes either way.
     */
    public void onConfirm() {
        if (listener != null) {
            listener.onPicked(getColumnValue(0), getColumnValue(1), unit);
        }
        dismiss();
    }

    public static class Builder extends BasePickerDialog.Builder<DecimalPickerDialog> {
        float value;
        int integerMin;
        int integerMax;
        String unit;
        OnValuePickedListener listener;

        public Builder value(float value) {
            this.value = value;
            return this;
        }
        public Builder listener(OnValuePickedListener listener) {
            this.listener = listener;
            return this;
        }
        public Builder integerMax(int integerMax) {
            this.integerMax = integerMax;
            return this;
        }
        public Builder integerMin(int integerMin) {
            this.integerMin = integerMin;
            return this;
        }
        public Builder unit(String unit) {
            this.unit = unit;
            return this;
        }

        @Override
        public DecimalPickerDialog build() {
            DecimalPickerDialog dialog = new DecimalPickerDialog(context);
            dialog.textColor = textColor;
            dialog.integerMin = integerMin;
            dialog.integerMax = integerMax;
            dialog.unit = unit;
            dialog.listener = listener;
            List<Column> fields = new ArrayList<>();
            List<String> labels = new ArrayList<>();
            labels.add("");
            Column integerColumn = new Column();
            integerColumn.min = integerMin;
            integerColumn.max = integerMax;
            integerColumn.formatter = String::valueOf;
            // Casting truncates: 72.5f gives 72 here, and (int)(725.0f) % 10 gives 5 for the
            // tenths below.
            integerColumn.curValue = (int)value;
            fields.add(integerColumn);
            labels.add(".");
            Column fractionColumn = new Column();
            fractionColumn.min = 0;
            fractionColumn.max = 9;
            fractionColumn.curValue = ((int) (value * 10.0f) % 10);
            fractionColumn.formatter = String::valueOf;
            fields.add(fractionColumn);
            // Trailing spaces pad the unit label; labels now holds three entries for two columns,
            // which is what initColumns needs to show them.
            labels.add(unit + "    ");
            dialog.initColumns(labels, fields);
            // Applies the integerMax rule to the starting value; initColumns has already applied
            // it once.
            dialog.onColumnChanged(0, integerColumn.curValue);
            return dialog;
        }

    }

    public interface OnValuePickedListener {
        /**
         * @param val1 integer part
         * @param val2 fractional part
         * @param selectedUnit unit
         */
        void onPicked(int val1, int val2, String selectedUnit);
    }
}
