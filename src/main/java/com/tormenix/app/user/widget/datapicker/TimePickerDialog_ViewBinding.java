/*
 * Binds TimePickerDialog's confirm button directly as an Unbinder, with no base binding, and sends
 * debounced clicks to target.confirm().
 */
package com.tormenix.app.user.widget.datapicker;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;

public class TimePickerDialog_ViewBinding implements Unbinder {
    private TimePickerDialog target;

    private View confirmButton;

    public TimePickerDialog_ViewBinding(final TimePickerDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'onConfirmClick'");
        confirmButton = view;
        // The debouncing listener drops a click that follows another too quickly, so one tap
        // confirms once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirm();
            }
        });
    }

    @Override
    public void unbind() {
        // Only one unbind is allowed; removing the listener leaves the button with no path back to
        // the dialog.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        confirmButton.setOnClickListener(null);
        confirmButton = null;
    }
}
