/*
 * Binds the two password fields and the confirm button of ChangePwdActivity by view id and sends
 * clicks to onClickForgetPwdConfirm through a debouncing listener. unbind nulls all three fields.
 * A missing view makes findRequiredView throw with the given description.
 */
package com.torravel.foreign.user.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravanex.tormenix.R;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.newPwdEt, "field 'newPwdEt'");
    target.newPwdEt = finder.castView(view, R.id.newPwdEt, "field 'newPwdEt'");
    view = (View) finder.findRequiredView(source, R.id.sureNewPwdEt, "field 'sureNewPwdEt'");
    target.sureNewPwdEt = finder.castView(view, R.id.sureNewPwdEt, "field 'sureNewPwdEt'");
    view = (View) finder.findRequiredView(source, R.id.forgetPwdConfirmBtn, "field 'forgetPwdConfirmBtn' and method 'onClickForgetPwdConfirm'");
    target.forgetPwdConfirmBtn = finder.castView(view, R.id.forgetPwdConfirmBtn, "field 'forgetPwdConfirmBtn'");
    // Quick repeat taps are dropped, so one tap gives at most one reset call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickForgetPwdConfirm();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls the bound views so the activity holds no view references after unbinding.
    target.newPwdEt = null;
    target.sureNewPwdEt = null;
    target.forgetPwdConfirmBtn = null;
  }
}
