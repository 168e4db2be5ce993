/*
 * Connects LoginActivity to its layout. The constructor finds the background container, the email
 * and password fields, a check icon and six clickable views inside source, and assigns them to the
 * activity's fields. It gives each clickable view a debounced listener that calls one matching
 * activity handler. Each clickable view is also kept in a field of this binding, because unbind()
 * first drops the binding's activity reference and nulls every activity field, then uses these
 * kept views to detach the listeners. The binding is single use: a second unbind() throws.
 */
package com.tormenix.app.user.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;
import com.tormenix.app.other.widget.edittext.EditTextWithClear;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * There are six raw-view fields, one per clickable view; each stays set from the constructor
     * until unbind() clears its listener and nulls it.
     */
    private View forgetPwdTvView;
    private View loginBtnView;
    private View useRegisterBtnView;
    private View feedBackView;
    private View remindPsdLayView;
    private View useRegisterTvView;

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // Typed only as ViewGroup, so any container class in the layout passes the type check.
        target.backgroundRly = Utils.findRequiredViewAsType(source, R.id.backgroundRly, "field 'backgroundRly'", ViewGroup.class);
        target.loginEmailAddressEt = Utils.findRequiredViewAsType(source, R.id.loginEmailAddressEt, "field 'loginEmailAddressEt'", EditTextWithClear.class);
        target.loginPasswordEt = Utils.findRequiredViewAsType(source, R.id.loginPasswordEt, "field 'loginPasswordEt'", EditTextWithClear.class);
        View view;
        view = Utils.findRequiredView(source, R.id.forgetPwdTv, "field 'forgetPwdTv' and method 'onClickForgetPwdTv'");
        target.forgetPwdTv = Utils.castView(view, R.id.forgetPwdTv, "field 'forgetPwdTv'", TextView.class);
        forgetPwdTvView = view;
        // If the id is missing or the view is not a TextView, the lookup throws an
        // IllegalStateException quoting this description.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickForgetPwdTv();
            }
        });
        view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onClickLoginBtn'");
        target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", Button.class);
        loginBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLoginBtn();
            }
        });
        // Cast to TextView, so the view with this id may be a TextView or any subclass of it,
        // Button included.
        view = Utils.findRequiredView(source, R.id.useRegisterBtn, "field 'useRegisterBtn' and method 'onClickRegisterBtn'");
        target.useRegisterBtn = Utils.castView(view, R.id.useRegisterBtn, "field 'useRegisterBtn'", TextView.class);
        useRegisterBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRegisterBtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.feedBack, "field 'feedBack' and method 'onClickFeedBackTv'");
        target.feedBack = Utils.castView(view, R.id.feedBack, "field 'feedBack'", TextView.class);
        feedBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFeedBackTv();
            }
        });
        // The whole LinearLayout is the click target here, while remindCheckIv, bound next, gets
        // no listener of its own.
        view = Utils.findRequiredView(source, R.id.remindPsdLay, "field 'remindPsdLay' and method 'onClickRemindPsdLay'");
        target.remindPsdLay = Utils.castView(view, R.id.remindPsdLay, "field 'remindPsdLay'", LinearLayout.class);
        remindPsdLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRemindPsdLay();
            }
        });
        target.remindCheckIv = Utils.findRequiredViewAsType(source, R.id.remindCheckIv, "field 'remindCheckIv'", ImageView.class);
        // useRegisterTv calls onClickRegisterTv, a different handler from the one wired to
        // useRegisterBtn above.
        view = Utils.findRequiredView(source, R.id.useRegisterTv, "field 'useRegisterTv' and method 'onClickRegisterTv'");
        target.useRegisterTv = Utils.castView(view, R.id.useRegisterTv, "field 'useRegisterTv'", TextView.class);
        useRegisterTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRegisterTv();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is taken so this.target can be nulled at once, which makes any later
        // unbind() hit the IllegalStateException.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backgroundRly = null;
        target.loginEmailAddressEt = null;
        target.loginPasswordEt = null;
        target.forgetPwdTv = null;
        target.loginBtn = null;
        target.useRegisterBtn = null;
        target.feedBack = null;
        target.remindPsdLay = null;
        target.remindCheckIv = null;
        target.useRegisterTv = null;

        // Every listener captured the activity through the constructor parameter, so clearing the
        // listeners is what stops the views from holding it after unbind().
        forgetPwdTvView.setOnClickListener(null);
        forgetPwdTvView = null;
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
        useRegisterBtnView.setOnClickListener(null);
        useRegisterBtnView = null;
        feedBackView.setOnClickListener(null);
        feedBackView = null;
        remindPsdLayView.setOnClickListener(null);
        remindPsdLayView = null;
        useRegisterTvView.setOnClickListener(null);
        useRegisterTvView = null;
    }
}
