/*
 * Wheel-picker dialog for a pair of measurements whose column layout comes from a UnitRule chosen
 * by unit type. The Builder picks the rule and passes it the min and max. It then asks the rule
 * for each column's range, starting value and label and hands these to the base dialog. While the
 * user turns a wheel, onColumnSelected lets the rule adjust the other columns. On confirm, the
 * wheel values are folded into two integers and sent to the listener with the rule's unit string
 * before the dialog closes.
 */
package com.tormenix.app.user.widget.datapicker;

import android.content.Context;
import android.view.View;

import com.tormenix.app.R;

import java.util.ArrayList;
import java.util.List;

public class MeasurementPickerDialog extends BasePickerDialog {
    OnValuePickedListener listener;
    UnitRule rule;

    public MeasurementPickerDialog(Context context) {
        super(context);
    }

    public void confirm() {
        if (listener != null) {
            int height = 0;
            int weight = 0;
            // Two wheels map directly. Any other count is read as three wheels, with the first
            // value being column 0 times 14 plus column 1; for example, 5 and 3 give 73.
            if (wheels.length == 2) {
                height = getColumnValue(0);
                weight = getColumnValue(1);
            } else {
                // 三个筛轮时，前两列按 14 进制合并
                height = getColumnValue(0) * 14 + getColumnValue(1);
                weight = getColumnValue(2);
            }
            // rule is set only in Builder.build(), so a dialog made with the constructor alone
            // cannot confirm or react to wheel changes.
            listener.onValuePicked(height, weight, rule.getUnit());
        }
        // The dialog closes whether or not a listener was set.
        dismiss();
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.confirmBtn).setOnClickListener(this::onConfirmClicked);
    }

    @Override
    protected void onColumnSelected(int columnIndex, int selectedIndex) {
        // Delegates to the rule so that turning one wheel can change the other columns.
        rule.updateColumns(columnIndex, selectedIndex, this);
    }

    private void onConfirmClicked(View view) {
        confirm();
    }

    public interface OnValuePickedListener {
        /**
         * 当点击确定按钮时调用
         */
        void onValuePicked(int first, int second, String unit);
    }

    /**
     * Holds float bounds and a float value; the chosen rule turns them into integer wheel ranges
     * and positions.
     */
    public static class Builder extends BasePickerDialog.Builder<MeasurementPickerDialog> {
        int unitType;
        OnValuePickedListener listener;
        float max;
        float min;
        float value;

        /**
         * 单位
         */
        public Builder setUnitType(int unitType) {
            this.unitType = unitType;
            return this;
        }

        /**
         * 当前值
         */
        public Builder setValue(float value) {
            this.value = value;
            return this;
        }

        /**
         * 最大值
         */
        public Builder setMax(float maxValue) {
            this.max = maxValue;
            return this;
        }

        /**
         * 最小值
         */
        public Builder setMin(float minValue) {
            this.min = minValue;
            return this;
        }

        /**
         * 设置确定按钮的listener
         */
        public Builder setListener(OnValuePickedListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public MeasurementPickerDialog build() {
            MeasurementPickerDialog picker = new MeasurementPickerDialog(context);
            picker.title = title;
            picker.listener = listener;
            // Unit types 1 to 3 pick a specific rule; any other value, including the default 0
            // when setUnitType is never called, gets DefaultUnitRule.
            UnitRule posRule = switch (unitType) {
                case 1 -> new UnitTypeOneRule();
                case 2 -> new UnitTypeTwoRule();
                case 3 -> new UnitTypeThreeRule();
                default -> new DefaultUnitRule();
            };
            // The bounds are handed over before the loop below queries the rule for column ranges
            // and initial values.
            posRule.setMin(min);
            posRule.setMax(max);
            List<Column> columns = new ArrayList<>();
            List<String> labels = new ArrayList<>();
            for (int i = 0; i < posRule.getColumnCount(); i++) {
                Column col = new Column();
                // Each wheel shows its plain integer with no padding or unit.
                col.formatter = String::valueOf;
                col.min = posRule.getColumnMin(i);
                col.max = posRule.getColumnMax(i);
                col.value = posRule.getInitialValue(i, value);
                columns.add(col);
                labels.add(posRule.getLabel(i));
            }
            // Labels get one more entry than columns, so getLabel must accept an index equal to
            // getColumnCount; the labels sit before, between and after the wheels.
            labels.add(posRule.getLabel(posRule.getColumnCount()));
            picker.rule = posRule;
            picker.setColumns(labels, columns);
            return picker;

        }
    }

    /**
     * Stores the builder's min and max; subclasses define the column count, ranges, labels,
     * initial values and unit, and react to wheel changes.
     */
    abstract static class UnitRule {
        float min;
        float max;

        /**
         * Despite the parameter name, this stores the upper bound.
         */
        void setMax(float span) {
            this.max = span;
        }

        void setMin(float span) {
            this.min = span;
        }

        /**
         * 当筛轮的切换时，更新其他列的数据
         */
        abstract void updateColumns(int columnIndex, int index, MeasurementPickerDialog dialog);

        /**
         * 筛轮的数量由指定的子类实现
         */
        abstract int getColumnCount();

        /**
         * 根据给定值计算该列的初始值
         */
        abstract int getInitialValue(int columnIndex, float value);

        abstract String getLabel(int index);

        /**
         * 返回单位
         */
        abstract String getUnit();

        abstract int getColumnMin(int index);

        abstract int getColumnMax(int index);
    }
}
