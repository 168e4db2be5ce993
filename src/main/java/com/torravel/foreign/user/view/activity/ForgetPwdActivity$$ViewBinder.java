/*
 * Wires ForgetPwdActivity's layout views into its fields and sends clicks on three of them to its
 * handler methods. bind looks up each view by id through the Finder and casts it to the field's
 * type. For getCodeBtn, forgetPwdConfirmBtn and no_code_click it also attaches a debouncing
 * listener that calls onClickGetCode, onClickForgetPwdConfirm and onClickNoCode. unbind clears the
 * six field references. bind must run before the activity reads any of these fields.
 */
package com.torravel.foreign.user.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravanex.tormenix.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, so each setOnClickListener below acts on the view
    // found just before it.
    View view;
    // The description string names the field, and it is reported if the required view is missing
    // or cannot be cast.
    view = finder.findRequiredView(source, R.id.emailAddressEt, "field 'emailAddressEt'");
    target.emailAddressEt = finder.castView(view, R.id.emailAddressEt, "field 'emailAddressEt'");
    view = finder.findRequiredView(source, R.id.authCodeEt, "field 'authCodeEt'");
    target.authCodeEt = finder.castView(view, R.id.authCodeEt, "field 'authCodeEt'");
    view = finder.findRequiredView(source, R.id.getCodeBtn, "field 'getCodeBtn' and method 'onClickGetCode'");
    target.getCodeBtn = finder.castView(view, R.id.getCodeBtn, "field 'getCodeBtn'");
    // A debouncing listener ignores a click that comes right after an earlier one, so a quick
    // double tap on get code sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGetCode();
      }
    });
    view = finder.findRequiredView(source, R.id.forgetPwdConfirmBtn, "field 'forgetPwdConfirmBtn' and method 'onClickForgetPwdConfirm'");
    target.forgetPwdConfirmBtn = finder.castView(view, R.id.forgetPwdConfirmBtn, "field 'forgetPwdConfirmBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForgetPwdConfirm();
      }
    });
    view = finder.findRequiredView(source, R.id.verificationCodeStatusIv, "field 'verificationCodeStatusIv'");
    target.verificationCodeStatusIv = finder.castView(view, R.id.verificationCodeStatusIv, "field 'verificationCodeStatusIv'");
    view = finder.findRequiredView(source, R.id.no_code_click, "field 'noCodeClick' and method 'onClickNoCode'");
    target.noCodeClick = finder.castView(view, R.id.no_code_click, "field 'noCodeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNoCode();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay set on the views themselves.
    target.emailAddressEt = null;
    target.authCodeEt = null;
    target.getCodeBtn = null;
    target.forgetPwdConfirmBtn = null;
    target.verificationCodeStatusIv = null;
    target.noCodeClick = null;
  }
}
