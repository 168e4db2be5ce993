package picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.tormenix.app.R;

/**
 * A bottom dialog with a row of wheels, one per {@link Column}: a number range, or a list of
 * texts whose value is the index in the list. Subclasses hear wheel turns in onValueChanged and
 * read the wheels with getValue.
 */
public abstract class WheelPicker extends Dialog {
    /** Colour of the confirm text; 0 keeps the layout's colour. */
    protected int dividerColor;
    protected NumberPicker[] pickers = new NumberPicker[0];
    private final LinearLayout pickerContainer;

    public WheelPicker(Context context) {
        super(context, R.style.pickerDialog);
        setContentView(R.layout.dialog_base_picker);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        pickerContainer = findViewById(R.id.pickerContainer);
        bindViews();
    }

    /** Hook for the buttons of the layout; called once the layout is set. */
    protected void bindViews() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        View confirm = findViewById(R.id.confirmBtn);
        if (dividerColor != 0 && confirm instanceof TextView) {
            ((TextView) confirm).setTextColor(dividerColor);
        }
    }

    /** Replaces the wheels with one per column, each showing the column's selected value. */
    public void setColumns(Column... columns) {
        pickerContainer.removeAllViews();
        pickers = new NumberPicker[columns.length];
        for (int i = 0; i < columns.length; i++) {
            Column column = columns[i];
            NumberPicker picker = new NumberPicker(getContext());
            picker.setDisplayedValues(null);
            if (column.values != null) {
                picker.setMinValue(0);
                picker.setMaxValue(Math.max(0, Math.min(column.maxValue, column.values.length - 1)));
                String[] shown = new String[picker.getMaxValue() + 1];
                System.arraycopy(column.values, 0, shown, 0, shown.length);
                picker.setDisplayedValues(shown);
            } else {
                picker.setMinValue(column.minValue);
                picker.setMaxValue(Math.max(column.minValue, column.maxValue));
            }
            picker.setValue(Math.max(picker.getMinValue(), Math.min(picker.getMaxValue(), column.selectedIndex)));
            picker.setWrapSelectorWheel(column.loop);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            final int index = i;
            picker.setOnValueChangedListener((p, oldValue, newValue) -> onValueChanged(index, newValue));
            pickers[i] = picker;
            pickerContainer.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            if (column.unit != null) {
                TextView unit = new TextView(getContext());
                unit.setText(column.unit);
                unit.setGravity(Gravity.CENTER_VERTICAL);
                pickerContainer.addView(unit, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    /** The wheel's number, or for a text wheel the index of the text shown. */
    public int getValue(int index) {
        return pickers[index].getValue();
    }

    /** Narrows or widens wheel index; its selection moves inside the new range. */
    public void setMaxValue(int index, int max) {
        pickers[index].setMaxValue(max);
    }

    public void setMinValue(int index, int min) {
        pickers[index].setMinValue(min);
    }

    /** Called after the user turns wheel index to value. */
    protected void onValueChanged(int index, int value) {
    }

    /** One wheel: minValue..maxValue, or the indexes of values; selectedIndex is the start. */
    public static class Column {
        public int minValue;
        public int maxValue;
        public int selectedIndex;
        /** Shown after the wheel, e.g. "'" after feet; null shows nothing. */
        public String unit;
        public String[] values;
        boolean loop = true;

        public Column() {
        }

        public Column(String[] values) {
            this(values, true);
        }

        public Column(String[] values, Boolean loop) {
            this.values = values;
            this.maxValue = values.length - 1;
            this.loop = loop;
        }

        public void setLoop(boolean loop) {
            this.loop = loop;
        }
    }

    public abstract static class Builder<T extends WheelPicker> {
        protected Context context;
        protected int themeColor;

        public Builder<T> setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder<T> setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public abstract T build();

        /** Same as build. */
        public T create() {
            return build();
        }
    }
}
