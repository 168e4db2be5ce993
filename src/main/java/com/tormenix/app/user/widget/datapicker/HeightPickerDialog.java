/*
 * Shows a two-column height picker: the first column runs from minFeet to maxFeet, and the second
 * holds one digit from 0 to 9. Builder.build copies its settings into the dialog, splits the float
 * height into the two starting values, passes columns and labels to setupPickers, then applies the
 * max-feet rule once. While the first column sits at maxFeet, the second is pinned to 0.
 * Confirming hands both values and the suffix to the listener and dismisses the dialog.
 */
package com.tormenix.app.user.widget.datapicker;

import android.content.Context;

import butterknife.OnClick;

import com.dravanex.tormenix.R;

import java.util.ArrayList;
import java.util.List;

public class HeightPickerDialog extends BaseDataPickerDialog {

    OnPickListener listener;
    int minFeet, maxFeet;
    String unitSuffix;

    public HeightPickerDialog(Context context) {
        super(context);
    }

    public static class Builder extends BaseDataPickerDialog.Builder<HeightPickerDialog> {
        OnPickListener listener;
        int minFeet, maxFeet;
        float height;
        String  unitSuffix;

        @Override
        public HeightPickerDialog build() {
            final HeightPickerDialog dialog = new HeightPickerDialog(context);
            dialog.textColor = textColor;
            dialog.minFeet = minFeet;
            dialog.maxFeet = maxFeet;
            dialog.unitSuffix = unitSuffix;
            dialog.listener = listener;

            List<PickerConfig> items = new ArrayList<>();
            List<String> labels = new ArrayList<>();

            // Labels outnumber columns by one: there is a label before each column plus a trailing
            // one, here an empty label, a dot, then the suffix.
            labels.add("");
            PickerConfig feetItem = new PickerConfig();
            feetItem.minValue = minFeet;
            feetItem.maxValue = maxFeet;
            // For height 5.5 the cast gives 5, and (int) 55.0 % 10 below gives 5, so both columns
            // start at 5.
            feetItem.curValue = (int) height;
            feetItem.formatter = String::valueOf;
            items.add(feetItem);

            labels.add(".");
            PickerConfig inchesItem = new PickerConfig();
            inchesItem.minValue = 0;
            inchesItem.maxValue = 9;
            inchesItem.curValue = (int) (height * 10) % 10;
            inchesItem.formatter = String::valueOf;
            items.add(inchesItem);

            labels.add(unitSuffix + "    ");

            dialog.setupPickers(labels, items);

            // Applies the column-0 rule to the starting value, so a height already at maxFeet
            // shows its second column as 0 before any scroll.
            dialog.onPickerValueChanged(0, feetItem.curValue);
            return dialog;
        }

        public Builder setHeight(float height) {
            this.height = height;
            return this;
        }

        public Builder setListener(OnPickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setMaxFeet(int maxFeet) {
            this.maxFeet = maxFeet;
            return this;
        }

        public Builder setMinFeet(int minFeet) {
            this.minFeet = minFeet;
            return this;
        }

        public Builder setUnitSuffix(String suffix) {
            this.unitSuffix = suffix;
            return this;
        }
    }

    @Override
    protected void onPickerValueChanged(int column, int value) {
        switch (column) {
            case 0:
                // At maxFeet the second column is set to 0 and capped at 0, so maxFeet itself is
                // the highest reachable reading; any other value restores the range 0..9.
                if (value == maxFeet) {
                    setPickerValue(1, 0);
                    setPickerMaxValue(1, 0);
                } else {
                    setPickerMaxValue(1, 9);
                }
                break;
        }
    }

    @OnClick(R.id.confirmBtn)
    public void onConfirmClick() {
        if (listener != null) {
            listener.onPick(getPickerValue(0), getPickerValue(1),unitSuffix);
        }
        dismiss();
    }

    public interface OnPickListener {
        void onPick(int feets, int inches, String unit);
    }
}
