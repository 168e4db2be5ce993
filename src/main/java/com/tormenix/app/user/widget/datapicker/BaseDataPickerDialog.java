/*
 * Bottom-anchored dialog that lays out a row of NumberPickerView columns, with optional text
 * labels, from a list of column configs. Subclasses call setupPickers or setColumns to build the
 * columns, then read and adjust them through the index helpers. Each picker change is routed by
 * column index through onPickerValueChanged to onColumnChanged, which subclasses override. The
 * initial values take this same route once setup finishes. Confirm handling is left to subclasses,
 * while cancel simply dismisses.
 */
package com.tormenix.app.user.widget.datapicker;

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravanex.tormenix.R;
import com.qiniu.android.utils.StringUtils;

import java.util.List;


public abstract class BaseDataPickerDialog extends Dialog implements NumberPickerView.OnValueChangeListener {

    @BindView(R.id.buttonBar)
    protected ViewGroup buttonBar;
    @BindView(R.id.pickerContainer)
    protected LinearLayout pickerContainer;
    @BindView(R.id.confirmBtn)
    protected Button confirmBtn;
    @BindView(R.id.cancelBtn)
    protected Button cancelBtn;
    @BindView(R.id.dialogContainer)
    protected RelativeLayout dialogContainer;

    /**
     * Text colour for the confirm and cancel buttons; it must be set before setupPickers, which
     * applies it.
     */
    protected int textColor;
    /**
     * One picker per column in config order; it stays null until setupPickers runs, and the index
     * helpers check for that.
     */
    protected NumberPickerView[] pickers;

    public BaseDataPickerDialog(Context context) {
        super(context, R.style.pickerDialog);
        setContentView(R.layout.dialog_base_picker);
        ButterKnife.bind(this);
        // Docks the dialog at the bottom at full width and content height; if there is no window,
        // this styling is skipped.
        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.bottomDialogAnimation);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onValueChange(NumberPickerView radarPicker, int oldVal, int newVal, EditText editText) {
        // Finds the column by comparing picker instances, not by flag, and stops at the first
        // match; a picker not in the array is ignored.
        for (int i = 0; i < pickers.length; i++) {
            if (pickers[i] != radarPicker) continue;
            onPickerValueChanged(i, newVal);
            break;
        }
    }

    View createLabelView(Context ctx, String text) {
        TextView textView = new TextView(ctx);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Builds the pickers left to right. Labels are used only when there is exactly one more label
     * than there are configs: label i goes before picker i and the last label after the last
     * picker, so 3 configs with labels [a, b, c, d] give a P0 b P1 c P2 d. Any other label count
     * adds no labels, and null or empty labels are skipped.
     */
    protected void setupPickers(List<String> labels, List<PickerConfig> pickerConfigs) {
        confirmBtn.setTextColor(this.textColor);
        cancelBtn.setTextColor(this.textColor);

        pickers = new NumberPickerView[pickerConfigs.size()];
        for (int i = 0; i < pickerConfigs.size(); i++) {
            if (labels.size() == (pickerConfigs.size() + 1)) {
                String left = labels.get(i);
                if (!StringUtils.isNullOrEmpty(left)) {
                    // 添加左标签
                    pickerContainer.addView(createLabelView(getContext(), left));
                }
            }
            PickerConfig config = pickerConfigs.get(i);
            NumberPickerView picker = new NumberPickerView(getContext());
            // Each picker's flag is its column index.
            picker.setFlag(i);
            picker.setFocusable(true);
            picker.setFocusableInTouchMode(true);
            picker.setMinValue(config.minValue);
            picker.setMaxValue(config.maxValue);
            picker.setCurValue(config.curValue);
            picker.setBackgroundID(0);
            picker.setSelectedTextColor(Color.parseColor("#333333"));
            picker.setFormatter(config.formatter);
            picker.setOnValueChangedListener(this);
            // Zero width with weight 1 splits the leftover width equally among the pickers, while
            // labels keep their own width; each picker is 200dp tall.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                    DimensionUtils.dp2px(200));
            layoutParams.weight = 1.0f;
            picker.setLayoutParams(layoutParams);
            pickerContainer.addView(picker);
            pickers[i] = picker;
        }
        if (labels.size() == (pickerConfigs.size() + 1)) {
            String right = labels.get(pickerConfigs.size());
            if (!StringUtils.isNullOrEmpty(right)) {
                // 添加右标签
                pickerContainer.addView(createLabelView(getContext(), right));
            }
        }

        // Each start value is reported once, in column order, after every column exists, so a
        // subclass sees the initial values through the same hook as later changes.
        for (int i = 0; i < pickerConfigs.size(); i++) {
            onPickerValueChanged(i, pickerConfigs.get(i).curValue);
        }
    }

    /**
     * Returns -1 if the index is out of range or the pickers are not built yet, which is
     * indistinguishable from a real -1 if a picker's range includes it.
     */
    protected int getPickerValue(int index) {
        if (index < 0 || pickers == null || index >= pickers.length) return -1;
        return pickers[index].getValue();
    }

    /**
     * Like the getter, the setters silently do nothing if the index is out of range or the pickers
     * are not built.
     */
    protected void setPickerValue(int index, int value) {
        if (index < 0 || pickers == null || index >= pickers.length) return;
        pickers[index].setCurValue(value);
    }

    protected void setPickerMaxValue(int index, int value) {
        if (index < 0 || pickers == null || index >= pickers.length) return;
        pickers[index].setMaxValue(value);
    }

    protected void setPickerMinValue(int index, int value) {
        if (index < 0 || pickers == null || index >= pickers.length) return;
        pickers[index].setMinValue(value);
    }

    /**
     * Every change passes through here, the initial ones from setupPickers included; subclasses
     * may override this or onColumnChanged.
     */
    protected void onPickerValueChanged(int index, int value) {
        onColumnChanged(index, value);
    }

    /** The dialogs' name for a picker change (column index, new value). */
    protected void onColumnChanged(int column, int value) {}

    /**
     * Short aliases for the index helpers, with the same out-of-range behaviour.
     */
    protected int getValue(int index) { return getPickerValue(index); }

    protected void setValue(int index, int value) { setPickerValue(index, value); }

    protected void setMaxValue(int index, int value) { setPickerMaxValue(index, value); }

    /** setupPickers with the columns given as Items. */
    protected void setColumns(List<String> labels, List<Item> items) {
        // Each Item maps field for field onto a PickerConfig, and the list order becomes the
        // column order.
        List<PickerConfig> configs = new java.util.ArrayList<>();
        for (Item item : items) {
            PickerConfig config = new PickerConfig();
            config.minValue = item.min;
            config.maxValue = item.max;
            config.curValue = item.value;
            config.formatter = item.formatter;
            configs.add(config);
        }
        setupPickers(labels, configs);
    }

    /** One picker column as the dialogs build it: range, start value and formatter. */
    protected static class Item {
        public int min;
        public int max;
        public int value;
        public NumberPickerView.Formatter formatter;
    }

    /**
     * Hooked up to the cancel button by the view binding; it closes the dialog without reading the
     * picker values.
     */
    @OnClick(R.id.cancelBtn)
    public void onCancelClick() {
        dismiss();
    }

    /**
     * Values are passed to the NumberPickerView as they are. Nothing here checks that min is no greater
     * than cur, or cur no greater than max.
     */
    protected static class PickerConfig {
        public int minValue;
        public int maxValue;
        public int curValue;
        public NumberPickerView.Formatter formatter;

        public PickerConfig() {}
    }

    /**
     * Collects the context, theme colour and a resource id for a subclass's build; nothing here
     * checks them.
     */
    public static abstract class Builder<D extends BaseDataPickerDialog> {

        protected Context context;
        protected int resId;
        /** The picker's accent colour (the screen's theme colour). */
        protected int textColor;

        public Builder setThemeColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setResId(int value) {
            this.resId = value;
            return this;
        }

        public abstract D build();
    }

}
