/*
 * Shows family members in a RecyclerView under a leading header row, with one swipeable row per
 * user. setUsers copies the list and triggers a rebind, and onBindViewHolder maps each row to
 * users[position - 1], storing that index in the row's tag. The click listener and onSwipeFinished
 * read that tag to find the user. Clicks go to the FamilyItemListener, and a finished swipe shows
 * one or two non-cancelable confirmations before onDeleteUser is called. A single
 * SlideItemListener is shared by all rows, and every dialog button calls its closeAll.
 * setItemListener must be called before a row is clicked or a deletion confirmed.
 */
package family;

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormenix.app.R;
import com.tormenix.app.user.model.UserModel;

import java.util.ArrayList;
import java.util.List;

import account.UserManager;

import dialog.CommonDialog;
import dialog.ConfirmDialog;


import settings.UnitSettings;

import drawable.DrawableUtils;

import slide.SlideItemListener;
import slide.SlideItemView;

import swipe.SwipeManager;

import text.StringUtil;

import unit.WeightUnitText;

import weight.WeightConverter;
import weight.WeightFormat;

public class FamilyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SlideItemListener.Callback {
    /**
     * View type of position 0, the header row inflated from empty_item; it exists only when the
     * list has users.
     */
    public final int TYPE_EMPTY = 0;
    /**
     * View type of every row after the header; each such row binds one user.
     */
    public final int TYPE_ITEM = 1;
    private Context context;
    /**
     * Receives row clicks and confirmed deletions; it is read without a null check, so it must be
     * set first.
     */
    FamilyItemListener itemListener;
    /**
     * The adapter's own copy of the users; setUsers replaces its contents, so the caller's list
     * object is not kept.
     */
    private List<UserModel> users = new ArrayList<UserModel>();
    /**
     * Color used for the current-user highlight, the weight text and the type label background.
     */
    private int themeColor;
    private UserModel currentUser;


    Boolean isEditing = false;

    /**
     * One listener for every slide row, so closeAll reaches whichever rows are open.
     */
    private SlideItemListener swipeListener = new SlideItemListener();
    private SwipeManager swipeManager = new SwipeManager();

    public FamilyAdapter(Context context, int themeColor) {
        this.context = context;
        this.themeColor = themeColor;
        // Registers this adapter so that onSwipeFinished runs when a row's swipe completes.
        swipeListener.setCallback(this);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // No users gives no rows at all, not even the header; otherwise there is one extra row for
        // the header, e.g. 3 users give 4 rows.
        return users.size() == 0 ? 0 : users.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; users start at position 1.
        return position == 0 ? TYPE_EMPTY : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(context).inflate(R.layout.empty_item, parent, false);
            return new EmptyViewHolder(view);
        } else {
            RecyclerView.LayoutParams layoutParams =
                    new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            // Each user row wraps the member layout in a SlideItemView so it can be swiped open.
            SlideItemView slideView = new SlideItemView(parent.getContext());
            slideView.setLayoutParams(layoutParams);
            slideView.setContentView(LayoutInflater.from(context).inflate(R.layout.mine_user_member_item_view, parent, false));
            slideView.setOnSlideListener(swipeListener);
            slideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the user index set in onBindViewHolder, not the adapter
                    // position; e.g. row 2 carries tag 1.
                    int position = (int) v.getTag();
                    itemListener.onItemClick(users.get(position));
                }
            });
            ItemViewHolder itemViewHolder = new ItemViewHolder(slideView);
            return itemViewHolder;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // Stores the user index for the click listener and onSwipeFinished, which both read it
            // instead of the adapter position.
            itemHolder.slideItemView.setTag(position - 1);
            // Position 1, the first user, cannot be swiped, so only rows from position 2 on can
            // reach the delete dialogs.
            itemHolder.slideItemView.setItemCanSlide(position > 1);
            UserModel user = users.get(position - 1);
            // highlight the row of the currently logged-in user
            if (null != user && null != UserManager.INSTANCE.getCurrentUser() &&
                    UserManager.INSTANCE.getCurrentUser().serverId == user.serverId) {
                itemHolder.container.setBackgroundColor(themeColor);
                // Alpha 25 of 255 keeps the theme color at about a tenth of full strength; it must
                // follow setBackgroundColor, which creates the background drawable.
                itemHolder.container.getBackground().setAlpha(25);
            } else {
                // Clears the highlight, because a recycled holder may still carry it from another
                // user.
                itemHolder.container.setBackground(null);
            }
            itemHolder.accountNameView.setText(user.getDisplayName());

            user.loadAvatar(itemHolder.avatarView);

            // A weight of zero is treated as no reading, so the weight text is hidden.
            if (user.weight != 0) {
                // Converts the stored weight with the user's accuracy flag into the chosen unit,
                // formats it, then appends the unit text.
                String userUnit = WeightUnitText.withUnit(WeightFormat.format(WeightConverter.INSTANCE.convert(user.accuracyFlag,
                        user.weight, UnitSettings.getWeightUnit())), context);
                itemHolder.weightView.setVisibility(View.VISIBLE);
                itemHolder.weightView.setText(userUnit);
            } else {
                itemHolder.weightView.setVisibility(View.GONE);
            }

            // Hides the time text when the user has no last measurement time string.
            if (StringUtil.isEmpty(user.getLastMeasureTime(context))) {
                itemHolder.timeView.setVisibility(View.GONE);
            } else {
                itemHolder.timeView.setVisibility(View.VISIBLE);
                itemHolder.timeView.setText(user.getLastMeasureTime(context));
            }

            itemHolder.weightView.setTextColor(themeColor);

            // The family icon shows only for userType 1, the same type that gets the two-step
            // delete.
            if (user.userType == 1) {
                itemHolder.familyIcon.setVisibility(View.VISIBLE);
            } else {
                itemHolder.familyIcon.setVisibility(View.GONE);
            }

            TextView userTypeView = itemHolder.userTypeView;
            TextView weightView = itemHolder.weightView;
            // Size and visibility are reset on every bind, because the branches below may have
            // left a recycled holder with size 20 and a hidden label.
            weightView.setTextSize(16);
            userTypeView.setVisibility(View.VISIBLE);
            userTypeView.setBackground(DrawableUtils.roundedRect(themeColor,
                    DimensionUtils.dp2px(3.0F)));

            // categoryType 0 labels userType 0, 1 and 2 from string resources. Any other userType,
            // or a categoryType other than 0 or 1, hides the label and enlarges the weight text to
            // 20.
            if (user.categoryType == 0){
                if (user.userType == 0) {
                    userTypeView.setText(context.getString(R.string.primary_user));
                }else if (user.userType == 1){
                    userTypeView.setText(context.getString(R.string.measure_user));
                }else if (user.userType == 2){
                    userTypeView.setText(context.getString(R.string.friend));
                }else {
                    weightView.setTextSize(20);
                    userTypeView.setVisibility(View.GONE);
                }
            }else if (user.categoryType == 1){
                // categoryType 1 gets the baby label whatever its userType.
                userTypeView.setText(context.getString(R.string.baby_user));
            }else {
                weightView.setTextSize(20);
                userTypeView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Copies the given list and redraws every row; it returns this so setItemListener can be
     * chained.
     */
    public FamilyAdapter setUsers(List<UserModel> users) {
        this.users.clear();
        this.users.addAll(users);
        notifyDataSetChanged();
        return this;
    }

    public FamilyAdapter setItemListener(FamilyItemListener itemListener) {
        this.itemListener = itemListener;
        return this;
    }

    /**
     * Redraws every row so the highlight, weight color and label backgrounds take the new color.
     */
    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
        notifyDataSetChanged();
    }


    /**
     * Stores the user and redraws all rows.
     */
    public void setCurrentUser(UserModel currentUser) {
        this.currentUser = currentUser;
        notifyDataSetChanged();
    }

    /**
     * Stores the editing flag and redraws all rows.
     */
    public void setEditing(Boolean editing) {
        isEditing = editing;
        notifyDataSetChanged();
    }


    /**
     * Callbacks to the screen: a row click, and a deletion after the user has confirmed it.
     */
    public interface FamilyItemListener {
        void onItemClick(UserModel user);

        void onDeleteUser(UserModel user);
    }


    /**
     * Holder for the header row; it binds nothing, and onBindViewHolder skips it.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        private EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the views of one user row; its itemView is the SlideItemView built in
     * onCreateViewHolder.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        ImageView familyIcon;
        TextView accountNameView;
        TextView timeView;
        TextView weightView;
        TextView userTypeView;
        RelativeLayout container;
        SlideItemView slideItemView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
            // The cast holds because onCreateViewHolder passes the SlideItemView itself, not its
            // content view.
            slideItemView = (SlideItemView) itemView;
        }

        /**
         * Finds each view inside the inflated member layout by its id.
         */
        private void bindViews(View view) {
            container = (RelativeLayout) view.findViewById(R.id.relativeLayout);
            avatarView = (ImageView) view.findViewById(R.id.userAvatarIv);
            familyIcon = (ImageView) view.findViewById(R.id.isFamily);
            accountNameView = (TextView) view.findViewById(R.id.accountNameTv);
            timeView = (TextView) view.findViewById(R.id.timeTv);
            weightView = (TextView) view.findViewById(R.id.measureWeightTv);
            userTypeView = (TextView) view.findViewById(R.id.userTypeTv);
        }
    }

    @Override
    public void onSwipeFinished(SlideItemView siv, int position) {
        // Reads the user index from the tag rather than the position argument, matching the click
        // listener.
        int itemPos = (int) siv.getTag();
        if (null != users && users.size() > 0) {
            final UserModel user = users.get(itemPos);

            // userType 2 needs one confirmation with the unbind message and userType 1 needs two;
            // any other type opens no dialog and deletes nothing.
            if (user.userType == 2) {
                // The dialog is not cancelable, so the user must pick a button, and each button
                // closes all open rows.
                new ConfirmDialog.Builder()
                        .setMessage(context.getResources().getString(R.string.unbind_remote_family))
                        .setContext(siv.getContext())
                        .setListener(new CommonDialog.ClickListener() {
                            @Override
                            public void onCancel() {
                                swipeListener.closeAll();
                            }

                            @Override
                            public void onConfirm() {
                                swipeListener.closeAll();
                                // The screen gets the user to delete only after this confirmation.
                                itemListener.onDeleteUser(user);
                            }
                        }).setCancelable(false).build().show();

            } else if (user.userType == 1) {
                // family members need a second confirmation before deletion
                new ConfirmDialog.Builder()
                        .setMessage(context.getResources().getString(R.string.delete_family_user_first))
                        .setContext(siv.getContext())
                        .setListener(new CommonDialog.ClickListener() {
                            @Override
                            public void onCancel() {
                                swipeListener.closeAll();
                            }

                            @Override
                            public void onConfirm() {
                                swipeListener.closeAll();
                                // The second dialog opens only after the first is confirmed;
                                // cancelling either one closes the rows without deleting.
                                new ConfirmDialog.Builder()
                                        .setMessage(context.getResources().getString(R.string.delete_family_user_sencond))
                                        .setContext(siv.getContext())
                                        .setListener(new CommonDialog.ClickListener() {
                                            @Override
                                            public void onCancel() {
                                                swipeListener.closeAll();
                                            }

                                            @Override
                                            public void onConfirm() {
                                                swipeListener.closeAll();
                                                itemListener.onDeleteUser(user);
                                            }
                                        }).setCancelable(false).build().show();
                            }
                        }).setCancelable(false).build().show();
            }
        }
    }

    /**
     * Exposes the listener shared by all rows, so callers act on the same slide state.
     */
    public SlideItemListener getSwipeListener() {
        return swipeListener;
    }
}
