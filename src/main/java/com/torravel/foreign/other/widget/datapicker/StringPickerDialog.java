/*
 * A one-column picker that, on confirm, gives StringSelectListener the selected value of column 0
 * as an index and then closes the dialog.
 */
package com.torravel.foreign.other.widget.datapicker;

import butterknife.OnClick;

import com.dravanex.tormenix.R;

public class StringPickerDialog extends BaseDataPickerDialog {
    StringSelectListener listener;

    @OnClick(R.id.confirmBtn)
    public void onConfirmClick() {
        if (listener != null) {
            listener.onSelected(getValue(0));
        }
        dismiss();
    }

    /**
     * Passes a null context to the base dialog.
     */
    protected StringPickerDialog() {
        super(null);
    }

    public interface StringSelectListener {
        void onSelected(int index);
    }
}
