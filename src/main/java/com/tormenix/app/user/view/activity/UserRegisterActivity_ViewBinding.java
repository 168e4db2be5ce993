/*
 * Binds the registration screen's views under a root view to the activity's fields. It sends taps
 * on the next button, the login text, the agreementYolandaTv text and the feedBack text to the
 * activity's handlers. The constructor performs all lookups and listener wiring. unbind clears the
 * fields, detaches the four listeners through View references kept here, and throws if called
 * again.
 */
package com.tormenix.app.user.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;
import com.tormenix.app.other.widget.edittext.EditTextWithClear;

public class UserRegisterActivity_ViewBinding implements Unbinder {
  private UserRegisterActivity target;

  /**
   * Kept separately so unbind can reach the four clickable views after the activity's fields are
   * nulled.
   */
  private View viewNextBtn;

  private View viewLoginTv;

  private View viewAgreementYolandaTv;

  private View viewFeedBack;

  public UserRegisterActivity_ViewBinding(final UserRegisterActivity target, View source) {
    this.target = target;

    View view;
    // The three text inputs are bound by type only and get no listener. A missing id, or a view
    // that is not an EditTextWithClear, makes Utils throw IllegalStateException naming the field.
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.emailEt, "field 'emailEt'", EditTextWithClear.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.passwordEt, "field 'passwordEt'", EditTextWithClear.class);
    target.surePwdEt = Utils.findRequiredViewAsType(source, R.id.surePwdEt, "field 'surePwdEt'", EditTextWithClear.class);
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onClickNext'");
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", Button.class);
    viewNextBtn = view;
    // Debounced so a rapid double tap runs onClickNext only once before the main thread re-enables
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginTv, "field 'loginTv' and method 'onClickLogin'");
    target.loginTv = Utils.castView(view, R.id.loginTv, "field 'loginTv'", TextView.class);
    viewLoginTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.agreementYolandaTv, "field 'agreementYolandaTv' and method 'onClickYolanda'");
    target.agreementYolandaTv = Utils.castView(view, R.id.agreementYolandaTv, "field 'agreementYolandaTv'", TextView.class);
    viewAgreementYolandaTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickYolanda();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedBack, "field 'feedBack' and method 'onClickFeedBackTv'");
    target.feedBack = Utils.castView(view, R.id.feedBack, "field 'feedBack'", TextView.class);
    viewFeedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFeedBackTv();
      }
    });
  }

  @Override
  public void unbind() {
    UserRegisterActivity target = this.target;
    // Nulling target before anything else is cleared makes a repeated unbind throw rather than run
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailEt = null;
    target.passwordEt = null;
    target.surePwdEt = null;
    target.nextBtn = null;
    target.loginTv = null;
    target.agreementYolandaTv = null;
    target.feedBack = null;

    // Removing the listeners drops the anonymous instances, each of which captured the activity.
    viewNextBtn.setOnClickListener(null);
    viewNextBtn = null;
    viewLoginTv.setOnClickListener(null);
    viewLoginTv = null;
    viewAgreementYolandaTv.setOnClickListener(null);
    viewAgreementYolandaTv = null;
    viewFeedBack.setOnClickListener(null);
    viewFeedBack = null;
  }
}
