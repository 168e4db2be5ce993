/*
 * Picker dialog for one whole-number weight. Confirming reads column 0's selected value, passes it
 * to the listener if one is set, and then dismisses.
 */
package com.torravel.foreign.other.widget.datapicker;

import butterknife.OnClick;

import com.dravanex.tormenix.R;

public class WeightPickerDialog extends BaseDataPickerDialog {

    public interface OnWeightSelectedListener {
        void onWeightSelected(int weight);
    }

    OnWeightSelectedListener listener;

    @OnClick(R.id.confirmBtn)
    public void onConfirmClick() {
        if (listener != null) {
            int weight = getSelectedValue(0);
            listener.onWeightSelected(weight);
        }
        dismiss();
    }

    protected WeightPickerDialog() {
        super(null);
    }
}
