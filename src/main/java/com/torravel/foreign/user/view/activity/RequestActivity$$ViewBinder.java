/*
 * Wires the request dialog's views and click handlers into RequestActivity. bind finds each
 * required view in the source, casts it into the matching field on the target, and gives the two
 * buttons debounced listeners that call onCancelClick and onConfirmClick. unbind clears the four
 * view fields, so bind must run before the activity touches them.
 */
package com.torravel.foreign.user.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravanex.tormenix.R;

public class RequestActivity$$ViewBinder<T extends RequestActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field, and any method, in the error ButterKnife raises
        // when the view is absent from the layout.
        view = finder.findRequiredView(source, R.id.contentTv, "field 'contentTv'");
        target.contentTv = finder.castView(view, R.id.contentTv, "field 'contentTv'");
        view = finder.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'onCancelClick'");
        target.cancelBtn = finder.castView(view, R.id.cancelBtn, "field 'cancelBtn'");
        // The listener is set on the same view stored as cancelBtn, so clicks on the button itself
        // reach onCancelClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
        view = finder.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onConfirmClick'");
        target.confirmBtn = finder.castView(view, R.id.confirmBtn, "field 'confirmBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick();
            }
        });
        view = finder.findRequiredView(source, R.id.buttonBar, "field 'buttonBar'");
        target.buttonBar = finder.castView(view, R.id.buttonBar, "field 'buttonBar'");
    }

    @Override
    public void unbind(T target) {
        // The listeners are not removed here; clearing the fields only drops the activity's
        // references to the views.
        target.contentTv = null;
        target.cancelBtn = null;
        target.confirmBtn = null;
        target.buttonBar = null;
    }
}
