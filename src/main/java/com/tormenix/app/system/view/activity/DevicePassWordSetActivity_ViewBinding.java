/*
 * Binds DevicePassWordSetActivity's lockPwdView field to the LockPwdView with that id in the
 * source view, and nulls it in unbind.
 */
package com.tormenix.app.system.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;
import com.tormenix.app.other.widget.lookpwdview.LockPwdView;

public class DevicePassWordSetActivity_ViewBinding implements Unbinder {
  private DevicePassWordSetActivity target;

  public DevicePassWordSetActivity_ViewBinding(DevicePassWordSetActivity target, View source) {
    this.target = target;

    target.lockPwdView = Utils.findRequiredViewAsType(source, R.id.lockPwdView, "field 'lockPwdView'", LockPwdView.class);
  }

  @Override
  public void unbind() {
    DevicePassWordSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a repeated unbind finds target null and throws.
    this.target = null;

    target.lockPwdView = null;
  }
}
