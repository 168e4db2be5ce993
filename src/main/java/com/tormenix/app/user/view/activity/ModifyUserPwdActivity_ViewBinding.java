/*
 * Connects the password-change screen's three clearable text fields and its update button to the
 * fields of a ModifyUserPwdActivity, and sends button clicks to its onConfirmClick. The
 * constructor needs a source view that already contains every id used here. unbind undoes both the
 * field assignments and the click listener, and it can succeed only once.
 */
package com.tormenix.app.user.view.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;
import com.tormenix.app.other.widget.edittext.EditTextWithClear;

public class ModifyUserPwdActivity_ViewBinding implements Unbinder {
    private ModifyUserPwdActivity target;

    private View upDatePwdBtnView;

    public ModifyUserPwdActivity_ViewBinding(final ModifyUserPwdActivity target, View source) {
        this.target = target;

        View view;
        target.oldPwdEd = Utils.findRequiredViewAsType(source, R.id.oldPwd, "field 'oldPwdEd'", EditTextWithClear.class);
        target.newPwdEd = Utils.findRequiredViewAsType(source, R.id.newPwd, "field 'newPwdEd'", EditTextWithClear.class);
        target.confirmNewPwd = Utils.findRequiredViewAsType(source, R.id.confirmNewPwd, "field 'confirmNewPwd'", EditTextWithClear.class);
        // The button is also kept in upDatePwdBtnView, apart from the target, so unbind can still
        // remove its listener after the target's field has been nulled.
        view = Utils.findRequiredView(source, R.id.upDatePwdBtn, "field 'upDatePwdBtn' and method 'onConfirmClick'");
        target.upDatePwdBtn = Utils.castView(view, R.id.upDatePwdBtn, "field 'upDatePwdBtn'", Button.class);
        upDatePwdBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick();
            }
        });
    }

    @Override
    public void unbind() {
        ModifyUserPwdActivity target = this.target;
        // A second call ends here, because the first call set this.target to null before clearing
        // anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.oldPwdEd = null;
        target.newPwdEd = null;
        target.confirmNewPwd = null;
        target.upDatePwdBtn = null;

        upDatePwdBtnView.setOnClickListener(null);
        upDatePwdBtnView = null;
    }
}
