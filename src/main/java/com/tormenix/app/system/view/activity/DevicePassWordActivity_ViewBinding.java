/*
 * Binds DevicePassWordActivity's switchBtn field to the XSwitchButton found by id in the source
 * view, throwing if the view is missing or of another type. unbind nulls the field and can run
 * only once.
 */
package com.tormenix.app.system.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;
import com.tormenix.app.other.widget.switchbutton.XSwitchButton;

public class DevicePassWordActivity_ViewBinding implements Unbinder {
  private DevicePassWordActivity target;

  public DevicePassWordActivity_ViewBinding(DevicePassWordActivity target, View source) {
    this.target = target;

    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchBtn'", XSwitchButton.class);
  }

  @Override
  public void unbind() {
    DevicePassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchBtn = null;
  }
}
