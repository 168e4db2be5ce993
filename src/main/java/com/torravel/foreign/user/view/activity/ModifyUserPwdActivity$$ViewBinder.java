/*
 * Binds the password-change screen's four views into ModifyUserPwdActivity through ButterKnife and
 * routes taps on the update button to its onConfirmClick handler. bind must run after the layout
 * is in place, and unbind clears the same four fields so the activity keeps no view references
 * afterward.
 */
package com.torravel.foreign.user.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dravanex.tormenix.R;

public class ModifyUserPwdActivity$$ViewBinder<T extends com.torravel.foreign.user.view.activity.ModifyUserPwdActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent from the layout,
        // so each of these ids must exist in the screen's layout.
        view = finder.findRequiredView(source, R.id.oldPwd, "field 'oldPwdEd'");
        target.oldPwdEd = finder.castView(view, R.id.oldPwd, "field 'oldPwdEd'");
        view = finder.findRequiredView(source, R.id.newPwd, "field 'newPwdEd'");
        target.newPwdEd = finder.castView(view, R.id.newPwd, "field 'newPwdEd'");
        view = finder.findRequiredView(source, R.id.confirmNewPwd, "field 'confirmNewPwd'");
        target.confirmNewPwd = finder.castView(view, R.id.confirmNewPwd, "field 'confirmNewPwd'");
        view = finder.findRequiredView(source, R.id.upDatePwdBtn, "field 'upDatePwdBtn' and method 'onConfirmClick'");
        target.upDatePwdBtn = finder.castView(view, R.id.upDatePwdBtn, "field 'upDatePwdBtn'");
        // The debouncing listener lets a quick double tap reach onConfirmClick only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
            android.view.View v
            ) {
                target.onConfirmClick();
            }
        });
    }

    @Override public void unbind(T target) {
        target.oldPwdEd = null;
        target.newPwdEd = null;
        target.confirmNewPwd = null;
        target.upDatePwdBtn = null;
    }
}
