/*
 * Binds ForgetPwdActivity's email and code fields, status icon and three clickable views from
 * source, and wires each click to its own handler on the activity. The raw clickable views are
 * also kept in this binding, so unbind() can still detach their listeners after nulling the
 * activity's fields. unbind() works once; a second call throws.
 */
package com.tormenix.app.user.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;
import com.tormenix.app.user.widget.CodeButton;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
    private ForgetPwdActivity target;

    /**
     * There is one field per clickable view, each holding the same object as the matching activity
     * field until unbind().
     */
    private View getCodeBtnView;
    private View forgetPwdConfirmBtnView;
    private View noCodeClickView;

    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
        this.target = target;

        target.emailAddressEt = Utils.findRequiredViewAsType(source, R.id.emailAddressEt, "field 'emailAddressEt'", EditText.class);
        target.authCodeEt = Utils.findRequiredViewAsType(source, R.id.authCodeEt, "field 'authCodeEt'", EditText.class);
        View view;
        // The same local view is reused for each clickable view, so it must be stored in its own
        // field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.getCodeBtn, "field 'getCodeBtn' and method 'onClickGetCode'");
        target.getCodeBtn = Utils.castView(view, R.id.getCodeBtn, "field 'getCodeBtn'", CodeButton.class);
        getCodeBtnView = view;
        // ButterKnife's debouncing listener ignores further clicks, on this or any other debounced
        // view, until a re-enable runnable it posts to the main thread has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGetCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.forgetPwdConfirmBtn, "field 'forgetPwdConfirmBtn' and method 'onClickForgetPwdConfirm'");
        target.forgetPwdConfirmBtn = Utils.castView(view, R.id.forgetPwdConfirmBtn, "field 'forgetPwdConfirmBtn'", Button.class);
        forgetPwdConfirmBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickForgetPwdConfirm();
            }
        });
        // The status icon has no click handler, so one call looks it up and checks its type, and
        // it needs no raw-view field.
        target.verificationCodeStatusIv = Utils.findRequiredViewAsType(source, R.id.verificationCodeStatusIv, "field 'verificationCodeStatusIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.no_code_click, "field 'noCodeClick' and method 'onClickNoCode'");
        target.noCodeClick = Utils.castView(view, R.id.no_code_click, "field 'noCodeClick'", TextView.class);
        noCodeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNoCode();
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emailAddressEt = null;
        target.authCodeEt = null;
        target.getCodeBtn = null;
        target.forgetPwdConfirmBtn = null;
        target.verificationCodeStatusIv = null;
        target.noCodeClick = null;

        // Clearing each listener releases the activity captured by the anonymous listeners and
        // stops clicks from calling handlers whose views are now null.
        getCodeBtnView.setOnClickListener(null);
        getCodeBtnView = null;
        forgetPwdConfirmBtnView.setOnClickListener(null);
        forgetPwdConfirmBtnView = null;
        noCodeClickView.setOnClickListener(null);
        noCodeClickView = null;
    }
}
