/*
 * Binds the six views of UpgradeActivity's update dialog to its fields and routes taps on the
 * cancel and confirm buttons to onCancelClick and onConfirmClick. Every lookup is required, so a
 * layout missing any of these ids fails at bind time with the quoted field description. unbind
 * clears all six fields again.
 */
package com.torravel.foreign.system.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravanex.tormenix.R;

public class UpgradeActivity$$ViewBinder<T extends com.torravel.foreign.system.view.activity.UpgradeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contentTv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.contentTv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.progressTv, "field 'progressTv'");
    target.progressTv = finder.castView(view, R.id.progressTv, "field 'progressTv'");
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'onCancelClick'");
    target.cancelBtn = finder.castView(view, R.id.cancelBtn, "field 'cancelBtn'");
    // Debounced, so a quick second tap on cancel is dropped until the first has been handled,
    // which keeps a forced-update restart from being started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = finder.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onConfirmClick'");
    target.confirmBtn = finder.castView(view, R.id.confirmBtn, "field 'confirmBtn'");
    // Same debouncing for confirm, so one burst of taps opens the store once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    view = finder.findRequiredView(source, R.id.buttonBar, "field 'buttonBar'");
    target.buttonBar = finder.castView(view, R.id.buttonBar, "field 'buttonBar'");
    view = finder.findRequiredView(source, R.id.captionProgressBar, "field 'captionProgressBar'");
    target.captionProgressBar = finder.castView(view, R.id.captionProgressBar, "field 'captionProgressBar'");
  }

  @Override
  public void unbind(T target) {
    target.contentTv = null;
    target.progressTv = null;
    target.cancelBtn = null;
    target.confirmBtn = null;
    target.buttonBar = null;
    target.captionProgressBar = null;
  }
}
