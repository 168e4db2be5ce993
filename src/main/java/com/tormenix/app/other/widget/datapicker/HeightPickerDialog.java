/*
 * Shows a height picker that works either in centimetres or in feet plus half-inch steps, with a
 * unit column at the end. Builder.build reads the locale and the stored language settings to
 * decide whether inch is offered. It then lays out either the cm column or the feet and inch
 * columns, starting from static defaults. onPickerChanged converts between the two layouts when
 * the unit changes, and swaps the inch list when feet reaches 2 or 7. onConfirmClick reports the
 * two leading columns to the Listener. The static fields are shared by every instance, so Builder
 * setters and picker changes carry over into the next dialog built.
 */
package com.tormenix.app.other.widget.datapicker;

import android.content.Context;

import butterknife.OnClick;

import com.dravanex.tormenix.R;

import java.util.Locale;

import helper.UnitHelper;

import app.region.LocaleTypes;

import localization.LocaleHelper;

import logging.AppLog;

import conversion.HeightConverter;

import prefs.PrefsHelper;

public class HeightPickerDialog extends BaseDataPickerDialog {

    @OnClick(R.id.confirmBtn)
    public void onConfirmClick() {
        if (listener != null) {
            int u = getPickerValue(0);
            int h = getPickerValue(1);
            // In the imperial layout picker 1 counts half-inch steps, and at 2 ft its list starts
            // at 8 in, so adding inchOffset*2 (16) turns its position back into a feetValues
            // index: 3 becomes 19 (9.5 in). In the cm layout picker 0 holds the cm value, whose
            // range starts at 81, so this branch is skipped and the listener gets the cm value and
            // the unit position.
            if (u == 2) {
                h = (int) (h + inchOffset * 2);
            }
            listener.onHeightSelected(u, h);
        }
        dismiss();
    }

    Listener listener;
    PickerParams heightPicker;
    /**
     * Static, so each build replaces it and whichever dialog handles a change reads it.
     */
    static PickerParams unitPicker;
    //英寸
    static String[] feetValues = {"0", "0.5", "1", "1.5", "2", "2.5", "3", "3.5", "4", "4.5", "5", "5.5", "6", "6.5", "7", "7.5", "8", "8.5", "9", "9.5", "10", "10.5", "11", "11.5"};
    /**
     * Its double, 16, also equals feetValues.length minus inchValues.length, the shift between the
     * 2-ft list and the full list.
     */
    static float inchOffset = 8f;
    // 2 ft starts at 8 in
    static String[] inchValues = {"8", "8.5", "9", "9.5", "10", "10.5", "11", "11.5"};
    // 7 ft ends at 11 in
    static String[] inchRangeValues = {"0", "0.5", "1", "1.5", "2", "2.5", "3", "3.5", "4", "4.5", "5", "5.5", "6", "6.5", "7", "7.5", "8", "8.5", "9", "9.5", "10", "10.5", "11"};
    /**
     * Centimetre value the cm column opens at; it is rewritten when switching from imperial to cm.
     */
    static int defaultHeight = 165;
    /**
     * Holds the feet value itself (2 to 7), used directly as the feet column's current value.
     */
    static int feetIndex = 3;
    /**
     * Index into feetValues; 22 means 11 in.
     */
    static int inchIndex = 22;
    /**
     * "cm" selects the cm layout; any other string selects the imperial layout.
     */
    static String unit = "cm";
    /**
     * Feet and inch column params kept for the imperial layout; this field hides the base class
     * field of the same name.
     */
    PickerParams[] pickers;

    public static class Builder extends BaseDataPickerDialog.Builder<HeightPickerDialog> {
        Listener listener;

        /**
         * Bounds of the cm column.
         */
        int minValue = 81;
        int maxValue = 240;


        @Override
        public HeightPickerDialog build() {
            HeightPickerDialog datePickerDialog = new HeightPickerDialog(context);
            datePickerDialog.color = color;
            datePickerDialog.listener = listener;
            PickerParams heightPicker = new PickerParams();
            heightPicker.max = maxValue;
            heightPicker.current = HeightPickerDialog.defaultHeight;
            heightPicker.min = minValue;
            datePickerDialog.heightPicker = heightPicker;

            Locale locale = LocaleHelper.getLocale(context, context.getResources().getConfiguration());
            String appSysLanguage = PrefsHelper.getInstance().getString("sp_key_system_language", "", true); //get system language default ""
            String country = locale.getCountry();
            String language = locale.getLanguage();
            LocaleTypes.Type t = LocaleTypes.Type.JAPAN_TRAD_TYPE;
            String rzxsLanguage = PrefsHelper.getInstance().getString("sp_key_language", "", true);
            AppLog.log("LauncherPresenterImpl", "地区：" + country + "------语言：$" + language + "-----app语言:$" + rzxsLanguage);
            // Any one of these limits the unit column to cm: Japanese device language, stored
            // system language "ja", a country matching the JAPAN_TRAD_TYPE locale, or stored app
            // language "jp".
            if ("ja".equalsIgnoreCase(language) || "ja".equalsIgnoreCase(appSysLanguage) || t.getLocale().getCountry().equalsIgnoreCase(country) || "jp".equalsIgnoreCase(rzxsLanguage)) {
                unitPicker = new PickerParams(new String[]{"cm"});
            } else {
                //开始使用本地单位
                if (UnitHelper.getHeightUnit().equals("cm")) {
                    unitPicker = new PickerParams(new String[]{"cm"});
                } else {
                    unitPicker = new PickerParams(new String[]{"cm", "inch"});
                }
            }

            // Position 0 is cm and 1 is inch, matching the order of the options above.
            unitPicker.current = unit.equals("cm") ? 0 : 1;
            unitPicker.setLoop(false);
            HeightPickerDialog.unitPicker = unitPicker;
            //英尺
            PickerParams feetPicker_ = new PickerParams();
            feetPicker_.max = 7;
            feetPicker_.current = feetIndex;
            feetPicker_.min = 2;
            feetPicker_.label = "'";
            //英寸
            PickerParams inchPicker = new PickerParams(HeightPickerDialog.feetValues, false);
            // Full half-inch list by default, so max is 23.
            inchPicker.max = HeightPickerDialog.feetValues.length - 1;
            inchPicker.current = inchIndex;
            inchPicker.min = 0;
            inchPicker.label = "\"";

            // The 2-ft list starts at 8 in, so shift the feetValues index down by 16 and clamp to
            // 0..7, e.g. 22 (11 in) becomes 6. The shifted index is used only for this picker.
            if (feetIndex == 2) {
                inchPicker.displayedValues = HeightPickerDialog.inchValues;
                inchPicker.max = inchPicker.displayedValues.length - 1;
                int offset = HeightPickerDialog.feetValues.length - HeightPickerDialog.inchValues.length;
                int in = inchIndex - offset;
                in = in < 0 ? 0 : in;
                in = in > inchPicker.max ? inchPicker.max : in;
                inchPicker.current = in;
            } else if (feetIndex == 7) {
                inchPicker.displayedValues = HeightPickerDialog.inchRangeValues;
                inchPicker.max = HeightPickerDialog.inchRangeValues.length - 1;
                // At 7 ft the list ends at 11 in, so inchIndex 23 (11.5 in) is capped at 22; the
                // static value is rewritten as well, so later steps see the capped index.
                if (inchIndex > inchPicker.max) {
                    HeightPickerDialog.inchIndex = inchPicker.max;
                    inchPicker.current = inchIndex;
                }
            }

            // Kept whatever the unit, so a later switch to imperial can reuse them.
            datePickerDialog.pickers = new PickerParams[]{feetPicker_, inchPicker};
            // The unit column goes last in every layout, which is how onPickerChanged recognises
            // it.
            if (unit.equals("cm")) {
                datePickerDialog.setupPickers(heightPicker, unitPicker);
            } else {
                datePickerDialog.setupPickers(feetPicker_, inchPicker, unitPicker);
            }
            return datePickerDialog;
        }

        public Builder setDefaultImperialHeight(int defaultHeight, int defaultHeightInch) {
            // Writes the static fields directly: the feet value 2 to 7 and a feetValues index
            // (inches times two), e.g. (5, 13) for 5 ft 6.5 in.
            feetIndex = defaultHeight;
            inchIndex = defaultHeightInch;
            return this;
        }

        public Builder setDefaultHeight(int defaultHeight) {
            // Static, so it also applies to later dialogs until changed.
            HeightPickerDialog.defaultHeight = defaultHeight;
            return this;
        }

        public Builder setUnit(String unit) {
            HeightPickerDialog.unit = unit;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }
    }

    public interface Listener {
        /**
         * Receives the first two columns as they stand on confirm; what they hold depends on the
         * layout.
         */
        void onHeightSelected(int unitIndex, int height);
    }

    @Override
    protected void onPickerChanged(int index, int value) {
        //单位选择器
        if (index == super.pickers.length - 1) {
            unitPicker.current = value;

            if (value == 0) { //选择的是公制
                // Halving the half-inch position gives inches, and at 2 ft the 8-in start is
                // added: 2 ft at position 6 gives 3 + 8 = 11 in. The truncated cm result becomes
                // the new static default.
                int u = getPickerValue(0);
                float h = getPickerValue(1) / 2f;
                if (u == 2) {
                    h += inchOffset;
                }
                HeightPickerDialog.defaultHeight = (int) HeightConverter.feetInchToCm(u, h);
                heightPicker.current = HeightPickerDialog.defaultHeight;
                setupPickers(heightPicker, unitPicker);
            } else { //选择的是英制
                // result[0] is feet and result[1] inches for the cm column's current value.
                float[] result = HeightConverter.cmToFeetInch(getPickerValue(0));
                pickers[0].current = (int) result[0];
                HeightPickerDialog.feetIndex = pickers[0].current;
                // At 2 ft the position is relative to inchValues: 9.5 in gives 19, minus 16 is 3,
                // while inchIndex keeps the full-list index 19.
                if (pickers[0].current == 2) {
                    int offset = HeightPickerDialog.feetValues.length - HeightPickerDialog.inchValues.length;
                    pickers[1].current = (int) (HeightConverter.roundToHalf(result[1]) * 2) - offset;
                    pickers[1].displayedValues = HeightPickerDialog.inchValues;
                    pickers[1].max = pickers[1].displayedValues.length - 1;
                    HeightPickerDialog.inchIndex = pickers[1].current + offset;
                } else {
                    // Otherwise the position is the half-rounded inches doubled, e.g. 6.5 in gives
                    // 13.
                    pickers[1].current = (int) (HeightConverter.roundToHalf(result[1]) * 2);
                    HeightPickerDialog.inchIndex = pickers[1].current;
                }
                setupPickers(new PickerParams[]{pickers[0], pickers[1], unitPicker});
            }
        } else if (index == 0 && unitPicker.current == 1) {
            //英尺
            if (value == 2) {
                // Entering 2 ft shifts a full-list position down by 16 and floors it at 0, so 5 ft
                // 3 in (6) becomes 0, the 8-in entry. No upper clamp is needed because 23 - 16 = 7
                // still fits.
                pickers[0].current = value;
                HeightPickerDialog.feetIndex = pickers[0].current;
                int offset = HeightPickerDialog.feetValues.length - HeightPickerDialog.inchValues.length;
                int i = getPickerValue(1) - offset;
                i = i < 0 ? 0 : i;
                pickers[1].current = i;
                pickers[1].displayedValues = HeightPickerDialog.inchValues;
                pickers[1].max = pickers[1].displayedValues.length - 1;
                setupPickers(pickers[0], pickers[1], unitPicker);
            } else if (value == 7) {
                // Switch to the 0 to 11 in list. Only a value coming from the 2-ft list is shifted;
                // any value is capped at the last entry.
                pickers[0].current = value;
                HeightPickerDialog.feetIndex = pickers[0].current;
                int inch = getPickerValue(1);
                // Comparing references with the static arrays tells which list the inch column is
                // showing.
                if (pickers[1].displayedValues == HeightPickerDialog.inchValues) {
                    inch += (HeightPickerDialog.feetValues.length - HeightPickerDialog.inchValues.length);
                }
                // e.g. 2 ft 11.5 in is position 7; the shift makes it 23, which is capped at 22
                // (11 in).
                inch = (inch >= HeightPickerDialog.inchRangeValues.length) ? (HeightPickerDialog.inchRangeValues.length - 1) : inch;
                pickers[1].current = inch;
                pickers[1].displayedValues = HeightPickerDialog.inchRangeValues;
                pickers[1].max = pickers[1].displayedValues.length - 1;
                setupPickers(pickers[0], pickers[1], unitPicker);
            }
            else if (pickers[1].displayedValues != feetValues) {
                // For 3 to 6 ft the full list is restored only when another list is showing. A
                // position from inchRangeValues carries over unchanged because both lists start at
                // 0 in. A position from the 2-ft list is shifted up, so 3 (9.5 in) becomes 19.
                pickers[0].current = value;
                HeightPickerDialog.feetIndex = pickers[0].current;
                int index2 = getPickerValue(1);
                if (pickers[1].displayedValues == HeightPickerDialog.inchValues) {
                    index2 += (feetValues.length - inchValues.length);
                }
                pickers[1].current = index2;
                pickers[1].displayedValues = HeightPickerDialog.feetValues;
                pickers[1].max = pickers[1].displayedValues.length - 1;
                setupPickers(pickers[0], pickers[1], unitPicker);
            }
        }
    }

    public HeightPickerDialog(Context context) {
        super(context);
    }
}
