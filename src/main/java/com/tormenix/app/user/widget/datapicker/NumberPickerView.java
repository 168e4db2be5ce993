package com.tormenix.app.user.widget.datapicker;

import android.content.Context;
import android.widget.EditText;
import android.widget.NumberPicker;

/**
 * One wheel column of the picker dialogs: a platform NumberPicker with the dialogs' names for its
 * value, text colour, formatter and change listener. The flag is the column's index.
 */
public class NumberPickerView extends NumberPicker {

    /** Told the column's old and new value; the edit text is not used by this wheel (null). */
    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal, EditText editText);
    }

    /** The text shown for a value. */
    public interface Formatter {
        String format(int value);
    }

    private int flag;

    public NumberPickerView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public void setCurValue(int value) {
        setValue(value);
    }

    /** A background drawable resource; 0 leaves the wheel without one. */
    public void setBackgroundID(int resId) {
        if (resId != 0) {
            setBackgroundResource(resId);
        } else {
            setBackground(null);
        }
    }

    public void setNumberTextColor(int color) {
        setTextColor(color);
    }

    /** The colour of the value in the middle of the wheel (the platform wheel draws all values in one colour). */
    public void setSelectedTextColor(int color) {
        setTextColor(color);
    }

    public void setFormatter(Formatter formatter) {
        super.setFormatter(formatter == null ? null : formatter::format);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        super.setOnValueChangedListener(listener == null ? null
                : (picker, oldVal, newVal) -> listener.onValueChange(this, oldVal, newVal, null));
    }
}
