/*
 * Binds five FromUserRegisterActivity views by id, casting each to its field's type, and sends
 * registerBtn clicks through a debouncing listener to onClickRegister. A lookup fails with the
 * given description when a view is missing. unbind sets all five fields back to null; the listener
 * stays on the button.
 */
package com.torravel.foreign.user.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravanex.tormenix.R;

public class FromUserRegisterActivity$$ViewBinder<T extends FromUserRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.emailAddressEt, "field 'emailAddressEt'");
    target.emailAddressEt = finder.castView(view, R.id.emailAddressEt, "field 'emailAddressEt'");
    view = finder.findRequiredView(source, R.id.registerPwdEt, "field 'registerPwdEt'");
    target.registerPwdEt = finder.castView(view, R.id.registerPwdEt, "field 'registerPwdEt'");
    view = finder.findRequiredView(source, R.id.confirmPassword, "field 'confirmPassword'");
    target.confirmPassword = finder.castView(view, R.id.confirmPassword, "field 'confirmPassword'");
    view = finder.findRequiredView(source, R.id.registerUsernameEt, "field 'registerUsernameEt'");
    target.registerUsernameEt = finder.castView(view, R.id.registerUsernameEt, "field 'registerUsernameEt'");
    // The description names both the field and the method, because this one view supplies both.
    view = finder.findRequiredView(source, R.id.registerBtn, "field 'registerBtn' and method 'onClickRegister'");
    target.registerBtn = finder.castView(view, R.id.registerBtn, "field 'registerBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRegister();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.emailAddressEt = null;
    target.registerPwdEt = null;
    target.confirmPassword = null;
    target.registerUsernameEt = null;
    target.registerBtn = null;
  }
}
