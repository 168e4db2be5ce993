/*
 * Binds the welcome screen's register button, login button and gdprTv text under a root view to
 * the activity, and sends a tap on each to its own handler. The constructor wires all three.
 * unbind nulls the activity's fields, detaches the listeners through the View fields kept here,
 * and throws IllegalStateException on a second call.
 */
package com.tormenix.app.user.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View viewRegisterBtn;

  private View viewLoginBtn;

  private View viewGdprTv;

  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the description string, if the layout
    // has no view with this id; castView then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.registerBtn, "field 'registerBtn' and method 'onClickRegister'");
    target.registerBtn = Utils.castView(view, R.id.registerBtn, "field 'registerBtn'", Button.class);
    viewRegisterBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onClickLogin'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", Button.class);
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.gdprTv, "field 'gdprTv' and method 'onClickGdpr'");
    target.gdprTv = Utils.castView(view, R.id.gdprTv, "field 'gdprTv'", TextView.class);
    viewGdprTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGdpr();
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // target is nulled just below on the first call, so a repeated unbind is stopped by this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerBtn = null;
    target.loginBtn = null;
    target.gdprTv = null;

    // The stored views are used because the activity's fields were just cleared. Removing each
    // listener releases its captured reference to the activity.
    viewRegisterBtn.setOnClickListener(null);
    viewRegisterBtn = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewGdprTv.setOnClickListener(null);
    viewGdprTv = null;
  }
}
