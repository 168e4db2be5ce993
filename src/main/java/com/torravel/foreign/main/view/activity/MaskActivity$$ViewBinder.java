/*
 * Generated view binder for MaskActivity: bind finds the required R.id.rootView and stores it as a
 * ViewGroup, and unbind sets the field back to null.
 */
package com.torravel.foreign.main.view.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dravanex.tormenix.R;

public class MaskActivity$$ViewBinder<T extends MaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.<ViewGroup>castView(view, R.id.rootView, "field 'rootView'");
  }

  @Override public void unbind(T target) {
    target.rootView = null;
  }
}
