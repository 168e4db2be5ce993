/*
 * Binds RegisterWeightActivity's ruler and confirm button by resource id, throwing when either is
 * missing, and routes debounced taps on the button to clickConfirm; unbind clears both fields
 * again.
 */
package com.torravel.foreign.user.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravanex.tormenix.R;

public class RegisterWeightActivity$$ViewBinder<T extends RegisterWeightActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.rulerView = finder.castView((View) finder.findRequiredView(source, R.id.rulerView, "field 'rulerView'"), R.id.rulerView, "field 'rulerView'");
    View view;
    // One lookup serves both the sureBtn field and its click handler.
    view = (View) finder.findRequiredView(source, R.id.sureBtn, "field 'sureBtn' and method 'clickConfirm'");
    target.sureBtn = finder.castView(view, R.id.sureBtn, "field 'sureBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rulerView = null;
    target.sureBtn = null;
  }
}
