/*
 * Connects the login screen's seven views to NewLoginActivity through ButterKnife and routes four
 * of them to click handlers: forgotten password, login, register and feedback. The background
 * group and the two text inputs are bound as fields only, with no listener. unbind nulls every
 * field that bind set, in the same order.
 */
package com.torravel.foreign.user.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dravanex.tormenix.R;

public class NewLoginActivity$$ViewBinder<T extends com.torravel.foreign.user.view.activity.NewLoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so a missing id fails binding with the quoted field
        // description instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.backgroundRly, "field 'backgroundRly'");
        target.backgroundRly = finder.castView(view, R.id.backgroundRly, "field 'backgroundRly'");
        view = finder.findRequiredView(source, R.id.loginEmailAddressEt, "field 'loginEmailAddressEt'");
        target.loginEmailAddressEt = finder.castView(view, R.id.loginEmailAddressEt, "field 'loginEmailAddressEt'");
        view = finder.findRequiredView(source, R.id.loginPasswordEt, "field 'loginPasswordEt'");
        target.loginPasswordEt = finder.castView(view, R.id.loginPasswordEt, "field 'loginPasswordEt'");
        // For views with a handler, the same found view is both cast into the field and given the
        // listener, so the field and the clickable view are one object.
        view = finder.findRequiredView(source, R.id.forgetPwdTv, "field 'forgetPwdTv' and method 'onClickForgetPwdTv'");
        target.forgetPwdTv = finder.castView(view, R.id.forgetPwdTv, "field 'forgetPwdTv'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
            android.view.View v
            ) {
                target.onClickForgetPwdTv();
            }
        });
        view = finder.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onClickLoginBtn'");
        target.loginBtn = finder.castView(view, R.id.loginBtn, "field 'loginBtn'");
        // Debouncing keeps a rapid double tap on the login button from calling onClickLoginBtn,
        // and so the presenter's login, twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
            android.view.View v
            ) {
                target.onClickLoginBtn();
            }
        });
        view = finder.findRequiredView(source, R.id.useRegisterBtn, "field 'useRegisterBtn' and method 'onClickRegisterBtn'");
        target.useRegisterBtn = finder.castView(view, R.id.useRegisterBtn, "field 'useRegisterBtn'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
            android.view.View v
            ) {
                target.onClickRegisterBtn();
            }
        });
        view = finder.findRequiredView(source, R.id.feedBack, "field 'feedBack' and method 'onClickFeedBackTv'");
        target.feedBack = finder.castView(view, R.id.feedBack, "field 'feedBack'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
            android.view.View v
            ) {
                target.onClickFeedBackTv();
            }
        });
    }

    /**
     * Clearing the fields drops the activity's view references once it is finished with its
     * layout.
     */
    @Override public void unbind(T target) {
        target.backgroundRly = null;
        target.loginEmailAddressEt = null;
        target.loginPasswordEt = null;
        target.forgetPwdTv = null;
        target.loginBtn = null;
        target.useRegisterBtn = null;
        target.feedBack = null;
    }
}
