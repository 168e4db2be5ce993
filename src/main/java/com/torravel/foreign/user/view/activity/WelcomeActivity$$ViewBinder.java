/*
 * Binds WelcomeActivity's register and login buttons by id into its fields, with listeners that
 * forward taps to onClickRegister and onClickLogin; unbind clears both fields.
 */
package com.torravel.foreign.user.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravanex.tormenix.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // Each listener is set on the view just cast into the field, so the field and the handler
      // refer to the same button.
      view = finder.findRequiredView(source, R.id.registerBtn, "field 'registerBtn' and method 'onClickRegister'");
      target.registerBtn = finder.castView(view, R.id.registerBtn, "field 'registerBtn'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickRegister();
        }
      });
      view = finder.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onClickLogin'");
      target.loginBtn = finder.castView(view, R.id.loginBtn, "field 'loginBtn'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickLogin();
        }
      });
    }

    /**
     * Nulls the two fields set in bind.
     */
    @Override public void unbind(T target) {
      target.registerBtn = null;
      target.loginBtn = null;
    }
  }
