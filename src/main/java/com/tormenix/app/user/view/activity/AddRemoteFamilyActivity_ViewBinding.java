/*
 * Binds AddRemoteFamilyActivity's input field and confirm button from source and routes confirm
 * clicks to onClickConfirmBtn(); unbind() reverses all of it and throws if called a second time.
 */
package com.tormenix.app.user.view.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;
import com.tormenix.app.other.widget.edittext.EditTextWithClear;

public class AddRemoteFamilyActivity_ViewBinding implements Unbinder {
    private AddRemoteFamilyActivity target;

    /**
     * The raw button view is kept here because unbind() nulls the activity's confirmBtn field
     * before it needs the view to remove the listener.
     */
    private View confirmBtnView;

    public AddRemoteFamilyActivity_ViewBinding(AddRemoteFamilyActivity target, View source) {
        this.target = target;

        target.addUserRemoteEt = Utils.findRequiredViewAsType(source, R.id.add_user_remoteEt, "field 'addUserRemoteEt'", EditTextWithClear.class);
        View view;
        view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onClickConfirmBtn'");
        target.confirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'confirmBtn'", Button.class);
        confirmBtnView = view;
        // The anonymous listener captures the target parameter, not the field, so it keeps the
        // activity reachable until unbind() clears the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfirmBtn();
            }
        });
    }

    @Override
    public void unbind() {
        AddRemoteFamilyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addUserRemoteEt = null;
        target.confirmBtn = null;

        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;
    }
}
