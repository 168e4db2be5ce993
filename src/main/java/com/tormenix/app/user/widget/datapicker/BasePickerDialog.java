/*
 * Abstract bottom-anchored dialog that lays out a row of NumberPickerView columns, with optional
 * text labels around them, from Column specs that a subclass passes to initColumns. The
 * constructor inflates the shared layout, binds its views and wires the cancel button through the
 * overridable setupListeners. Every value change comes back through onValueChange, which turns the
 * picker into its column index and calls the subclass's onColumnChanged. Subclasses then use the
 * index-checked get and set helpers to adjust the other columns.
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

import com.qiniu.android.utils.StringUtils;
import com.tormenix.app.R;

import java.util.List;


/**
 * 基础选择器
 *
 */
public abstract class BasePickerDialog extends Dialog implements NumberPickerView.OnValueChangeListener {

    protected LinearLayout pickerContainer;
    protected Button confirmButton, cancelButton;
    protected ViewGroup buttonBar;
    protected RelativeLayout dialogContainer;
    /**
     * One picker per Column passed to initColumns, in the same order; null until initColumns runs,
     * which the column helpers below check for.
     */
    protected NumberPickerView[] columns;
    /**
     * Applied to the confirm and cancel buttons inside initColumns, so it must be assigned before
     * that call; builders copy it in.
     */
    protected int textColor;

    /**
     * Runs setupListeners before any subclass field initializer or constructor body, so overrides
     * may only touch the views bound here. The window is pinned to the bottom, full width and
     * content height.
     */
    public BasePickerDialog(Context context) {
        super(context, R.style.pickerDialog);
        setContentView(R.layout.dialog_base_picker);
        bindViews();
        setupListeners();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.bottomDialogAnimation);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void bindViews() {
        pickerContainer = findViewById(R.id.pickerContainer);
        confirmButton = findViewById(R.id.confirmBtn);
        cancelButton = findViewById(R.id.cancelBtn);
        dialogContainer = findViewById(R.id.dialogContainer);
        buttonBar = findViewById(R.id.buttonBar);

    }
    /**
     * Only cancel is wired here; subclasses override this and call super to add a confirm action.
     */
    protected void setupListeners() {
        findViewById(R.id.cancelBtn).setOnClickListener(this::onCancelClick);
    }
    private void onCancelClick(View view) {
        dismissPicker();
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal, EditText editText) {
        for (int i = 0; i < columns.length; i++) {
            if (columns[i] == picker) {
                onColumnChanged(i, newVal);
                return;
            }
        }
    }

    View createLabel(Context context, String labelText) {
        TextView label = new TextView(context);
        label.setText(labelText);
        label.setTextColor(Color.parseColor("#333333"));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        label.setGravity(Gravity.CENTER);
        return label;
    }

    protected abstract void onColumnChanged(int columnIndex, int value);

    public void dismissPicker() {
        dismiss();
    }

    /**
     * Returns -1 when the index is out of range or initColumns has not run yet, e.g.
     * getColumnValue(2) on a two-column picker.
     */
    protected int getColumnValue(int columnIndex) {
        if (columnIndex >= 0 && columns != null && columnIndex < columns.length) {
            return columns[columnIndex].getValue();
        } else {
            return -1;
        }
    }
    /**
     * Like the two setters below, silently does nothing for an out-of-range index or before
     * initColumns.
     */
    protected void setColumnCurValue(int columnIndex, int value) {
        if (columnIndex >= 0 && columns != null && columnIndex < columns.length) {
            columns[columnIndex].setCurValue(value);
        }
    }
    protected void setColumnMinValue(int columnIndex, int value) {
        if (columnIndex >= 0 && columns != null && columnIndex < columns.length) {
            columns[columnIndex].setMinValue(value);
        }
    }
    protected void setColumnMaxValue(int columnIndex, int value) {
        if (columnIndex >= 0 && columns != null && columnIndex < columns.length) {
            columns[columnIndex].setMaxValue(value);
        }
    }
    /**
     * If labels does not have exactly one more entry than fields, no label is shown at all, and
     * null or empty entries are skipped. Each call appends views and replaces columns, so it is
     * meant to run once per dialog.
     */
    protected void initColumns(List<String> labels, List<Column> fields) {
        confirmButton.setTextColor(textColor);
        cancelButton.setTextColor(textColor);
        this.columns = new NumberPickerView[fields.size()];
        for (int i = 0; i < fields.size(); i++) {
            // labels hold one entry before each column plus a trailing one
            if (labels.size() == fields.size() + 1) {
                String label = labels.get(i);
                if (!StringUtils.isNullOrEmpty(label)) {
                    pickerContainer.addView(createLabel(getContext(), label));
                }
            }
            Column field = fields.get(i);
            NumberPickerView column = new NumberPickerView(getContext());
            column.setFlag(i);
            column.setFocusable(true);
            column.setFocusableInTouchMode(true);
            column.setMinValue(field.min);
            column.setMaxValue(field.max);
            column.setCurValue(field.curValue);
            column.setBackgroundID(0);
            column.setNumberTextColor(Color.parseColor("#333333"));
            column.setFormatter(field.formatter);
            column.setOnValueChangedListener(this);
            // Width 0 with weight 1 splits the container's free width equally among the columns;
            // each is 200dp tall.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, DimensionUtils.dp2px(200));
            layoutParams.weight = 1;
            column.setLayoutParams(layoutParams);
            pickerContainer.addView(column);
            columns[i] = column;
        }
        if (labels.size() == fields.size() + 1) {
            String label = labels.get(fields.size());
            if (!StringUtils.isNullOrEmpty(label)) {
                pickerContainer.addView(createLabel(getContext(), label));
            }
        }
        // Replays every starting value through onColumnChanged, in column order, so a subclass's
        // cross-column limits are in force before the dialog is shown.
        for (int i = 0; i < fields.size(); i++) {
            onColumnChanged(i, fields.get(i).curValue);
        }
    }
    /**
     * Spec for one column: range, starting value and display formatter, copied onto a new
     * NumberPickerView by initColumns.
     */
    protected static class Column {
        public int min;
        public int max;
        public NumberPickerView.Formatter formatter;
        public int curValue;

        public Column() {}
    }
    /**
     * Shared builder settings; each subclass's build() creates the dialog and copies these fields
     * into it. The setters return the base Builder type.
     */
    public static abstract class Builder<D extends BasePickerDialog> {
        protected Context context;
        protected int textColor;
        /** The dialog's title (Dialog.setTitle), for accessibility; the layout shows none. */
        protected String title;
        public abstract D build();

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }
        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }
    }

}
