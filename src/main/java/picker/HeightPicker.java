/*
 * Shows a height dialog in either centimetres (a cm wheel and a unit wheel) or feet and inches (a
 * 2 to 7 feet wheel, a half-inch wheel and the unit wheel), and reports the pick to a listener on
 * confirm. The Builder uses the locale and the stored language and unit settings to decide whether
 * the inch unit is offered, then builds both layouts and shows the one matching unitName. When the
 * unit wheel changes, onValueChanged converts the current height through HeightConverter and
 * rebuilds the wheels. When the feet wheel changes, it swaps the inch labels among three arrays
 * whose indexes differ by an offset of 16. Most choices live in static fields, shared by every
 * instance and kept between builds.
 */
package picker;

import android.content.Context;
import android.view.View;

import com.tormenix.app.R;

import java.util.Locale;

import conversion.HeightConverter;
import languages.LanguageTypes;
import logging.AppLog;
import settings.UnitSettings;
import prefs.SpStore;
import utils.LocaleUtils;

public class HeightPicker extends WheelPicker {
    /**
     * Static, so the unit wheel built by the most recent Builder is the one every instance's
     * onValueChanged reads and updates.
     */
    static WheelPicker.Column unitColumn = null;
    /**
     * Inch labels for 3 to 6 feet: 24 half-inch steps from 0 to 11.5, so the wheel index is inches
     * times 2, e.g. index 22 is 11.
     */
    static String[] fractionValues = {"0", "0.5", "1", "1.5", "2", "2.5", "3", "3.5", "4", "4.5", "5", "5.5", "6", "6.5", "7", "7.5", "8", "8.5", "9", "9.5", "10", "10.5", "11", "11.5"};
    /**
     * Inches hidden below partialValues at 2 feet; onValueChanged adds it when converting to cm,
     * and confirm adds twice it (16 half steps) back to the index.
     */
    static float extraSpan = 8.0f;
    /**
     * Labels for 2 feet, starting at 8 inches. With 8 entries, index i here matches index i + 16
     * (24 - 8) in fractionValues, e.g. 0 here and 16 there are both 8.
     */
    static String[] partialValues = {"8", "8.5", "9", "9.5", "10", "10.5", "11", "11.5"};
    /**
     * Labels for 7 feet: 23 entries ending at 11. They share indexes 0 to 22 with fractionValues,
     * so switching between the two needs no shift.
     */
    static String[] fullValues = {"0", "0.5", "1", "1.5", "2", "2.5", "3", "3.5", "4", "4.5", "5", "5.5", "6", "6.5", "7", "7.5", "8", "8.5", "9", "9.5", "10", "10.5", "11"};
    /**
     * These static fields are written by Builder setters and by onValueChanged, so they carry over
     * into later builds: cm height, feet, inch index and unit name.
     */
    static int defaultHeight = 165;
    static int selectedType = 3;
    /**
     * The imperial feet and inch columns, kept so a switch back from centimetres can restore them.
     */
    WheelPicker.Column[] columns;
    /**
     * Default inch index 22 with selectedType 3 shows 3 feet 11 inches.
     */
    static int selectedValue = 22;
    static String unitName = "cm";
    WheelPicker.Column primaryColumn;
    OnHeightSelectedListener listener;

    public interface OnHeightSelectedListener {
        void onHeightSelected(int firstValue, int secondValue);
    }

    public static class Builder extends WheelPicker.Builder<HeightPicker> {
        OnHeightSelectedListener listener;
        int maxCm = 240;
        int minCm = 81;

        public Builder setDefaultHeight(int heightCm) {
            HeightPicker.defaultHeight = heightCm;
            return this;
        }

        public Builder setUnitName(String unitName) {
            HeightPicker.unitName = unitName;
            return this;
        }

        /**
         * type is the feet value (2 to 7) and value is an index into fractionValues; build shifts
         * the index when type is 2.
         */
        public Builder setSelected(int type, int value) {
            HeightPicker.selectedType = type;
            HeightPicker.selectedValue = value;
            return this;
        }

        @Override
        public HeightPicker build() {
            HeightPicker picker = new HeightPicker(this.context);
            picker.dividerColor = this.themeColor;
            picker.listener = this.listener;
            WheelPicker.Column primaryColumn = new WheelPicker.Column();
            primaryColumn.maxValue = this.maxCm;
            primaryColumn.selectedIndex = HeightPicker.defaultHeight;
            primaryColumn.minValue = this.minCm;
            picker.primaryColumn = primaryColumn;
            WheelPicker.Column unitSelector;
            // The locale, the stored system language and the stored app language decide whether
            // the inch unit is offered.
            Locale locale = LocaleUtils.getLocale(this.context, this.context.getResources().getConfiguration());
            String systemLanguage = SpStore.getInstance().getString("sp_key_system_language", "", true);
            String country = locale.getCountry();
            String language = locale.getLanguage();
            LanguageTypes.LanguageType languageType = LanguageTypes.LanguageType.JAPAN_TRAD_TYPE;
            String appLanage = SpStore.getInstance().getString("sp_key_language", "", true);
            StringBuilder sb = new StringBuilder();
            sb.append("地区：");
            sb.append(country);
            sb.append("------");
            sb.append("语言：");
            sb.append("$");
            sb.append(language);
            sb.append("-----");
            sb.append("app语言:");
            sb.append("$");
            sb.append(appLanage);
            // Debug log of the country, the language and the stored app language.
            AppLog.d("LauncherPresenterImpl", sb.toString());
            // Japanese settings always get centimetres
            if ("ja".equalsIgnoreCase(language) || "ja".equalsIgnoreCase(systemLanguage) || languageType.locale.getCountry().equalsIgnoreCase(country) || "jp".equalsIgnoreCase(appLanage)) {
                unitSelector = new WheelPicker.Column(new String[]{"cm"});
            } else if (UnitSettings.getHeightUnit().equals("cm")) {
                unitSelector = new WheelPicker.Column(new String[]{"cm"});
            } else {
                unitSelector = new WheelPicker.Column(new String[]{"cm", "inch"});
            }
            // Unit wheel index 0 is cm and index 1 is inch; any unitName other than cm selects
            // inch.
            if (HeightPicker.unitName.equals("cm")) {
                unitSelector.selectedIndex = 0;
            } else {
                unitSelector.selectedIndex = 1;
            }
            unitSelector.setLoop(false);
            // Kept statically so onValueChanged can tell which unit is active.
            HeightPicker.unitColumn = unitSelector;
            WheelPicker.Column firstColumn = new WheelPicker.Column();
            // Feet run from 2 to 7, so the imperial range goes from 2 feet 8 inches to 7 feet 11
            // inches.
            firstColumn.maxValue = 7;
            firstColumn.selectedIndex = HeightPicker.selectedType;
            firstColumn.minValue = 2;
            firstColumn.unit = "'";
            WheelPicker.Column secondColumn = new WheelPicker.Column(HeightPicker.fractionValues, (Boolean) false);
            secondColumn.maxValue = HeightPicker.fractionValues.length - 1;
            secondColumn.selectedIndex = HeightPicker.selectedValue;
            secondColumn.minValue = 0;
            secondColumn.unit = "\"";
            // At 2 feet the inch wheel shows partialValues, so the fractionValues index, and the
            // static selectedValue with it, moves down by 16 and is clamped to 0..7, e.g. the
            // default 22 (11) becomes 6, still 11.
            if (HeightPicker.selectedType == 2) {
                secondColumn.values = HeightPicker.partialValues;
                secondColumn.maxValue = secondColumn.values.length - 1;
                int offset = HeightPicker.fractionValues.length - HeightPicker.partialValues.length;
                HeightPicker.selectedValue -= offset;
                if (HeightPicker.selectedValue < 0) {
                    HeightPicker.selectedValue = 0;
                }
                if (HeightPicker.selectedValue > secondColumn.maxValue) {
                    HeightPicker.selectedValue = secondColumn.maxValue;
                }
                secondColumn.selectedIndex = HeightPicker.selectedValue;
            } else if (HeightPicker.selectedType == 7) {
                secondColumn.values = HeightPicker.fullValues;
                secondColumn.maxValue = secondColumn.values.length - 1;
                if (HeightPicker.selectedValue > secondColumn.maxValue) {
                    HeightPicker.selectedValue = secondColumn.maxValue;
                    secondColumn.selectedIndex = secondColumn.maxValue;
                }
            }
            WheelPicker.Column[] imperialColumns = {firstColumn, secondColumn};
            picker.columns = imperialColumns;
            // Shows either cm plus unit, or feet, inches plus unit; the unit wheel comes last in
            // both, which onValueChanged relies on.
            if (HeightPicker.unitName.equals("cm")) {
                picker.setColumns(primaryColumn, unitSelector);
            } else {
                picker.setColumns(firstColumn, secondColumn, unitSelector);
            }
            return picker;
        }

        public Builder setListener(OnHeightSelectedListener listener) {
            this.listener = listener;
            return this;
        }
    }

    public HeightPicker(Context context) {
        super(context);
    }

    private void onCancelClick(View view) {
        cancel();
    }

    private void onConfirmClick(View view) {
        confirm();
    }

    @Override
    public void bindViews() {
        super.bindViews();
        findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                HeightPicker.this.onCancelClick(view);
            }
        });
        findViewById(R.id.confirmBtn).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                HeightPicker.this.onConfirmClick(view);
            }
        });
    }

    @Override
    protected void onValueChanged(int index, int value) {
        // The last wheel is the unit wheel in both layouts.
        if (index == this.pickers.length - 1) {
            unitColumn.selectedIndex = value;
            // Switching to cm: getValue(1) / 2 is integer division, so a half inch is dropped
            // (index 23 gives 11). At 2 feet, 8 is added because partial index 0 means 8 inches,
            // e.g. 2 feet at index 3 gives 1 + 8 = 9 inches.
            if (value == 0) {
                int unit = getValue(0);
                float intHeight = (float) (getValue(1) / 2);
                if (unit == 2) {
                    intHeight += extraSpan;
                }
                defaultHeight = (int) HeightConverter.convertToCm(unit, intHeight);
                this.primaryColumn.selectedIndex = defaultHeight;
                setColumns(this.primaryColumn, unitColumn);
                return;
            }
            // Switching to inch: getValue(0) is the cm value, split into feet and inches. The inch
            // part becomes a half-step index, which moves down by 16 at 2 feet to fit
            // partialValues, e.g. a half-step value of 9.5 gives 19, then 3.
            float[] arrayHeight = HeightConverter.splitHeight(getValue(0));
            this.columns[0].selectedIndex = (int) arrayHeight[0];
            selectedType = (int) arrayHeight[0];
            if (selectedType == 2) {
                this.columns[1].selectedIndex = (int) (HeightConverter.toHalfSteps(arrayHeight[1]) * 2.0f);
                this.columns[1].selectedIndex -= fractionValues.length - partialValues.length;
                selectedValue = this.columns[1].selectedIndex;
            } else {
                this.columns[1].selectedIndex = (int) (HeightConverter.toHalfSteps(arrayHeight[1]) * 2.0f);
                selectedValue = this.columns[1].selectedIndex;
            }
            setColumns(this.columns[0], this.columns[1], unitColumn);
        } else if (index == 0 && unitColumn.selectedIndex == 1) {
            // Into 2 feet: the index moves down by 16 and is clamped at 0, so inches under 8
            // become 8, e.g. index 20 (10) becomes 4 (10), and index 5 (2.5) becomes 0 (8).
            if (value == 2) {
                this.columns[0].selectedIndex = value;
                selectedType = value;
                int valueTwo = getValue(1) - (fractionValues.length - partialValues.length);
                if (valueTwo < 0) {
                    valueTwo = 0;
                }
                this.columns[1].selectedIndex = valueTwo;
                this.columns[1].values = partialValues;
                this.columns[1].maxValue = this.columns[1].values.length - 1;
                setColumns(this.columns[0], this.columns[1], unitColumn);
            } else if (value == 7) {
                this.columns[0].selectedIndex = value;
                selectedType = value;
                int valueTwo = getValue(1);
                if (this.columns[1].values == partialValues) {
                    valueTwo += fractionValues.length - partialValues.length;
                    if (valueTwo >= fullValues.length) {
                        valueTwo = fullValues.length - 1;
                    }
                }
                this.columns[1].selectedIndex = valueTwo;
                this.columns[1].values = fullValues;
                this.columns[1].maxValue = this.columns[1].values.length - 1;
                setColumns(this.columns[0], this.columns[1], unitColumn);
            } else if (this.columns[1].values != fractionValues) {
                this.columns[0].selectedIndex = value;
                selectedType = value;
                int valueTwo = getValue(1);
                if (this.columns[1].values == partialValues) {
                    valueTwo += fractionValues.length - partialValues.length;
                }
                this.columns[1].selectedIndex = valueTwo;
                this.columns[1].values = fractionValues;
                this.columns[1].maxValue = this.columns[1].values.length - 1;
                setColumns(this.columns[0], this.columns[1], unitColumn);
            }
        }
    }

    public void confirm() {
        if (this.listener != null) {
            int value0 = getValue(0);
            int value1 = getValue(1);
            // At 2 feet the inch index counts from 8 inches, so 16 half steps are added back, e.g.
            // index 3 (9.5) is reported as 19, on the same scale as the other feet. In the cm
            // layout the pair is the cm value and the unit wheel value.
            if (value0 == 2) {
                value1 = (int) (((float) value1) + (extraSpan * 2.0f));
            }
            this.listener.onHeightSelected(value0, value1);
        }
        dismiss();
    }
}
