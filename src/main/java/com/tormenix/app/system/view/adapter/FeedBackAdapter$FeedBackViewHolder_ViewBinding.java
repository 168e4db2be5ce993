/*
 * Binds the three views of a feedback row to a FeedBackViewHolder. The constructor looks each one
 * up by id in the row view and casts it, failing if any is missing. unbind then clears those
 * holder fields.
 */
package com.tormenix.app.system.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;
import com.tormenix.app.other.widget.imageview.CircleImageView;

public class FeedBackAdapter$FeedBackViewHolder_ViewBinding implements Unbinder {
    private FeedBackAdapter.FeedBackViewHolder target;

    public FeedBackAdapter$FeedBackViewHolder_ViewBinding(FeedBackAdapter.FeedBackViewHolder target, View source) {
        this.target = target;

        target.userShowIv = Utils.findRequiredViewAsType(source, R.id.userShowIv, "field 'userShowIv'", CircleImageView.class);
        target.titleNameTv = Utils.findRequiredViewAsType(source, R.id.titleNameTv, "field 'titleNameTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        FeedBackAdapter.FeedBackViewHolder target = this.target;
        // A second unbind call throws, because the first one drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userShowIv = null;
        target.titleNameTv = null;
        target.timeTv = null;
    }
}
