/*
 * Binds the required lockPwdView view into the target's lockPwdView field on bind, and sets that
 * field back to null on unbind.
 */
package com.torravel.foreign.system.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dravanex.tormenix.R;

public class DevicePassWordSetActivity$$ViewBinder<T extends DevicePassWordSetActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.lockPwdView = finder.castView((View) finder.findRequiredView(source, R.id.lockPwdView, "field 'lockPwdView'"), R.id.lockPwdView, "field 'lockPwdView'");
    }

    public void unbind(T target) {
        target.lockPwdView = null;
    }
}
