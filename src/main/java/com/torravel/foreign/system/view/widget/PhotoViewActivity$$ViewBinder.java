/*
 * ButterKnife binder that fills the activity's pager, position text and background fields from its
 * layout and clears them again on unbind; findRequiredView fails when an id is absent.
 */
package com.torravel.foreign.system.view.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.dravanex.tormenix.R;

public class PhotoViewActivity$$ViewBinder<T extends PhotoViewActivity> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
        target.pager = finder.castView(view, R.id.pager, "field 'pager'");
        view = finder.findRequiredView(source, R.id.position, "field 'positionTv'");
        target.positionTv = finder.castView(view, R.id.position, "field 'positionTv'");
        // The background field is bound to the window's root content view and is kept as a plain
        // View without a cast.
        view = finder.findRequiredView(source, android.R.id.content, "field 'background'");
        target.background = view;
    }

    @Override
    public void unbind(T target) {
        // Dropping the references on unbind keeps the target from holding views after they are
        // gone.
        target.pager = null;
        target.positionTv = null;
        target.background = null;
    }


}
