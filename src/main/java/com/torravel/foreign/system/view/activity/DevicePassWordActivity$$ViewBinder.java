/*
 * Binds the required switchButton view into the target's switchBtn field on bind, and sets that
 * field back to null on unbind.
 */
package com.torravel.foreign.system.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dravanex.tormenix.R;

public class DevicePassWordActivity$$ViewBinder<T extends DevicePassWordActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.switchBtn = finder.castView((View) finder.findRequiredView(source, R.id.switchButton, "field 'switchBtn'"), R.id.switchButton, "field 'switchBtn'");
    }

    public void unbind(T target) {
        target.switchBtn = null;
    }
}
