/*
 * A one-column picker that gives the selected value of column 0 to GenderSelectListener on confirm
 * and then closes. Column changes need no extra handling.
 */
package com.torravel.foreign.other.widget.datapicker;

import butterknife.OnClick;

import com.dravanex.tormenix.R;

public class GenderPickerDialog extends BaseDataPickerDialog {
    GenderSelectListener listener;

    @OnClick(R.id.confirmBtn)
    public void onConfirmClick() {
        if (listener != null) {
            listener.onSelected(getValue(0));
        }
        dismiss();
    }

    @Override
    protected void onColumnChanged(int index, int selectedVal) {

    }

    /**
     * Passes null as the context to the base dialog.
     */
    protected GenderPickerDialog() {
        super(null);
    }

    public interface GenderSelectListener {
        void onSelected(int gender);
    }
}
