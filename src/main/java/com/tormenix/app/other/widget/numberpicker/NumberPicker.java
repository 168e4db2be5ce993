package com.tormenix.app.other.widget.numberpicker;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * The pickers' number column: the platform NumberPicker with a unit label shown after each value
 * (when no displayed values are set), a flag telling the columns of one dialog apart, the theme
 * colour on the selected text, and a change listener that also gets the column's input field.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public interface OnValueChangedListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal, EditText inputText);
    }

    /** The same listener under the other spelling some dialogs implement. */
    public interface OnValueChangeListener extends OnValueChangedListener {
    }

    private int flag;
    private String label;

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getLabel() {
        return label;
    }

    /** Shown after every value, e.g. "70 kg"; ignored while displayed values are set. */
    public void setLabel(String label) {
        this.label = label;
        if (label == null || label.isEmpty()) {
            setFormatter(null);
        } else {
            setFormatter(value -> value + " " + label);
        }
    }

    public void setCurValue(int value) {
        setValue(value);
    }

    public void setThemeColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextColor(color);
        }
    }

    /** A background drawable resource for the column; 0 leaves it without one. */
    public void setBackgroundID(int resId) {
        if (resId == 0) {
            setBackground(null);
        } else {
            setBackgroundResource(resId);
        }
    }

    private EditText findInput(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findInput(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void setOnValueChangedListener(final OnValueChangedListener listener) {
        if (listener == null) {
            setOnValueChangedListener((android.widget.NumberPicker.OnValueChangeListener) null);
            return;
        }
        setOnValueChangedListener((picker, oldVal, newVal) ->
                listener.onValueChange(NumberPicker.this, oldVal, newVal, findInput(NumberPicker.this)));
    }
}
