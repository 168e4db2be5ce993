/*
 * Connects an AboutActivity to its layout. bind looks up four required views by id and casts each
 * into the matching field of the target. It also makes taps on the newVersionLy view call
 * onVersionClick through a debouncing listener. unbind sets those four fields back to null.
 */
package com.torravel.foreign.system.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravanex.tormenix.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails for any id missing from the layout, and the quoted text names the
        // field in that failure message.
        target.newVersionIv = finder.castView((View) finder.findRequiredView(source, R.id.newVersionIv, "field 'newVersionIv'"), R.id.newVersionIv, "field 'newVersionIv'");
        target.versionTv = finder.castView((View) finder.findRequiredView(source, R.id.versionTv, "field 'versionTv'"), R.id.versionTv, "field 'versionTv'");
        target.companyNameTv = finder.castView((View) finder.findRequiredView(source, R.id.companyNameTv, "field 'companyNameTv'"), R.id.companyNameTv, "field 'companyNameTv'");
        target.softWareDeveloper = finder.castView((View) finder.findRequiredView(source, R.id.softWareDeveloper, "field 'softWareDeveloper'"), R.id.softWareDeveloper, "field 'softWareDeveloper'");
        ((View) finder.findRequiredView(source, R.id.newVersionLy, "method 'onVersionClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onVersionClick();
            }
        });
    }

    public void unbind(T target) {
        target.newVersionIv = null;
        target.versionTv = null;
        target.companyNameTv = null;
        target.softWareDeveloper = null;
    }
}
