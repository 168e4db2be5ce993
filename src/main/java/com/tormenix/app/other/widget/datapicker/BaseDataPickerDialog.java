/*
 * Builds a dialog anchored to the bottom of the screen. Its row of pickers is built at run time
 * from PickerParams: each becomes a NumberPicker, or a WheelView when it carries items. Subclasses
 * assign color and then call setupPickers, which rebuilds the pickers array in the same order as
 * the params, so an array index equals a position in the row. Every picker reports changes back to
 * this dialog, which finds that picker's index and passes it with the new value to
 * onPickerChanged. Subclasses read values through getPickerValue and reshape number ranges through
 * setMaxValueAt and setMinValueAt.
 */
package com.tormenix.app.other.widget.datapicker;

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravanex.tormenix.R;
import com.tormenix.app.other.widget.numberpicker.NumberPicker;

import picker.WheelView;

import java.util.Arrays;

import com.yolanda.health.qnbaselibrary.utils.ScreenUtils;

import logging.Logger;

/**
 * Bottom dialog that hosts a row of number pickers or wheel views,
 * optionally with an AM/PM label after the first picker.
 */
public abstract class BaseDataPickerDialog extends Dialog implements NumberPicker.OnValueChangedListener, WheelView.OnWheelViewListener {

    @BindView(R.id.confirmBtn)
    protected Button birthdayBtn;
    @BindView(R.id.buttonBar)
    protected ViewGroup buttonBar;
    @BindView(R.id.dialogContainer)
    protected LinearLayout dialogContainer;
    /**
     * Pickers in row order, one per PickerParams of the latest setupPickers call. It stays null
     * until that call, so the change callbacks and getPickerValue rely on it having run.
     */
    protected View[] pickers;

    @BindView(R.id.pickerContainer)
    protected LinearLayout pickerContainer;

    /**
     * Theme color used by setupPickers for the button bar, dividers, AM/PM label and pickers. It
     * must be assigned before that call, and later changes do not repaint views already built.
     */
    protected int color;

    protected boolean showAmPm;

    /**
     * Describes one picker: a non-null items array makes setupPickers build a WheelView, otherwise
     * a NumberPicker limited to min..max.
     */
    protected static class PickerParams {
        String label = "";
        String[] items;
        public int min;
        public int max;
        /**
         * Starting value for a number picker, but the starting item index for a wheel.
         */
        public int current;
        /** Texts a number picker shows instead of its values (min..max index them). */
        String[] displayedValues;
        /** Whether a number picker wraps around from max to min. */
        boolean loop = true;

        public PickerParams() {
        }

        /** A wheel of these items. */
        public PickerParams(String[] items) {
            this.items = items;
        }

        /** A wheel of these items, or with useWheel false a number picker showing them. */
        public PickerParams(String[] values, boolean useWheel) {
            if (useWheel) {
                this.items = values;
            } else {
                this.displayedValues = values;
            }
        }

        public void setLoop(boolean loop) {
            this.loop = loop;
        }
    }

    public BaseDataPickerDialog(Context context) {
        super(context, R.style.pickerDialog);
        setContentView(R.layout.data_picker_base_dialog);
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottomDialogAnimation);
        // Full width and content height, so the picker row spans the bottom of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Runs last, so overrides see the bound views; a subclass's own field initialisers have
        // not run yet at this point, because its constructor body follows this one.
        setupListeners();
    }

    /**
     * Hook for subclasses that wire their buttons by hand; runs at the end of the constructor,
     * after the views are bound. The default does nothing.
     */
    protected void setupListeners() {
    }

    /**
     * Bound to the cancel button; it closes the dialog without reporting any value.
     */
    @OnClick(R.id.cancelBtn)
    public void onCancelClick() {
        dismiss();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, final int newVal, EditText mInputText) {
        for (int i = 0; i < pickers.length; i++) {
            if (pickers[i] == picker) {
                if (showAmPm) {
                    // getFlag() holds the row index set in setupPickers, so only the first picker
                    // drives the label; e.g. 13 gives PM and 11 gives AM.
                    if (amPmView != null && picker.getFlag() == 0) {
                        amPmView.setText(newVal >= 12 ? "PM" : "AM");
                    }
                }

                Logger.d("BaseDataPickerDialog", "onValueChange--NumberPicker:" + newVal);
                // The row index, not the view, is passed on, so subclasses address pickers by
                // their position in setupPickers.
                onPickerChanged(i, newVal);
                return;
            }
        }
    }

    @Override
    public void onItemSelected(WheelView wheelView, int i, String s) {
        for (int j = 0; j < pickers.length; j++) {
            if (pickers[j] == wheelView) {
                // For a wheel the reported value is the selected item index, matching what
                // getPickerValue returns for wheels.
                onPickerChanged(j, i);
                return;
            }
        }
    }

    /**
     * Hook called after any picker changes, with its row index and its new value or wheel index;
     * the default ignores it.
     */
    protected void onPickerChanged(int which, int val) {

    }

    /**
     * Returns a NumberPicker's value or a WheelView's selected index; which must lie within the
     * current pickers array.
     */
    protected int getPickerValue(int which) {
        if (pickers[which] instanceof NumberPicker) {
            return ((NumberPicker) pickers[which]).getValue();
        }

        return ((WheelView) pickers[which]).getSelectedIndex();
    }

    /**
     * Separator placed between adjacent pickers, tinted with color, so color must be set first.
     */
    View createDivider(Context context) {

        ImageView divider1 = new ImageView(context);
        divider1.setImageResource(R.drawable.picker_line);
        divider1.setBackgroundColor(color);

        return divider1;
    }

    // 12-hour labels for the 0..23 hour picker
    String[] displayedValues = {"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11"};

    protected TextView amPmView;
    /**
     * Setup whole dialog pickers
     *
     * @param items pickers params
     */
    protected void setupPickers(boolean showAmPm, PickerParams... items) {

        this.showAmPm = showAmPm;
        buttonBar.setBackgroundColor(color);
        // A repeat call (the height picker switching units) rebuilds the row from scratch.
        if (pickers != null) {
            pickerContainer.removeAllViews();
        }
        pickers = new View[items.length];

        // The label is created here but only inserted into the row after the first picker, ahead
        // of the second picker's divider.
        if (showAmPm) {
            TextView tv = amPmView = new TextView(getContext());
            tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tv.setTextColor(color);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 0, DimensionUtils.dp2px(5), 0);
            tv.setText("ssssss");
        }

        for (int i = 0; i < items.length; i++) {
            if (i != 0) {

                // At i == 1 the label lands right after the first picker; with a single picker it
                // is never added to the row.
                if (showAmPm && i == 1) {
                    if (amPmView != null) {
                        pickerContainer.addView(amPmView);
                    }
                }
                pickerContainer.addView(createDivider(getContext()));
            }

            View tmp;
            // Null items selects a number picker whose range, start value, labels and wrapping
            // come from the params.
            if (items[i].items == null) {//num picker
                NumberPicker picker = new NumberPicker(getContext());
                // The flag records the row index, which onValueChange compares with 0 for AM/PM
                // updates.
                picker.setFlag(i);
                picker.setFocusable(true);
                picker.setFocusableInTouchMode(true);
                picker.setLabel(items[i].label);
                picker.setMaxValue(items[i].max);
                picker.setMinValue(items[i].min);
                picker.setCurValue(items[i].current);
                // The hour labels override any displayedValues in the params, and amPmView is
                // non-null because it was created above; e.g. current 15 shows 03 with PM.
                if(showAmPm && i == 0){
                    picker.setDisplayedValues(displayedValues);
                    amPmView.setText(items[i].current>=12?"PM":"AM");
                } else if (items[i].displayedValues != null) {
                    picker.setDisplayedValues(items[i].displayedValues);
                }
                picker.setWrapSelectorWheel(items[i].loop);
                picker.setThemeColor(color);
                picker.setOnValueChangedListener(this);
                picker.setBackgroundID(0);
                tmp = picker;
            } else {
                WheelView wheelView = new WheelView(getContext());
                wheelView.setOnWheelViewListener(this);
                wheelView.setSelectedColor(color);
                wheelView.setItems(Arrays.asList(items[i].items));
                wheelView.setSelection(items[i].current);

                tmp = wheelView;
            }

            // Zero width with weight 1 splits the row width evenly among the pickers, each 200dp
            // tall, while dividers and the label keep their own sizes.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, DimensionUtils.dp2px(200));
            params.weight = 1;
            tmp.setLayoutParams(params);
            pickerContainer.addView(tmp);
            pickers[i] = tmp;
        }
    }

    protected void setupPickers(PickerParams... items) {
        setupPickers(false, items);
    }

    /**
     * Only number pickers have ranges; for a wheel this call does nothing.
     */
    protected void setMaxValueAt(int j, int value) {
        if (pickers[j] instanceof NumberPicker) {
            ((NumberPicker) pickers[j]).setMaxValue(value);
        }
    }

    protected void setMinValueAt(int j, int value) {
        if (pickers[j] instanceof NumberPicker) {
            ((NumberPicker) pickers[j]).setMinValue(value);
        }
    }

    /**
     * Holds the context and color that every dialog builder shares; each subclass's build()
     * creates its dialog from them, and the setters return this, typed as the raw Builder, for
     * chaining.
     */
    public abstract static class Builder<D extends BaseDataPickerDialog> {
        protected Context context;
        protected int color;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public abstract D build();
    }
}
