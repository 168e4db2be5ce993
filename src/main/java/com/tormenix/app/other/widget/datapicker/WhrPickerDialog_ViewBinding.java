/*
 * Runs the base picker binding first, then finds the required confirmBtn view in the source view,
 * keeps it in confirmView and attaches a debouncing click listener to it.
 */
package com.tormenix.app.other.widget.datapicker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;

public class WhrPickerDialog_ViewBinding extends BaseDataPickerDialog_ViewBinding {
  private View confirmView;

  public WhrPickerDialog_ViewBinding(final WhrPickerDialog target, View source) {
    super(target, source);

    // Utils.findRequiredView throws an IllegalStateException carrying this description when the
    // layout has no confirmBtn.
    confirmView = Utils.findRequiredView(source, R.id.confirmBtn, "method 'onConfirmClick'");
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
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
