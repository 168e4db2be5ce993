/*
 * Copies the three views of the account header layout into `UserFragmentTopPart`'s fields by id,
 * and clears those fields again on unbind.
 */
package com.torravel.foreign.user.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.dravanex.tormenix.R;

public class UserFragmentTopPart$$ViewBinder<T extends com.torravel.foreign.user.widget.UserFragmentTopPart> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // `findRequiredView` fails with the quoted description when the id is absent from the
        // inflated layout, so each of these ids must exist there.
        view = finder.findRequiredView(source, R.id.avatarIv, "field 'avatarIv'");
        target.avatarIv = finder.castView(view, R.id.avatarIv, "field 'avatarIv'"); 
        view = finder.findRequiredView(source, R.id.accountNameTv, "field 'accountNameTv'");
        target.accountNameTv = finder.castView(view, R.id.accountNameTv, "field 'accountNameTv'"); 
        view = finder.findRequiredView(source, R.id.emailTv, "field 'emailTv'");
        target.emailTv = finder.castView(view, R.id.emailTv, "field 'emailTv'"); 
    }

    @Override
    public void unbind(T target) {
        // Unbinding only drops the field references; the views themselves are untouched.
        target.avatarIv = null;
        target.accountNameTv = null;
        target.emailTv = null;
    }
}
