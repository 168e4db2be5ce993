/*
 * Binds a GenderPickerDialog by running the base binding for the shared views and the cancel
 * button, then looking up the confirm button and giving it a debounced click listener.
 */
package com.tormenix.app.other.widget.datapicker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;

public class GenderPickerDialog_ViewBinding extends BaseDataPickerDialog_ViewBinding {
  private View confirmBtn;

  public GenderPickerDialog_ViewBinding(GenderPickerDialog target, View source) {
    super(target, source);

    // The lookup throws if the layout lacks confirmBtn.
    confirmBtn = Utils.findRequiredView(source, R.id.confirmBtn, "method 'onConfirmClick'");
    confirmBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        throw null;
      }
    });
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
