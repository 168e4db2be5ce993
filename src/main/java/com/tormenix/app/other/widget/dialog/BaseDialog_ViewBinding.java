package com.tormenix.app.other.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;

public class BaseDialog_ViewBinding implements Unbinder {
  private BaseDialog target;

  public BaseDialog_ViewBinding(BaseDialog target, View source) {
    this.target = target;

    // Throws if dialog_btn_bar is missing or is not a LinearLayout.
    target.dialogBtnBar = Utils.findRequiredViewAsType(source, R.id.dialog_btn_bar, "field 'dialogBtnBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseDialog target = this.target;
    // Clearing target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogBtnBar = null;
  }
}
