/*
 * Binds ChangePwdActivity's two password fields and its confirm button from source onto the
 * activity, and sends debounced confirm clicks to onClickForgetPwdConfirm(); unbind() undoes the
 * binding, and only once.
 */
package com.tormenix.app.user.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
    private ChangePwdActivity target;

    private View forgetPwdConfirmBtnView;

    public ChangePwdActivity_ViewBinding(ChangePwdActivity target, View source) {
        this.target = target;

        target.newPwdEt = Utils.findRequiredViewAsType(source, R.id.newPwdEt, "field 'newPwdEt'", EditText.class);
        target.sureNewPwdEt = Utils.findRequiredViewAsType(source, R.id.sureNewPwdEt, "field 'sureNewPwdEt'", EditText.class);
        View view;
        // findRequiredView throws an exception naming this field and method if the id is missing
        // from source, and castView throws the same way if the view is not a Button.
        view = Utils.findRequiredView(source, R.id.forgetPwdConfirmBtn, "field 'forgetPwdConfirmBtn' and method 'onClickForgetPwdConfirm'");
        target.forgetPwdConfirmBtn = Utils.castView(view, R.id.forgetPwdConfirmBtn, "field 'forgetPwdConfirmBtn'", Button.class);
        forgetPwdConfirmBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickForgetPwdConfirm();
            }
        });
    }

    @Override
    public void unbind() {
        ChangePwdActivity target = this.target;
        // Reading and nulling this.target first makes a second unbind() throw instead of touching
        // the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newPwdEt = null;
        target.sureNewPwdEt = null;
        target.forgetPwdConfirmBtn = null;

        forgetPwdConfirmBtnView.setOnClickListener(null);
        forgetPwdConfirmBtnView = null;
    }
}
