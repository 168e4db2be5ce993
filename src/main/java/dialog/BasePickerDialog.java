/*
 * A bottom-anchored, full-width dialog that lays out a row of picker widgets from a list of
 * options and reports each change to a subclass as a picker index and value. The constructor
 * inflates the layout, looks up the shared views, wires the cancel button and places the window.
 * Subclasses then call setupPickers with one PickerOption per column. Each option becomes a
 * WheelView or a NumberPicker, and both widget types route their change events back through an
 * identity lookup in pickers. dividerColor is read while pickers are built, so it must be set
 * before setupPickers runs.
 */
package dialog;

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

import com.tormenix.app.R;
import com.tormenix.app.other.widget.numberpicker.NumberPicker;
import com.tormenix.app.other.widget.numberpicker.OnWheelChangedListener;
import com.tormenix.app.other.widget.numberpicker.WheelView;

/**
 * 数据选择对话框基类
 * <p>
 * The base dialog for data pickers.
 */
public abstract class BasePickerDialog extends Dialog
        implements NumberPicker.OnValueChangeListener, OnWheelChangedListener {

    public BasePickerDialog(Context context) {
        // R.style.pickerDialog is passed as the theme, and setContentView must come before
        // initViews and setupListeners because both call findViewById.
        super(context, R.style.pickerDialog);
        setContentView(R.layout.data_picker_base_dialog);
        initViews();
        // setupListeners is public and can be overridden; an override runs here, inside the base
        // constructor, before any field initializers of the subclass.
        setupListeners();
        final Window window = getWindow();
        // Gravity.BOTTOM together with MATCH_PARENT width makes the dialog a sheet across the
        // bottom of the screen.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottomDialogAnimation);
        window.setLayout(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 对话框的容器
     */
    protected LinearLayout dialogContainer;

    /**
     * 确定按钮
     */
    protected Button confirmButton;

    /**
     * 用于容纳选择器View以及分隔线的布局
     */
    protected LinearLayout pickerContainer;

    /**
     * 用于容纳按钮区域的布局
     */
    protected ViewGroup buttonBar;

    /**
     * 选择器控件的数组
     */
    protected View[] pickers;

    /**
     * 分隔线、按钮区域及选择器所用的颜色
     */
    protected int dividerColor;

    private void initViews() {
        pickerContainer = findViewById(R.id.pickerContainer);
        confirmButton = findViewById(R.id.confirmBtn);
        dialogContainer = findViewById(R.id.dialogContainer);
        buttonBar = findViewById(R.id.buttonBar);
    }

    public abstract static class Builder<D extends BasePickerDialog> {
        protected Context context;
        /**
         * Stored for subclasses' create implementations; this base class never reads it.
         */
        protected int themeColor;

        public Builder() {
        }

        /**
         * Returns the raw Builder type, so chained calls lose the D type parameter.
         */
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setThemeColor(int color) {
            this.themeColor = color;
            return this;
        }

        public abstract D create();
    }

    private void onCancelClick(View v) {
        close();
    }

    @Override
    public void onValueChange(NumberPicker wheelView, int i1, int i2, EditText editText) {
        // Matches the sender by reference against the built pickers and passes its third argument
        // on as the value, so a view that setupPickers did not create reports nothing.
        for (int i = 0; i < pickers.length; i++) {
            if (pickers[i] == wheelView) {
                onPickerChanged(i, i2);
                break;
            }
        }
    }

    @Override
    public void onWheelChanged(WheelView wheelView, int i1, int i2, LinearLayout linearLayout) {
        // Same identity lookup as onValueChange; for a wheel the reported value is an item index
        // into its displayed strings.
        for (int i = 0; i < pickers.length; i++) {
            if (pickers[i] == wheelView) {
                onPickerChanged(i, i2);
                break;
            }
        }
    }

    public void setupListeners() {
        // Only cancel is wired here; a confirm action is left to subclasses.
        findViewById(R.id.cancelBtn).setOnClickListener(this::onCancelClick);
    }

    /**
     * Called when any of the picker changed, values of each picker can be fetched by
     * using {@link #getPickerValue(int)}.
     *
     * @param pickerIndex the index of the picker that has changed.
     * @param pickerValue the value of the picker that has changed.
     */
    protected abstract void onPickerChanged(int pickerIndex, int pickerValue);

    /**
     * 创建分隔线View
     */
    View createDivider(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.picker_line);
        // The line drawable sits on a background painted with dividerColor, so the divider takes
        // the theme color.
        imageView.setBackgroundColor(dividerColor);
        return imageView;
    }

    /**
     * @param pickerIndex the index of the picker
     * @return the value of the picker
     */
    protected int getPickerValue(int pickerIndex) {
        View picker = pickers[pickerIndex];
        // Any picker that is not a NumberPicker is cast to WheelView, which holds because
        // setupPickers creates only these two types. For a wheel showing {"AM","PM"} with "PM"
        // selected this returns 1, the position and not the text.
        if (picker instanceof NumberPicker) {
            return ((NumberPicker) picker).getValue();
        } else {
            return ((WheelView) picker).getCurrentItem();
        }
    }

    /**
     * 创建数字选择器
     *
     * @param pickerOptions the options for the pickers, each {@link PickerOption} will
     *                      create a corresponding picker.
     */
    protected void setupPickers(PickerOption... pickerOptions) {
        buttonBar.setBackgroundColor(dividerColor);
        // Old pickers are cleared only on a rebuild, so on the first call any children the layout
        // already holds stay in place.
        if (pickers != null) {
            pickerContainer.removeAllViews();
        }
        pickers = new View[pickerOptions.length];
        for (int i = 0; i < pickerOptions.length; i++) {
            View picker;
            // Dividers go only between columns: three options give picker, divider, picker,
            // divider, picker, which is five children.
            if (i != 0) {
                pickerContainer.addView(createDivider(getContext()));
            }
            PickerOption opt = pickerOptions[i];
            if (opt.useWheel) {
                WheelView w = new WheelView(getContext());
                picker = w;
                w.setAdapter(new StringItemAdapter(opt.displayedValues));
                w.setOnWheelChangedListener(this);
                w.setThemeColor(dividerColor);
                // The cyclic flag is read only on this wheel path; NumberPicker columns ignore it.
                w.setCyclic(PickerOption.isCyclic(opt));
                // curValue is used as an item index here, while for a NumberPicker it is a value
                // between minValue and maxValue.
                w.setCurrentItem(opt.curValue);
                w.configured = true;
            } else {
                NumberPicker p = new NumberPicker(getContext());
                picker = p;
                picker.setFocusable(true);
                picker.setFocusableInTouchMode(true);
                p.setDisplayedValues(opt.displayedValues);
                p.setLabel(opt.label);
                p.setMaxValue(opt.maxValue);
                p.setMinValue(opt.minValue);
                p.setCurValue(opt.curValue);
                p.setThemeColor(dividerColor);
                p.setOnValueChangedListener(this);
                p.setBackgroundID(0);
            }
            // Zero width with weight 1 gives every column an equal share of the row, whatever its
            // content.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
            picker.setLayoutParams(lp);
            pickerContainer.addView(picker);
            pickers[i] = picker;
        }
    }

    public void close() {
        dismiss();
    }

    /**
     * The adapter for usual {@link WheelView}.
     */
    private class StringItemAdapter implements com.tormenix.app.other.widget.numberpicker.WheelAdapter {
        /**
         * getItem and getItemsCount dereference this array, so a wheel option needs non-null
         * displayedValues.
         */
        String[] items;

        public StringItemAdapter(String[] items) {
            this.items = items;
        }

        @Override
        public String getItem(int index) {
            return items[index];
        }

        @Override
        public int getItemsCount() {
            return items.length;
        }
    }

    /**
     * The options of the each number picker.
     */
    protected static class PickerOption {
        /**
         * Leaves useWheel false, so this option builds a NumberPicker.
         */
        public PickerOption() {

        }

        public PickerOption(String[] displayedValues) {
            this.useWheel = true;
            this.displayedValues = displayedValues;
        }

        /**
         * The Boolean is auto-unboxed on assignment, so passing null throws NullPointerException.
         */
        public PickerOption(String[] displayedValues, Boolean useWheel) {
            this.displayedValues = displayedValues;
            this.useWheel = useWheel;
        }

        static boolean isCyclic(PickerOption o) {
            return o.cyclic;
        }

        /**
         * display values of the picker
         */
        String[] displayedValues;

        /**
         * the label of the picker
         */
        String label = "";

        /**
         * Defaults to true, so wheels loop unless setCyclic(false) is called.
         */
        private boolean cyclic = true;

        public void setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
        }

        /**
         * the max value of the picker
         */
        public int maxValue;

        /**
         * the min value of the picker
         */
        public int minValue;

        /**
         * the current value of the picker
         */
        public int curValue;

        boolean useWheel = false;
    }
}
