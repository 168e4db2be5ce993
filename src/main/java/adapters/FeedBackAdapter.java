/*
 * Binds feedback entries into list rows, each showing an avatar, the entry's content and its time
 * text. Views are looked up once when a row holder is built, so each bind only sets values.
 */
package adapters;

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.imageview.CircleImageView;
import com.tormenix.app.system.model.FeedBackModel;

import imageloader.ImageHelper;


import quaviVel.ItemListAdapter;

public class FeedBackAdapter extends ItemListAdapter<FeedBackModel, FeedBackAdapter.FeedBackViewHolder> {


    /**
     * Kept for formatting each entry's time text during binding.
     */
    private Context context;

    public FeedBackAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected FeedBackViewHolder createViewHolder(View convertView) {
        return new FeedBackViewHolder(convertView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feed_back_item;
    }

    @Override
    protected void bindViewHolder(FeedBackViewHolder holder, FeedBackModel item) {
        // Entries the user wrote get the avatar from the avatar loader; every other entry gets the
        // launcher icon, so a recycled row never keeps the previous entry's image.
        if (item.isUserFeed()) {
            ImageHelper.AvatarLoader.getInstance().loadAvatar(holder.avatarView);
        } else {
            holder.avatarView.setImageResource(R.mipmap.ic_launcher);
        }
        holder.titleView.setText(item.content);
        // The entry formats its own time, using the context passed at construction.
        holder.timeView.setText(item.getTimeString(context));
    }


    public class FeedBackViewHolder extends ViewHolder {
        GradientDrawable circleBackground;
        CircleImageView avatarView;
        TextView titleView;
        TextView timeView;

        public FeedBackViewHolder(View itemView) {
            super(itemView);
            // The three child views are found once here and reused on every later bind of this
            // row.
            bindViews(itemView);
            circleBackground = new GradientDrawable();
            // Corner radius is 5 dp, converted to pixels by DimensionUtils.dp2px.
            circleBackground.setCornerRadius(DimensionUtils.dp2px(5.0F));
        }

        private void bindViews(View itemView) {
            avatarView = (CircleImageView) itemView.findViewById(R.id.userShowIv);
            titleView = (TextView) itemView.findViewById(R.id.titleNameTv);
            timeView = (TextView) itemView.findViewById(R.id.timeTv);
        }
    }
}
