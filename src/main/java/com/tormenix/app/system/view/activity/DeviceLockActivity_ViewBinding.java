/*
 * Binds DeviceLockActivity's lockpwdView field to the LockPwdView with that id in the source view.
 * unbind nulls it, and calling unbind again throws IllegalStateException.
 */
package com.tormenix.app.system.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;
import com.tormenix.app.other.widget.lookpwdview.LockPwdView;

public class DeviceLockActivity_ViewBinding implements Unbinder {
  private DeviceLockActivity target;

  public DeviceLockActivity_ViewBinding(DeviceLockActivity target, View source) {
    this.target = target;

    target.lockpwdView = Utils.findRequiredViewAsType(source, R.id.lockPwdView, "field 'lockpwdView'", LockPwdView.class);
  }

  @Override
  public void unbind() {
    DeviceLockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail.
    this.target = null;

    target.lockpwdView = null;
  }
}
