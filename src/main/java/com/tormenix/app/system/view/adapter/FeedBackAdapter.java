/*
 * Shows feedback entries in a recycler list. The base adapter inflates the row layout and calls
 * createViewHolder for each row, ButterKnife fills that holder's fields, and onBindItem fills the
 * row from a FeedBackModel. Entries marked as the user's own show the current user's avatar, and
 * all others show the launcher icon. The content text and a time string formatted with the stored
 * context fill the two text views.
 */
package com.tormenix.app.system.view.adapter;

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravanex.tormenix.R;
import com.tormenix.app.other.widget.imageview.CircleImageView;
import com.tormenix.app.system.model.FeedBackModel;


import app.account.UserManager;

import recycler.BaseRecyclerAdapter;

public class FeedBackAdapter extends BaseRecyclerAdapter<FeedBackModel,FeedBackAdapter.FeedBackViewHolder> {

     /**
      * Kept only to format each item's time string in onBindItem.
      */
     private Context context;

    public FeedBackAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void onBindItem(FeedBackViewHolder holder, FeedBackModel item) {
        if (item.isUserFeed()) {
            // Assumes a current user is set whenever a user-authored entry is bound.
            UserManager.Companion.getCurrentUser().loadAvatar(holder.userShowIv);
        } else {
            holder.userShowIv.setImageResource(R.mipmap.ic_launcher);
        }
        holder.titleNameTv.setText(item.content);
        holder.timeTv.setText(item.getTimeString(context));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feed_back_item;
    }

    @Override
    protected FeedBackViewHolder createViewHolder(View view) {
        return new FeedBackViewHolder(view);
    }

    public class FeedBackViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        @BindView(R.id.userShowIv)
        CircleImageView userShowIv;
        @BindView(R.id.titleNameTv)
        TextView titleNameTv;
        @BindView(R.id.timeTv)
        TextView timeTv;
        GradientDrawable background;

        public FeedBackViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated binding class, so it must run
            // before onBindItem reads them.
            ButterKnife.bind(this, itemView);
            background = new GradientDrawable();
            background.setCornerRadius(DimensionUtils.dp2px(5.0F));
        }
    }
}
