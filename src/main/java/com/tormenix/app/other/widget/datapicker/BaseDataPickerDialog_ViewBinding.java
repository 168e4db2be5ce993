/*
 * Connects a BaseDataPickerDialog to its inflated layout: the constructor fills the dialog's four
 * view fields by id and routes cancel taps to onCancelClick, and unbind undoes both, once.
 */
package com.tormenix.app.other.widget.datapicker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;

public class BaseDataPickerDialog_ViewBinding implements Unbinder {
  private BaseDataPickerDialog target;

  private View cancelBtn;

  public BaseDataPickerDialog_ViewBinding(BaseDataPickerDialog target, View source) {
    this.target = target;

    // Each lookup throws if the view is absent or of another type, so the layout must provide all
    // four ids.
    target.pickerContainer = Utils.findRequiredViewAsType(source, R.id.pickerContainer, "field 'pickerContainer'", LinearLayout.class);
    target.birthdayBtn = Utils.findRequiredViewAsType(source, R.id.confirmBtn, "field 'birthdayBtn'", Button.class);
    target.dialogContainer = Utils.findRequiredViewAsType(source, R.id.dialogContainer, "field 'dialogContainer'", LinearLayout.class);
    target.buttonBar = Utils.findRequiredViewAsType(source, R.id.buttonBar, "field 'buttonBar'", ViewGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onCancelClick'");
    cancelBtn = view;
    // The debounced listener ignores further clicks until its reset is posted back to the main
    // thread, so a quick double tap calls onCancelClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    BaseDataPickerDialog target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerContainer = null;
    target.birthdayBtn = null;
    target.dialogContainer = null;
    target.buttonBar = null;

    cancelBtn.setOnClickListener(null);
    cancelBtn = null;
  }
}
