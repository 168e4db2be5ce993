package com.tormenix.app.user.widget.datapicker;

import android.content.Context;

import butterknife.OnClick;

import com.dravanex.tormenix.R;

import java.util.ArrayList;
import java.util.List;

public class WeightPickerDialog extends BaseDataPickerDialog {

    OnPickListener listener;
    WeightStrategy strategy;

    public WeightPickerDialog(Context context) {
        super(context);
    }

    public static class Builder extends BaseDataPickerDialog.Builder<WeightPickerDialog> {
        OnPickListener listener;
        float weight, minWeight, maxWeight;
        int type;


        @Override
        public WeightPickerDialog build() {
            final WeightPickerDialog dialog = new WeightPickerDialog(context);
            dialog.textColor = textColor;
            dialog.listener = listener;

            WeightStrategy strategy;
            if (type == 1) {
                strategy = new WeightStrategy1();
            } else if (type == 2) {
                strategy = new WeightStrategy2();
            } else if(type == 3) {
                strategy = new WeightStrategy3();
            } else {
                strategy = new WeightStrategyDefault();
            }
            strategy.setMaxWeight(maxWeight);
            strategy.setMinWeight(minWeight);

            List<Item> items = new ArrayList<>();
            List<String> labels = new ArrayList<>();

            for(int i = 0; i < strategy.getCount(); ++i) {
                WeightPickerDialog.Item item = new WeightPickerDialog.Item();
                item.formatter = String::valueOf;
                item.min = strategy.getMin(i);
                item.max = strategy.getMax(i);
                item.value = strategy.getCurrentValue(i, weight);
                items.add(item);
                labels.add(strategy.getLabel(i));
            }

            labels.add(strategy.getLabel(strategy.getCount()));
            dialog.strategy = strategy;
            dialog.setColumns(labels, items);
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
    protected void onColumnChanged(int column, int value) {
        strategy.onColumnChanged(column, value, this);
    }

    @OnClick(R.id.confirmBtn)
    public void onConfirmClick() {
        if (listener != null) {
            int integer, decimal;
            if (pickers.length == 2) {
                integer = getValue(0);
                decimal = getValue(1);
            } else {
                // three columns: stone, pound, decimal
                int stone = getValue(0);
                int pound = getValue(1);
                integer = stone * 14 + pound;
                decimal = getValue(2);
            }
            listener.onPick(integer, decimal, strategy.getUnit());
        }
        dismiss();
    }

    public interface OnPickListener {
        void onPick(int integer, int decimal, String unit);
    }

    abstract static class WeightStrategy {
        float maxWeight;
        float minWeight;
        abstract void onColumnChanged(int column, int value, WeightPickerDialog thiz);
        abstract int getMin(int column);
        abstract int getMax(int column);
        abstract int getCurrentValue(int column, float weight);
        abstract String getUnit();
        abstract int getCount();
        abstract String getLabel(int i);

        void setMinWeight(float minWeight) {
            this.minWeight = minWeight;
        }

        void setMaxWeight(float maxWeight) {
            this.maxWeight = maxWeight;
        }
    }
}
