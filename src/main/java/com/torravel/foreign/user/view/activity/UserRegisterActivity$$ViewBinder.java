/*
 * Wires UserRegisterActivity's views: bind finds each view by resource id in the source, casts it
 * into the matching field of the target, and gives the four clickable views a listener that calls
 * the target's handler. unbind clears the same seven fields. The description strings only name the
 * field or method in the exception thrown when a required view is missing.
 */
package com.torravel.foreign.user.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravanex.tormenix.R;

public class UserRegisterActivity$$ViewBinder<T extends UserRegisterActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The one local view is reused for every lookup, and each listener is set on it right after
     * the cast, before it moves on to the next id.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.emailEt, "field 'emailEt'");
      target.emailEt = finder.castView(view, R.id.emailEt, "field 'emailEt'");
      view = finder.findRequiredView(source, R.id.passwordEt, "field 'passwordEt'");
      target.passwordEt = finder.castView(view, R.id.passwordEt, "field 'passwordEt'");
      view = finder.findRequiredView(source, R.id.surePwdEt, "field 'surePwdEt'");
      target.surePwdEt = finder.castView(view, R.id.surePwdEt, "field 'surePwdEt'");
      view = finder.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onClickNext'");
      target.nextBtn = finder.castView(view, R.id.nextBtn, "field 'nextBtn'");
      // DebouncingOnClickListener drops rapid repeat taps before doClick forwards them. The
      // activity adds its own one-second guard on top of this.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickNext();
        }
      });
      view = finder.findRequiredView(source, R.id.loginTv, "field 'loginTv' and method 'onClickLogin'");
      target.loginTv = finder.castView(view, R.id.loginTv, "field 'loginTv'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickLogin();
        }
      });
      view = finder.findRequiredView(source, R.id.agreementYolandaTv,
              "field 'agreementYolandaTv' and method 'onClickYolanda'");
      target.agreementYolandaTv = finder.castView(view, R.id.agreementYolandaTv, "field 'agreementYolandaTv'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickYolanda();
        }
      });
      view = finder.findRequiredView(source, R.id.feedBack, "field 'feedBack' and method 'onClickFeedBackTv'");
      target.feedBack = finder.castView(view, R.id.feedBack, "field 'feedBack'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickFeedBackTv();
        }
      });
    }

    /**
     * This must clear every field that bind assigns, or that view stays reachable from the
     * activity after unbind.
     */
    @Override public void unbind(T target) {
      target.emailEt = null;
      target.passwordEt = null;
      target.surePwdEt = null;
      target.nextBtn = null;
      target.loginTv = null;
      target.agreementYolandaTv = null;
      target.feedBack = null;
    }
  }
