/*
 * Binds the required lockPwdView view into the target's lockpwdView field on bind, and sets that
 * field back to null on unbind.
 */
package com.torravel.foreign.system.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dravanex.tormenix.R;

public class DeviceLockActivity$$ViewBinder<T extends DeviceLockActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.lockpwdView = finder.castView((View) finder.findRequiredView(source, R.id.lockPwdView, "field 'lockpwdView'"), R.id.lockPwdView, "field 'lockpwdView'");
    }

    public void unbind(T target) {
        target.lockpwdView = null;
    }
}
