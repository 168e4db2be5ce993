/*
 * Binds five required views from the feedback layout into the target's fields. It makes taps on
 * sendTv call onClickSendTv through a debouncing listener. unbind sets all five fields back to
 * null.
 */
package com.torravel.foreign.system.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravanex.tormenix.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.editText = finder.castView((View) finder.findRequiredView(source, R.id.editText, "field 'editText'"), R.id.editText, "field 'editText'");
        target.textNumTv = finder.castView((View) finder.findRequiredView(source, R.id.textNumTv, "field 'textNumTv'"), R.id.textNumTv, "field 'textNumTv'");
        // sendTv is looked up once and used for both the field and the click listener, so its
        // failure message names both the field and the method.
        View view = (View) finder.findRequiredView(source, R.id.sendTv, "field 'sendTv' and method 'onClickSendTv'");
        target.sendTv = finder.castView(view, R.id.sendTv, "field 'sendTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClickSendTv();
            }
        });
        target.editRly = finder.castView((View) finder.findRequiredView(source, R.id.editRly, "field 'editRly'"), R.id.editRly, "field 'editRly'");
        target.publishImageGv = finder.castView((View) finder.findRequiredView(source, R.id.publishImageGv, "field 'publishImageGv'"), R.id.publishImageGv, "field 'publishImageGv'");
    }

    public void unbind(T target) {
        target.editText = null;
        target.textNumTv = null;
        target.sendTv = null;
        target.editRly = null;
        target.publishImageGv = null;
    }
}
