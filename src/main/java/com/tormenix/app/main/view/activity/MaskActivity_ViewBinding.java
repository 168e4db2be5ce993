/*
 * Butter Knife binder that stores the required root ViewGroup on the activity at construction and
 * sets that field back to null on unbind.
 */
package com.tormenix.app.main.view.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;

public class MaskActivity_ViewBinding implements Unbinder {
  private MaskActivity target;

  public MaskActivity_ViewBinding(MaskActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MaskActivity target = this.target;
    // Guards against repeated unbind; target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
  }
}
