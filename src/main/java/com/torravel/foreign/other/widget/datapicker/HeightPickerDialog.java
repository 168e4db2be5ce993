/*
 * Lets the user pick a height either in centimetres or as feet and inches, with a last column that
 * switches between the two. Most of the state is static, so builder setters and unit switches
 * write values that every dialog and builder shares, and the next dialog opens on them.
 * buildDialog creates the cm, feet and inch columns and uses the saved or system language to
 * decide whether inches are offered. onValueChanged converts the current reading and swaps layouts
 * when the unit column moves, and confirm passes the first two column values to
 * HeightSelectListener.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.content.Context;

import butterknife.OnClick;

import com.torravel.foreign.domain.util.common.LocaleUtil;
import com.torravel.foreign.domain.util.prefs.SpHelper;
import com.torravel.foreign.domain.util.unit.UnitConverter;
import com.dravanex.tormenix.R;

public class HeightPickerDialog extends heightDataPickerDialog {

    /**
     * Kept so the cm layout can be restored when switching back from feet and inches.
     */
    com.torravel.foreign.other.widget.datapicker.HeightColumn cmColumn;
    /**
     * Holds the feet and inch columns, in that order, which the imperial layout reuses.
     */
    com.torravel.foreign.other.widget.datapicker.HeightColumn[] columns;
    /**
     * Static, so onValueChanged in any dialog updates the unit column of the most recently built
     * one.
     */
    static com.torravel.foreign.other.widget.datapicker.HeightColumn unitColumn;
    HeightSelectListener listener;

    /**
     * Height in cm and in feet and inches used when a dialog is built. Unit switches also
     * overwrite these values.
     */
    static int initialHeight = 165;
    static int feet = 3;
    static int inches = 11;
    /**
     * Any value other than "cm" opens the imperial layout when inches are offered.
     */
    static String unit = "cm";

    public HeightPickerDialog(Context context) {
        super(context);
    }

    @OnClick(R.id.confirmBtn)
    public void onConfirmClick() {
        if (listener != null) {
            // In the cm layout, index 1 is the unit column, so secondValue is then the unit index
            // 0.
            int firstValue = getValue(0);
            int secondValue = getValue(1);
            listener.onHeightSelected(firstValue, secondValue);
        }
        dismiss();
    }

    public interface HeightSelectListener {
        /**
         * 高度选择回调
         *
         * @param firstValue  单位为cm时 表示高度 单位为inch时 表示英尺
         * @param secondValue 单位为cm时 无用 单位为inch时 表示英寸
         */
        void onHeightSelected(int firstValue, int secondValue);
    }

    @Override
    protected void onValueChanged(int index, int selectedVal) {
        // The unit column is last in both layouts: index 1 for cm and index 2 for feet and inches.
        if (index == currentColumns.length - 1) {
            unitColumn.value = selectedVal;
            // Index 0 means cm. Values are read from the layout still showing, before setColumns
            // replaces it, so getValue(0) and getValue(1) are feet and inches here.
            if (selectedVal == 0) {
                // The cast drops any fraction of a centimetre.
                int cm = (int) UnitConverter.feetInchesToCm(getValue(0), getValue(1));
                initialHeight = cm;

                HeightPickerDialog.this.cmColumn.value = initialHeight;
                setColumns(new com.torravel.foreign.other.widget.datapicker.HeightColumn[]{cmColumn, unitColumn});
            } else {
                // Coming from the cm layout, getValue(0) is the height in cm, and the result holds
                // feet first and then inches.
                int[] feetInches = UnitConverter.cmToFeetInches(getValue(0));
                // The converted values go to both the static defaults and the reused columns, so
                // the next build starts from them too.
                feet = columns[0].value = feetInches[0];
                inches = columns[1].value = feetInches[1];
                setColumns(columns[0], columns[1], unitColumn);
            }
        }
    }


    public static class HeightPickerBuilder extends com.torravel.foreign.other.widget.datapicker.BaseHeightPickerBuilder {
        HeightSelectListener listener;

        /**
         * The cm column spans 30 to 240.
         */
        int maxHeight = 240;
        int minHeight = 30;

        @Override
        public heightDataPickerDialog build() {
            return buildDialog();
        }

        /**
         * Writes the static field, so the height carries over to later builders and dialogs.
         */
        public HeightPickerBuilder setHeight(int height) {
            HeightPickerDialog.initialHeight = height;
            return this;
        }

        public HeightPickerBuilder setFeetInches(int feet, int inches) {
            HeightPickerDialog.feet = feet;
            HeightPickerDialog.inches = inches;
            return this;
        }

        /**
         * unit must be non-null unless only cm is offered, because buildDialog calls unit.equals
         * after the cmOnly check.
         */
        public HeightPickerBuilder setUnit(String unit) {
            HeightPickerDialog.unit = unit;
            return this;
        }

        public HeightPickerBuilder setListener(HeightSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public HeightPickerDialog buildDialog() {
            HeightPickerDialog dialog = new HeightPickerDialog(context);
            dialog.title = title;
            dialog.listener = listener;

            com.torravel.foreign.other.widget.datapicker.HeightColumn cmCol = new HeightColumn();
            cmCol.maxValue = maxHeight;
            cmCol.value = initialHeight;
            cmCol.minValue = minHeight;
            dialog.cmColumn = cmCol;

            com.torravel.foreign.other.widget.datapicker.HeightColumn unitCol;
            boolean cmOnly = false;
            // An in-app language flagged in SpHelper takes priority over the system locale. "jp"
            // there, or "ja" from the locale, leaves cm as the only unit.
            if (SpHelper.getInstance().getBoolean("is_setting_language", false, true)) {
                String spLanguage = SpHelper.getInstance().getString("sp_key_language", "", true);
                if ("jp".equals(spLanguage)) {
                    unitCol = new HeightColumn(new String[]{"cm"});
                    cmOnly = true;
                } else {
                    unitCol = new HeightColumn(new String[]{"cm", "inch"});
                }
            } else {
                String sysLang = LocaleUtil.getLocale(context).getLanguage();
                if ("ja".equals(sysLang)) {
                    unitCol = new HeightColumn(new String[]{"cm"});
                    cmOnly = true;
                } else {
                    unitCol = new HeightColumn(new String[]{"cm", "inch"});
                }
            }
            // Any unit string other than "cm" selects index 1, unless only cm is offered.
            unitCol.value = (cmOnly || unit.equals("cm")) ? 0 : 1;
            // Turns off wrap-around on the unit wheel.
            unitCol.setCyclic(false);
            HeightPickerDialog.unitColumn = unitCol;

            // Feet run from 1 to 7 and inches from 0 to 12, with a foot or inch mark shown after
            // each number.
            com.torravel.foreign.other.widget.datapicker.HeightColumn feetCol = new HeightColumn();
            feetCol.maxValue = 7;
            feetCol.value = feet;
            feetCol.minValue = 1;
            feetCol.suffix = "'";

            com.torravel.foreign.other.widget.datapicker.HeightColumn inchCol = new com.torravel.foreign.other.widget.datapicker.HeightColumn();
            inchCol.maxValue = 12;
            inchCol.value = inches;
            inchCol.minValue = 0;
            inchCol.suffix = "\"";
            // The imperial columns are kept even when the cm layout is shown, so onValueChanged
            // can switch to them.
            dialog.columns = new HeightColumn[]{feetCol, inchCol};

            // Uses the same test as the unit column's starting index, so the layout shown matches
            // the selected unit.
            if (cmOnly || unit.equals("cm")) {
                dialog.setColumns(new com.torravel.foreign.other.widget.datapicker.HeightColumn[]{cmCol, unitCol});
            } else {
                dialog.setColumns(new com.torravel.foreign.other.widget.datapicker.HeightColumn[]{feetCol, inchCol, unitCol});
            }
            return dialog;
        }

    }
}
