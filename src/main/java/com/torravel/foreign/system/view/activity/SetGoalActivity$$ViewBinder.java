/*
 * Binds the five views that SetGoalActivity marks with @Bind onto its fields and wires the confirm
 * button to onClickSure. unbind clears the same fields so the activity no longer holds the views.
 * bind must run after the layout is inflated, because every lookup is required.
 */
package com.torravel.foreign.system.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravanex.tormenix.R;

public class SetGoalActivity$$ViewBinder<T extends com.torravel.foreign.system.view.activity.SetGoalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description text if the layout has no sureBtn, so renaming
    // the id or the field means changing the layout too.
    view = finder.findRequiredView(source, R.id.sureBtn, "field 'sureBtn' and method 'onClickSure'");
    target.sureBtn = finder.castView(view, R.id.sureBtn, "field 'sureBtn'");
    // The debouncing listener drops further taps until the current click has been handled, so a
    // quick double tap saves the goal once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSure();
      }
    });
    view = finder.findRequiredView(source, R.id.reportBarView, "field 'reportBarView'");
    target.reportBarView = finder.castView(view, R.id.reportBarView, "field 'reportBarView'");
    view = finder.findRequiredView(source, R.id.rulerView, "field 'rulerView'");
    target.rulerView = finder.castView(view, R.id.rulerView, "field 'rulerView'");
    view = finder.findRequiredView(source, R.id.bodyfatDescTv, "field 'bodyfatDescTv'");
    target.bodyfatDescTv = finder.castView(view, R.id.bodyfatDescTv, "field 'bodyfatDescTv'");
    view = finder.findRequiredView(source, R.id.bodyfatRulerView, "field 'bodyfatRulerView'");
    target.bodyfatRulerView = finder.castView(view, R.id.bodyfatRulerView, "field 'bodyfatRulerView'");
  }

  @Override
  public void unbind(T target) {
    target.sureBtn = null;
    target.reportBarView = null;
    target.rulerView = null;
    target.bodyfatDescTv = null;
    target.bodyfatRulerView = null;
  }
}
