/*
 * Connects the confirm button in a WhrPickerDialog's layout to its onConfirmClick, after the base
 * picker binder has bound the shared views. unbind only delegates because this binder keeps no
 * fields of its own.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravanex.tormenix.R;

public class WhrPickerDialog$$ViewBinder<T extends com.torravel.foreign.other.widget.datapicker.WhrPickerDialog> extends BaseDataPickerDialog$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // The view is looked up as required, so binding fails if the layout has no confirmBtn.
    view = finder.findRequiredView(source, R.id.confirmBtn, "method 'onConfirmClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onConfirmClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
  }
}
