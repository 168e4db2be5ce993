/*
 * Shows a list of feedback entries, one FeedbackModel per row, on top of BaseListAdapter.
 * createViewHolder builds a FeedBackViewHolder whose fields ButterKnife fills. bindViewHolder
 * casts each row item to FeedbackModel before bindFeedBack writes the avatar, title and time.
 */
package com.torravel.foreign.system.view.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torravel.foreign.base.view.adapter.BaseListAdapter;
import com.torravel.foreign.other.display.DensityUtil;
import com.torravel.foreign.other.widget.imageview.CircleImageView;
import com.torravel.foreign.system.model.FeedbackModel;
import com.torravel.foreign.user.presentation.UserManager;
import com.dravanex.tormenix.R;

public class FeedBackAdapter extends BaseListAdapter {

    private Context context;

    public FeedBackAdapter(Context context){
        this.context = context;
    }
    @Override
    protected int getItemLayoutId() {
        return R.layout.feed_back_item;
    }

    protected FeedBackViewHolder newViewHolder(final View view) {
        return new FeedBackViewHolder(view);
    }

    @Override
    protected BaseViewHolder createViewHolder(View itemView) {
        return newViewHolder(itemView);
    }
    /**
     * Every item in the list must be a FeedbackModel; any other type fails the cast here.
     */
    @Override
    protected void bindViewHolder(BaseViewHolder holder, Object item) {
        bindFeedBack((FeedBackViewHolder)holder,(FeedbackModel)item);
    }

    protected void bindFeedBack(FeedBackViewHolder holder,FeedbackModel model){
        // Both branches set the image, so a recycled row never keeps a previous row's avatar.
        if(model.hasAvatar()){
            UserManager.Companion.getInstance().loadAvatar(holder.userShowIv);
        }else{
            holder.userShowIv.setImageResource(R.mipmap.ic_launcher);
        }

        holder.titleNameTv.setText(model.title);
        // The context kept from the constructor is passed in so the model can format its time.
        holder.timeTv.setText(model.formatTime(context));
    }

    public class FeedBackViewHolder extends BaseViewHolder{
        @Bind(R.id.userShowIv)
        CircleImageView userShowIv;
        @Bind(R.id.titleNameTv)
        TextView titleNameTv;
        @Bind(R.id.timeTv)
        TextView timeTv;
        GradientDrawable background ;

        public FeedBackViewHolder(View view) {
            super(view);
            ButterKnife.bind(FeedBackViewHolder.this,view);
            // Each holder gets its own drawable with a 5 dp corner radius, so changing it affects
            // only that row.
            background = new GradientDrawable();
            background.setCornerRadius(DensityUtil.dip2px(5.0F));
        }
    }
}
