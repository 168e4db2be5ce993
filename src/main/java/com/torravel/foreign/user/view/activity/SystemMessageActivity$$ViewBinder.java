/*
 * Binds SystemMessageActivity's list, its pull-to-refresh frame and its empty-state layout from
 * the source, and reads the divider colour from the resources of the source's context. unbind
 * clears only the three view fields.
 */
package com.torravel.foreign.user.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dravanex.tormenix.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SystemMessageActivity$$ViewBinder<T extends SystemMessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.messageRv, "field 'messageRv'");
        target.messageRv = finder.castView(view, R.id.messageRv, "field 'messageRv'");
        // The layout id differs from the field name; the description string names the field for
        // the error raised when the view is missing.
        view = finder.findRequiredView(source, R.id.rotate_header_list_view_frame, "field \'ptrClassicFrameLayout\'");
        target.ptrClassicFrameLayout = finder.castView(view, R.id.rotate_header_list_view_frame, "field \'ptrClassicFrameLayout\'");
        view = finder.findRequiredView(source, R.id.no_message_lay, "field \'no_message_lay\'");
        target.no_message_lay = finder.castView(view, R.id.no_message_lay, "field \'no_message_lay\'");
        // The colour is stored as a plain int, not a view, so unbind leaves it in place.
        target.divideColor = finder.getContext(source).getResources().getColor(R.color.list_divider_color);
    }

    @Override
    public void unbind(T target) {
        target.messageRv = null;
        target.ptrClassicFrameLayout = null;
        target.no_message_lay = null;
    }
}
