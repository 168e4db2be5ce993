/*
 * Binds FromUserRegisterActivity's four EditTextWithClear fields and its register button from
 * source, and sends debounced register clicks to onClickRegister(); unbind() nulls them and
 * detaches the listener, once only.
 */
package com.tormenix.app.user.view.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;
import com.tormenix.app.other.widget.edittext.EditTextWithClear;

public class FromUserRegisterActivity_ViewBinding implements Unbinder {
    private FromUserRegisterActivity target;

    private View registerBtnView;

    public FromUserRegisterActivity_ViewBinding(FromUserRegisterActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not an
        // EditTextWithClear, so source must already hold the inflated layout.
        target.emailAddressEt = Utils.findRequiredViewAsType(source, R.id.emailAddressEt, "field 'emailAddressEt'", EditTextWithClear.class);
        target.registerPwdEt = Utils.findRequiredViewAsType(source, R.id.registerPwdEt, "field 'registerPwdEt'", EditTextWithClear.class);
        target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.confirmPassword, "field 'confirmPassword'", EditTextWithClear.class);
        target.registerUsernameEt = Utils.findRequiredViewAsType(source, R.id.registerUsernameEt, "field 'registerUsernameEt'", EditTextWithClear.class);
        View view;
        view = Utils.findRequiredView(source, R.id.registerBtn, "field 'registerBtn' and method 'onClickRegister'");
        target.registerBtn = Utils.castView(view, R.id.registerBtn, "field 'registerBtn'", Button.class);
        // The raw view is kept separately because unbind() clears target.registerBtn and
        // this.target before it detaches the listener.
        registerBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRegister();
            }
        });
    }

    @Override
    public void unbind() {
        FromUserRegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields read as null, so any of its code that runs after
        // unbind() must not use them.
        target.emailAddressEt = null;
        target.registerPwdEt = null;
        target.confirmPassword = null;
        target.registerUsernameEt = null;
        target.registerBtn = null;

        registerBtnView.setOnClickListener(null);
        registerBtnView = null;
    }
}
