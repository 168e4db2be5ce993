/*
 * Base for bottom-anchored picker dialogs that lay out a row of columns described by Column
 * objects. setupPickers turns each Column into a WheelView when it has text items, or a
 * NumberPicker otherwise, with theme-colored dividers between them and an optional AM/PM label
 * after the first column. Both picker kinds call back into this dialog, which finds the column
 * position by matching the source view in pickerViews and passes it to onPickerValueChanged for
 * subclasses to handle. getPickerValue and the min/max setters read and adjust columns by that
 * same position.
 */
package picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.numberpicker.NumberPicker;

import java.util.Arrays;

import logging.LogUtils;
import utils.AppUtils;

public abstract class BasePickerDialog extends Dialog implements NumberPicker.OnValueChangedListener, WheelView.OnWheelViewListener {

    protected LinearLayout dialogContainer;
    protected ViewGroup buttonBar;
    protected TextView ampmLabel;

    /**
     * 日期容器
     */
    protected LinearLayout pickerContainer;

    /**
     * 确定按钮
     */
    protected Button confirmButton;

    /**
     * 12小时制下小时列的显示值
     */
    String[] items = {"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11"};

    /**
     * 主题颜色
     */
    protected int themeColor;

    /**
     * Set by setupPickers; when true the first column is treated as the hour column and ampmLabel
     * is created.
     */
    protected boolean showAmPm;

    /**
     * One view per Column in setupPickers order; a view's position here is the index given to
     * onPickerValueChanged and used by getPickerValue and the setters. It is null until
     * setupPickers runs, so callbacks and getters need that call first.
     */
    protected View[] pickerViews;

    public BasePickerDialog(Context context) {
        super(context, R.style.pickerDialog);

        // The layout must be set before bindViews, since findViewById searches the content view.
        setContentView(R.layout.data_picker_base_dialog);

        bindViews();
        bindListeners();

        Window win = getWindow();
        // Anchors the dialog to the bottom edge; the next line stretches it to full screen width
        // with height fitting its content.
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.bottomDialogAnimation);
        // 调整dialog背景大小
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * 监听
     */
    protected void bindListeners() {
        // Only the cancel button is wired here; it dismisses the dialog.
        findViewById(R.id.cancelBtn).setOnClickListener(v -> onCancelClick(v));
    }

    /**
     * 获取控件
     */
    protected void bindViews() {
        pickerContainer = findViewById(R.id.pickerContainer);
        confirmButton = findViewById(R.id.confirmBtn);

        dialogContainer = findViewById(R.id.dialogContainer);
        buttonBar = findViewById(R.id.buttonBar);
    }

    /**
     * 对话框构建器
     */
    public static abstract class Builder<D extends BasePickerDialog> {
        protected Context context;
        protected int themeColor;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setThemeColor(int color) {
            this.themeColor = color;
            return this;
        }

        /**
         * Subclasses create the concrete dialog here from the stored context and theme color; the
         * setters return the builder for chaining.
         */
        public abstract D build();
    }

    /**
     * 取消事件
     */
    private void onCancelClick(View view) {
        dismissDialog();
    }

    public void dismissDialog() {
        dismiss();
    }


    /**
     * Finds the firing column by identity in pickerViews, updates the AM/PM label when column 0
     * changes, then forwards the column index and new value; a picker not in pickerViews is
     * ignored.
     */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal, EditText editText) {
        // 再找到是哪个Picker
        for (int i = 0; i < pickerViews.length; i++) {
            if (pickerViews[i] == picker) {
                // The flag is the column position from setupPickers, so 0 means the hour column.
                // Values from 12 on are shown as PM.
                if (showAmPm && ampmLabel != null && picker.getFlag() == 0) {
                    // For example, moving to 12 shows PM and moving to 11 shows AM.
                    ampmLabel.setText(newVal >= 12 ? "PM" : "AM");
                }
                LogUtils.log("BaseDataPickerDialog", "onValueChange--NumberPicker:" + newVal);
                onPickerValueChanged(i, newVal);
                return;
            }
        }
    }

    /**
     * Wheel columns report the selected position in their items rather than a numeric value, so
     * that position is what onPickerValueChanged receives.
     */
    @Override
    public void onItemSelected(WheelView wheel, int index, String text) {
        // 找到是哪个Picker的监听
        for (int i = 0; i < pickerViews.length; i++) {
            if (pickerViews[i] == wheel) {
                onPickerValueChanged(i, index);
                return;
            }
        }
    }

    /**
     * Separator placed between adjacent columns, tinted with the theme color.
     */
    View createDivider(Context context2) {
        ImageView line = new ImageView(context2);
        line.setImageResource(R.drawable.picker_line);
        line.setBackgroundColor(themeColor);

        return line;
    }

    /**
     * Describes one column: with items set it becomes a WheelView and curValue is a position in
     * items; otherwise a NumberPicker bounded by minValue and maxValue, starting at curValue.
     * label defaults to empty.
     */
    protected static class Column {
        String label = "";

        String[] items;

        public int curValue;
        public int minValue;
        public int maxValue;

        public Column() {
        }
    }

    // 默认不处理，由子类按需重写
    protected void onPickerValueChanged(int index, int newVal) {
    }


    /**
     * Returns the NumberPicker value, or for a WheelView the selected position in its items.
     */
    protected int getPickerValue(int i) {
        View v = pickerViews[i];
        if (v instanceof NumberPicker) {
            return ((NumberPicker) v).getValue();
        } else {
            int idx = ((WheelView) v).getSelectedIndex();
            return idx;
        }
    }


    /**
     * Only NumberPicker columns have bounds, so this and setMinValueAt do nothing on a wheel
     * column.
     */
    protected void setMaxValueAt(int i, int max) {
        View v = pickerViews[i];
        if (v instanceof NumberPicker) {
            ((NumberPicker) v).setMaxValue(max);
        }
    }

    protected void setMinValueAt(int i, int min) {
        View v = pickerViews[i];
        if (v instanceof NumberPicker) {
            ((NumberPicker) v).setMinValue(min);
        }
    }


    /**
     * Same as the two-argument form, without the AM/PM label.
     */
    protected void setupPickers(Column... cols) {
        setupPickers(false, cols);
    }

    protected void setupPickers(boolean showAmPm, Column... cols) {
        this.showAmPm = showAmPm;

        buttonBar.setBackgroundColor(themeColor);

        // Allocated fresh on each call; views are appended to pickerContainer in column order.
        pickerViews = new View[cols.length];

        // The label is added to the layout only when the loop reaches column 1, so with a single
        // column it never appears.
        if (showAmPm) {
            ampmLabel = new TextView(getContext());
            ampmLabel.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ampmLabel.setTextColor(themeColor);
            ampmLabel.setGravity(Gravity.CENTER);
            ampmLabel.setPadding(0, 0, AppUtils.dpToPx(5), 0);
            ampmLabel.setText("ssssss");
        }

        for (int i = 0; i < cols.length; i++) {
            // Every column but the first is preceded by a divider; for column 1 the AM/PM label
            // goes before that divider, right after the hour column.
            if (i != 0) {
                if (showAmPm && i == 1 && ampmLabel != null) {
                    pickerContainer.addView(ampmLabel);
                }
                pickerContainer.addView(createDivider(getContext()));
            }


            Column col = cols[i];
            View colView;

            if (col.items != null) {
                WheelView picker = new WheelView(getContext());
                picker.setOnWheelViewListener(this);
                picker.setSelectedColor(themeColor);
                picker.setItems(Arrays.asList(col.items));
                picker.setSelection(col.curValue);
                colView = picker;
            } else {
                NumberPicker picker = new NumberPicker(getContext());
                // The flag records the column position so onValueChange can recognise column 0 as
                // the hour column.
                picker.setFlag(i);
                picker.setFocusable(true);
                picker.setFocusableInTouchMode(true);

                picker.setLabel(col.label);
                picker.setMaxValue(col.maxValue);
                picker.setMinValue(col.minValue);
                //根据字符串数组决定picker展示上下午
                picker.setCurValue(col.curValue);
                // The first column takes the 12-hour labels from items and the AM/PM label starts
                // from curValue, so a curValue of 15 starts on PM.
                if (showAmPm && i == 0) {
                    picker.setDisplayedValues(items);
                    ampmLabel.setText(col.curValue >= 12 ? "PM" : "AM");
                }
                picker.applyThemeColor(themeColor);
                picker.setOnValueChangedListener(this);
                picker.setBackgroundID(0);
                colView = picker;
            }

            // Width 0 with weight 1 splits the row equally between columns; each is 200 dp tall.
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(0, AppUtils.dpToPx(200));
            lParams.weight = 1;
            colView.setLayoutParams(lParams);
            pickerContainer.addView(colView);
            pickerViews[i] = colView;
        }
    }
}
