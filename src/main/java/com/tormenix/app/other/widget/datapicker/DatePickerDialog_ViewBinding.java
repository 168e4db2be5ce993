/*
 * Extends the base binding: the base constructor binds the shared views and cancel, then the
 * confirm button is looked up and routed to onConfirmClick; unbind clears confirm before the base
 * clears the rest.
 */
package com.tormenix.app.other.widget.datapicker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;

public class DatePickerDialog_ViewBinding extends BaseDataPickerDialog_ViewBinding {
  private DatePickerDialog target;

  private View confirmBtn;

  public DatePickerDialog_ViewBinding(DatePickerDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'onConfirmClick'");
    confirmBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    // This class's own target check makes a repeated unbind throw before the base runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    confirmBtn.setOnClickListener(null);
    confirmBtn = null;

    super.unbind();
  }
}
