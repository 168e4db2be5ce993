/*
 * Binds MessageDetailActivity's avatar, sex icon, name, email and explanation views plus its
 * refuse and agree buttons from source, and routes debounced clicks on the two buttons to
 * onClickRefuse() and onClickAgree(). unbind() nulls all seven activity fields, then detaches both
 * listeners through views this binding kept, and throws if run twice.
 */
package com.tormenix.app.user.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;
import com.tormenix.app.other.widget.imageview.CircleImageView;

public class MessageDetailActivity_ViewBinding implements Unbinder {
    private MessageDetailActivity target;

    /**
     * The raw button views are kept so their listeners can still be removed after the activity's
     * refuseBtn and agreeBtn fields are nulled.
     */
    private View refuseBtnView;
    private View agreeBtnView;

    public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
        this.target = target;

        // The avatar must be a CircleImageView, while the sex icon only needs to be an ImageView;
        // a view of the wrong type fails the lookup.
        target.userHeadIv = Utils.findRequiredViewAsType(source, R.id.userHeadIv, "field 'userHeadIv'", CircleImageView.class);
        target.userSexIv = Utils.findRequiredViewAsType(source, R.id.userSexIv, "field 'userSexIv'", ImageView.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
        target.userEmailTv = Utils.findRequiredViewAsType(source, R.id.userEmailTv, "field 'userEmailTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.refuseBtn, "field 'refuseBtn' and method 'onClickRefuse'");
        target.refuseBtn = Utils.castView(view, R.id.refuseBtn, "field 'refuseBtn'", Button.class);
        refuseBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRefuse();
            }
        });
        view = Utils.findRequiredView(source, R.id.agreeBtn, "field 'agreeBtn' and method 'onClickAgree'");
        target.agreeBtn = Utils.castView(view, R.id.agreeBtn, "field 'agreeBtn'", Button.class);
        agreeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAgree();
            }
        });
        // This view is looked up last but is required like every view here; a layout without this
        // id makes the constructor throw after the two listeners above are already attached.
        target.messageExplain = Utils.findRequiredViewAsType(source, R.id.messageExplain, "field 'messageExplain'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userHeadIv = null;
        target.userSexIv = null;
        target.userNameTv = null;
        target.userEmailTv = null;
        target.refuseBtn = null;
        target.agreeBtn = null;
        target.messageExplain = null;

        // Detaching the listeners releases the activity captured by both of them and stops refuse
        // or agree clicks from reaching it once its fields are null.
        refuseBtnView.setOnClickListener(null);
        refuseBtnView = null;
        agreeBtnView.setOnClickListener(null);
        agreeBtnView = null;
    }
}
