/*
 * Hooks the confirm button of a GenderPickerDialog layout to onConfirmClick, on top of the base
 * binding. The debouncing listener drops repeat taps that come in quick succession.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravanex.tormenix.R;

public class GenderPickerDialog$$ViewBinder<T extends GenderPickerDialog> extends BaseDataPickerDialog$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws when confirmBtn is missing from the source, and the text names
        // the bound method in that error.
        view = finder.findRequiredView(source, R.id.confirmBtn, "method 'onConfirmClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onConfirmClick();
            }
        });
    }

    /**
     * Nothing beyond the base binding needs undoing, since no field of target was assigned here.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

    }
}
