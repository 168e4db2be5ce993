/*
 * Binds the required recycleView view into the target's recycleView field on bind, and sets that
 * field back to null on unbind.
 */
package com.torravel.foreign.system.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dravanex.tormenix.R;

public class FeedBackListActivity$$ViewBinder<T extends FeedBackListActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.recycleView = finder.castView((View) finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'"), R.id.recycleView, "field 'recycleView'");
    }

    public void unbind(T target) {
        target.recycleView = null;
    }
}
