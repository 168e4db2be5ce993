/*
 * Feeds the profile screen's list: position 0 is a header with settings, add-user, privacy and
 * feedback entries, and positions 1 to n show the users from setUsers, each in a swipeable
 * SlideItemView. A user row's list index is its position minus one. That index is stored as the
 * row's view tag so that clicks and swipe delete requests, both routed back through this adapter,
 * can find the UserInfo. Setters replace state and call notifyDataSetChanged, and user actions go
 * out through the listener from setListener, which has to be set before rows are tapped.
 */
package com.torravel.foreign.user.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.base.view.listener.ItemClickListener;
import com.torravel.foreign.domain.common.util.StringUtils;
import com.torravel.foreign.domain.user.repository.UserRepositoryImpl;
import com.torravel.foreign.measure.MeasureUnit;
import com.torravel.foreign.other.util.ImageUtils;
import com.torravel.foreign.other.widget.slide.SlideItemView;
import com.torravel.foreign.other.widget.slide.SlideManager;
import com.torravel.foreign.other.widget.dialog.BaseDialog;
import com.torravel.foreign.other.widget.dialog.ConfirmDialogBuilder;
import com.torravel.foreign.other.widget.dialog.ListDialogBuilder;
import com.torravel.foreign.system.view.activity.FeedBackNoLoginActivity;
import com.torravel.foreign.system.view.activity.NewSystemActivity;
import com.torravel.foreign.user.model.CurrentUserProvider;
import com.torravel.foreign.user.model.UserInfo;
import com.torravel.foreign.user.view.activity.AddRemoteFamilyActivity;
import com.torravel.foreign.user.view.activity.FeedBackMessageActivity;
import com.torravel.foreign.user.view.activity.PrivacyPolicyActivity;
import com.torravel.foreign.user.view.activity.UserEditActivity;
import com.dravanex.tormenix.R;

import java.util.ArrayList;
import java.util.List;

public class MineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SlideManager.SlideListener {
    @Override
    public void onDeleteRequested(final SlideItemView view, int position) {
        // The tag holds the index into users that onBindViewHolder stored, not the adapter
        // position passed in.
        final int index = (int) view.getTag();
        if (users != null && users.size() > 0) {

            new ConfirmDialogBuilder.DialogBuilder().setMessage(context.getResources().getString(R.string.HistoryViewController_doDelete)).setContext(view.getContext()).setButtonListener(new BaseDialog.DefaultButtonListener() {
                @Override
                public void onSureClick() {
                    // Both buttons reset the slide controller. Confirming only notifies the
                    // listener and does not remove the user here, so the list changes only when
                    // setUsers is called with new data.
                    swipeController.reset();
                    listener.onUserDeleted(users.get(index));
                }

                @Override
                public void onCancelClick() {
                    swipeController.reset();
                }
            }).setCancelable(false).build().show();

        }

    }

    /**
     * Receives row taps and confirmed deletions, each time with the UserInfo taken from the
     * adapter's own copy of the list.
     */
    public interface OnUserActionListener {
        void onUserSelected(UserInfo userInfo);

        void onUserDeleted(UserInfo userInfo);
    }

    public class MineMainViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.settingIv)
        ImageView settingIv;
        @Bind(R.id.addUserIv)
        ImageView addUserIv;
        @Bind(R.id.questionIv)
        ImageView questionIv;
        @Bind(R.id.helpIv)
        ImageView helpIv;
        @Bind(R.id.redDotBg)
        ImageView redDotBg;

        private MineMainViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.questionLly)
        public void questionOnClick() {
            context.startActivity(PrivacyPolicyActivity.Companion.newIntent(context,2));
        }


        @OnClick(R.id.helply)
        public void helpOnClick() {

            // Three outcomes: when isEnabled() is true, a logged-in user gets
            // FeedBackMessageActivity and a logged-out user gets FeedBackNoLoginActivity; when it
            // is false, FeedBackMessageActivity opens regardless of login.
            if (BaseApplication.isEnabled()) {
                if (accountManager.isLogin()) {
                    context.startActivity(FeedBackMessageActivity.Companion.newIntent(context));

                } else {
                    context.startActivity(FeedBackNoLoginActivity.newIntent(context));
                }
            } else {
                context.startActivity(FeedBackMessageActivity.Companion.newIntent(context));
            }
        }


        @OnClick(R.id.setLly)
        public void settingOnClick() {
            context.startActivity(new Intent(context, NewSystemActivity.class));
        }



        @OnClick(R.id.addUserLly)
        public void AddUserOnClick() {
              String[] actionList;
            // A logged-in user gets two choices, local and remote family, while anyone else is
            // offered only the local one.
            if (accountManager.isLogin()) {
                 actionList = new String[]{itemView.getContext().getResources().getString(R.string.MyViewController_addLocalFamily), itemView.getContext().getResources().getString(R.string.MyViewController_addRemoteFamily)};
            }else{
                 actionList = new String[]{itemView.getContext().getResources().getString(R.string.MyViewController_addLocalFamily)};
            }

            new ListDialogBuilder.Builder().setItems(actionList).setItemClickListener(new ItemClickListener<String>() {
                @Override
                public void onItemClick(int position, String o) {
                    // Position 0 is always the local-family entry, so the remote screen can open
                    // only when the two-item list was built.
                    if (position == 0) {
                        itemView.getContext().startActivity(UserEditActivity.createIntent(itemView.getContext(), 1));
                    } else {
                        itemView.getContext().startActivity(new Intent(itemView.getContext(), AddRemoteFamilyActivity.class));
                    }

                }
            }).setContext(itemView.getContext()).build().show();
        }

    }

    public class MineUserViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.relativeLayout)
        RelativeLayout userLayout;

        @Bind(R.id.userAvatarIv)
        ImageView userAvatarIv;
        @Bind(R.id.isFamily)
        ImageView isFamily;
        @Bind(R.id.accountNameTv)
        TextView accountNameTv;

        @Bind(R.id.timeTv)
        TextView timeTv;
        @Bind(R.id.measureWeightTv)
        TextView measureWeightTv;

        SlideItemView swipeView;

        public MineUserViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            // The item view is always the SlideItemView built in onCreateViewHolder, so this cast
            // holds for every holder made there.
            swipeView = (SlideItemView) itemView;

        }
    }

    /**
     * Boxed, so it must not be null: the header bind unboxes it to choose redDotBg's visibility.
     */
    Boolean showRedDot = false;
    /**
     * One controller serves all user rows, and the constructor registers this adapter as its
     * listener so swipe delete requests arrive at onDeleteRequested.
     */
    private SlideManager swipeController = new SlideManager();
    /**
     * Used only for its isLogin() check in the header's feedback and add-user handlers.
     */
    private UserRepositoryImpl accountManager = new UserRepositoryImpl();
    private Context context;
    /**
     * Owned by the adapter and never null. setUsers copies into it, so later changes to the
     * caller's list are not seen until setUsers is called again.
     */
    private List<UserInfo> users = new ArrayList<>();
    private UserInfo currentUser;
    private OnUserActionListener listener;

    private int themeColor;
    public final int VIEW_TYPE_MAIN = 0;
    public final int VIEW_TYPE_USER = 1;

    public MineAdapter setListener(OnUserActionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The theme color tints the header icons, the weight text and the current user's row
     * background.
     */
    public MineAdapter(Context context, int themColor) {
        this.context = context;
        this.themeColor = themColor;
        swipeController.setSlideListener(this);
        notifyDataSetChanged();
    }



    public SlideManager getSwipeController() {
        return swipeController;
    }

    public void setCurrentUser(UserInfo currentUser) {
        this.currentUser = currentUser;
        notifyDataSetChanged();
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
        notifyDataSetChanged();
    }


    public void setShowRedDot(Boolean showRedDot) {
        this.showRedDot = showRedDot;
        notifyDataSetChanged();
    }

    public MineAdapter setUsers(List<UserInfo> users) {
        // Clearing before adding makes this a full replacement. An empty list hides the header
        // too, since getItemCount then returns 0.
        this.users.clear();
        this.users.addAll(users);
        notifyDataSetChanged();
        return this;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == VIEW_TYPE_MAIN) {
            View view = LayoutInflater.from(context).inflate(R.layout.mine_fragment_item, parent, false);
            holder = new MineMainViewHolder(view);
            return holder;
        } else {
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, -2);
            SlideItemView itemView = new SlideItemView(parent.getContext());
            itemView.setLayoutParams(params);
            View view = LayoutInflater.from(context).inflate(R.layout.mine_user_member_item_view, parent, false);
            itemView.setContentView(view);
            itemView.setOnSlideListener(swipeController);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is position minus one, so the row at position 3 reads users.get(2).
                    int position = (int) v.getTag();
                    listener.onUserSelected(users.get(position));
                }
            });
            holder = new MineUserViewHolder(itemView);
            return holder;
        }
    }



    /**
     * Hands the drawable's bitmap and the color to ImageUtils.changeColor and returns its result,
     * which the caller sets back on the view.
     */
    public Bitmap tintBitmap(BitmapDrawable bd, int color) {

        Bitmap map = ImageUtils.changeColor(bd.getBitmap(), color);

        return map;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MineMainViewHolder) {
            // The cast needs each icon's drawable to be a BitmapDrawable, or the bind throws
            // ClassCastException. After the first bind, setImageBitmap leaves a BitmapDrawable
            // holding the tinted bitmap, and every later bind tints that bitmap again.
            BitmapDrawable settingBitmap = (BitmapDrawable) ((MineMainViewHolder) holder).settingIv.getDrawable().mutate();
            ((MineMainViewHolder) holder).settingIv.setImageBitmap(tintBitmap(settingBitmap, themeColor));

           BitmapDrawable addUserBitmap = (BitmapDrawable) ((MineMainViewHolder) holder).addUserIv.getDrawable().mutate();
            ((MineMainViewHolder) holder).addUserIv.setImageBitmap(tintBitmap(addUserBitmap, themeColor));

            BitmapDrawable questionBitmap = (BitmapDrawable) ((MineMainViewHolder) holder).questionIv.getDrawable().mutate();
            ((MineMainViewHolder) holder).questionIv.setImageBitmap(tintBitmap(questionBitmap, themeColor));


            BitmapDrawable helpBitmap = (BitmapDrawable) ((MineMainViewHolder) holder).helpIv.getDrawable().mutate();
            ((MineMainViewHolder) holder).helpIv.setImageBitmap(tintBitmap(helpBitmap, themeColor));


            if (showRedDot) {
                ((MineMainViewHolder) holder).redDotBg.setVisibility(View.VISIBLE);
            } else {
                ((MineMainViewHolder) holder).redDotBg.setVisibility(View.GONE);
            }


        } else if (holder instanceof MineUserViewHolder) {
            ((MineUserViewHolder) holder).swipeView.setTag(position - 1);
            ((MineUserViewHolder) holder).swipeView.setItemCanSlide(position > 1);
            // The header takes position 0, so user rows read index position minus one, the same
            // value stored in the tag. setItemCanSlide(position > 1) above keeps the first user,
            // at index 0, from being swiped.
            UserInfo userInfo = users.get(position - 1);
            // The current user's row gets the theme color as background at alpha 25 of 255, about
            // 10 percent opacity. Other rows clear the background so a recycled view does not keep
            // the highlight.
            if (userInfo != null && CurrentUserProvider.instance.getCurrentUser() != null && CurrentUserProvider.instance.getCurrentUser().userId == userInfo.userId) {
                ((MineUserViewHolder) holder).userLayout.setBackgroundColor(themeColor);
                ((MineUserViewHolder) holder).userLayout.getBackground().setAlpha(25);
            } else {
                ((MineUserViewHolder) holder).userLayout.setBackground(null);
            }
            ((MineUserViewHolder) holder).accountNameTv.setText(userInfo.getName());

            userInfo.loadAvatar(((MineUserViewHolder) holder).userAvatarIv);
            // A weight of exactly 0 hides the weight text rather than showing a zero value.
            if (userInfo.weight != 0f) {
                ((MineUserViewHolder) holder).measureWeightTv.setVisibility(View.VISIBLE);
                ((MineUserViewHolder) holder).measureWeightTv.setText(MeasureUnit.formatWeight(userInfo.weight, context));
            } else {
                ((MineUserViewHolder) holder).measureWeightTv.setVisibility(View.GONE);
            }

            // getMeasureTime is called twice, once to decide visibility and once for the text, and
            // an empty result hides the time.
            if (StringUtils.isEmpty(userInfo.getMeasureTime(context))) {
                ((MineUserViewHolder) holder).timeTv.setVisibility(View.GONE);
            } else {
                ((MineUserViewHolder) holder).timeTv.setVisibility(View.VISIBLE);
                ((MineUserViewHolder) holder).timeTv.setText(userInfo.getMeasureTime(context));
            }

            ((MineUserViewHolder) holder).measureWeightTv.setTextColor(themeColor);
            // Only a familyFlag of 1 shows the family badge, and any other value hides it.
            if(userInfo.familyFlag==1){
                ((MineUserViewHolder) holder).isFamily.setVisibility(View.VISIBLE);
            }else{
                ((MineUserViewHolder) holder).isFamily.setVisibility(View.GONE);
            }

        }
    }


    @Override
    public int getItemCount() {
        // With no users nothing is shown, not even the header. Otherwise the count is users plus
        // one, so 3 users give 4 items.
        if (users.size() == 0) {
            return 0;
        }

        return users.size() + 1;

    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0) return VIEW_TYPE_MAIN;
        return VIEW_TYPE_USER;
    }


}
