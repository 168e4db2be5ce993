/*
 * Butter Knife binding that finds confirmBtn for StringPickerDialog on top of the base bindings.
 * Butter Knife's required-view lookup throws when that button is missing.
 */
package com.tormenix.app.other.widget.datapicker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;

public class StringPickerDialog_ViewBinding extends BaseDataPickerDialog_ViewBinding {
  private View confirmView;

  public StringPickerDialog_ViewBinding(final StringPickerDialog target, View source) {
    super(target, source);

    View view;
    // The description string names the bound method in the lookup's error message.
    view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'onConfirmClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        throw null;
      }
    });
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
