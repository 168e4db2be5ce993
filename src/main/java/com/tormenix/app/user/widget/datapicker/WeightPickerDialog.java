/*
 * Shows a weight picker whose columns come from a UnitAdapter picked by the builder's type. build
 * passes the min and max weight to the adapter, asks it for each column's range, start value and
 * label, and hands them to setupPickers. Later column changes go to the adapter together with the
 * dialog, which it adjusts through the getColumnValue and setColumn accessors. On confirm, a
 * two-column picker reports its values as they are; any other count is read as stone, pound and
 * decimal, combined as stone * 14 + pound, before the listener is called.
 */
package com.tormenix.app.user.widget.datapicker;

import android.content.Context;

import butterknife.OnClick;

import com.dravanex.tormenix.R;

import java.util.ArrayList;
import java.util.List;

public class WeightPickerDialog extends BaseDataPickerDialog {

    OnPickListener listener;
    UnitAdapter strategy;

    public WeightPickerDialog(Context context) {
        super(context);
    }

    public static class Builder extends BaseDataPickerDialog.Builder<WeightPickerDialog> {
        OnPickListener listener;
        /**
         * Unset values stay 0, and type 0 selects the StLb adapter through the final else.
         */
        float weight, minWeight, maxWeight;
        int type;


        @Override
        public WeightPickerDialog build() {
            final WeightPickerDialog dialog = new WeightPickerDialog(context);
            dialog.textColor = textColor;
            dialog.listener = listener;

            UnitAdapter strategy;
            // Types 1 and 2 choose the kg and lb adapters; 3 and every other value choose
            // StLbUnitAdapter.
            if (type == 1) {
                strategy = new KgUnitAdapter();
            } else if (type == 2) {
                strategy = new LbUnitAdapter();
            } else if(type == 3) {
                strategy = new StLbUnitAdapter();
            } else {
                strategy = new StLbUnitAdapter();
            }
            // The limits go in before the loop below asks the adapter for ranges and start values.
            strategy.setMaxWeight(maxWeight);
            strategy.setMinWeight(minWeight);

            List<PickerConfig> items = new ArrayList<>();
            List<String> labels = new ArrayList<>();

            for(int i = 0; i < strategy.getColumnCount(); ++i) {
                PickerConfig item = new PickerConfig();
                item.formatter = String::valueOf;
                item.minValue = strategy.getColumnMin(i);
                item.maxValue = strategy.getColumnMax(i);
                item.curValue = strategy.toColumnValue(i, weight);
                items.add(item);
                labels.add(strategy.getLabel(i));
            }

            // getLabel is called with indexes 0 through getColumnCount, the last giving the
            // trailing label, so labels holds one more entry than items.
            labels.add(strategy.getLabel(strategy.getColumnCount()));
            dialog.strategy = strategy;
            dialog.setupPickers(labels, items);
            return dialog;
        }

        public Builder setWeight(float weight) {
            this.weight = weight;
            return this;
        }

        public Builder setMinWeight(float min) {
            this.minWeight = min;
            return this;
        }

        public Builder setMaxWeight(float max) {
            this.maxWeight = max;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setListener(OnPickListener listener) {
            this.listener = listener;
            return this;
        }
    }

    @Override
    protected void onPickerValueChanged(int column, int value) {
        // The adapter receives the dialog so it can read and reset other columns when one moves.
        strategy.onColumnChanged(column, value, this);
    }

    @OnClick(R.id.confirmBtn)
    public void onConfirmClick() {
        if (listener != null) {
            int integer, decimal;
            if (pickers.length == 2) {
                integer = getPickerValue(0);
                decimal = getPickerValue(1);
            } else {
                // three columns: stone, pound, decimal
                int stone = getPickerValue(0);
                int pound = getPickerValue(1);
                // For 10 stone and 5 on the second column, integer is 10 * 14 + 5 = 145.
                integer = stone * 14 + pound;
                decimal = getPickerValue(2);
            }
            listener.onPick(integer, decimal, strategy.getUnit());
        }
        dismiss();
    }

    public interface OnPickListener {
        void onPick(int integer, int decimal, String unit);
    }

    /** The columns of one weight unit (KgUnitAdapter, LbUnitAdapter, StLbUnitAdapter). */
    abstract static class UnitAdapter {
        /**
         * Filled by setMaxWeight and setMinWeight from the builder's limits.
         */
        float maxValue;
        float minValue;
        abstract void onColumnChanged(int column, int value, WeightPickerDialog thiz);
        abstract int getColumnMin(int column);
        abstract int getColumnMax(int column);
        abstract int toColumnValue(int column, float weight);
        abstract String getUnit();
        abstract int getColumnCount();
        /**
         * Must accept i equal to getColumnCount, which is used for the trailing label.
         */
        abstract String getLabel(int i);

        void setMinWeight(float minWeight) {
            this.minValue = minWeight;
        }

        void setMaxWeight(float maxWeight) {
            this.maxValue = maxWeight;
        }
    }

    /** The column accessors under the names the unit adapters use. */
    int getColumnValue(int column) {
        return getPickerValue(column);
    }

    void setColumnCurValue(int column, int value) {
        setPickerValue(column, value);
    }

    void setColumnMinValue(int column, int value) {
        setPickerMinValue(column, value);
    }

    void setColumnMaxValue(int column, int value) {
        setPickerMaxValue(column, value);
    }
}
