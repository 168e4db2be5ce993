/*
 * Butter Knife binding for HeightPickerDialog. On top of the base bindings, it finds confirmBtn
 * and sends its clicks through a DebouncingOnClickListener to onConfirmClick. unbind clears the
 * target and the listener before the base unbind runs.
 */
package com.tormenix.app.other.widget.datapicker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;

public class HeightPickerDialog_ViewBinding extends BaseDataPickerDialog_ViewBinding {
  private HeightPickerDialog target;

  private View confirmView;

  public HeightPickerDialog_ViewBinding(HeightPickerDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with this description when the layout has no confirmBtn.
    view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'onConfirmClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    confirmView.setOnClickListener(null);
    confirmView = null;

    super.unbind();
  }
}
