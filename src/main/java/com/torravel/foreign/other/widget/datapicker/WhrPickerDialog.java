/*
 * Picker dialog for a value split into two parts. On confirm, column 0 is reported as the integer
 * part and column 1 as the fractional part, and the dialog then dismisses whether or not a
 * listener is set.
 */
package com.torravel.foreign.other.widget.datapicker;

import butterknife.OnClick;

import com.dravanex.tormenix.R;

public class WhrPickerDialog extends BaseDataPickerDialog {

    public interface OnWhrSelectedListener{
        void onWhrSelected(int integerPart, int fractionalpart);
    }

    OnWhrSelectedListener listener;

    @OnClick(R.id.confirmBtn)
    public void onConfirmClick() {
        if(listener != null){
            listener.onWhrSelected(getSelectedValue(0),getSelectedValue(1));
        }
        dismiss();
    }

    protected WhrPickerDialog() {
        super(null);
    }


}
