/*
 * Lists users in a RecyclerView under one leading header row, each user row wrapped in a SlideView
 * whose swipes feed a shared SlideManager. Adapter position 0 is the empty header and position p
 * shows users[p - 1]; bind stores that index in the SlideView tag, and the click and delete
 * handlers read it back. Deleting asks for one confirmation for a userType 2 user and two for
 * userType 1, then hands the user to the OnUserListener; the adapter never removes the user
 * itself. The row of the current account user is tinted with the theme colour.
 */
package com.tormenix.app.user.view.adapter;

import drawable.DrawableUtils;
import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravanex.tormenix.R;
import com.tormenix.app.other.widget.dialog.BaseDialog;
import com.tormenix.app.other.widget.dialog.ConfirmDialog;
import com.tormenix.app.user.model.UserModel;

import java.util.ArrayList;
import java.util.List;

import swipe.SwipeState;

import units.WeightUtils;

import slide.SlideManager;
import slide.SlideView;



import strings.StringUtils;

import app.account.UserManager;

public class MineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements SlideManager.Callback {

  private UserModel selectedUser;
  OnUserListener listener;
  /**
   * setUsers copies into this list, so later changes to the caller's list are not seen until
   * setUsers runs again.
   */
  private List<UserModel> users = new ArrayList<>();
  Context context;
  Boolean editable = false; //不可编辑
  SlideManager slideManager = new SlideManager();
  private SwipeState swipeState = new SwipeState();
  private int themeColor;

  /**
   * These ids are returned by getItemViewType and checked in onCreateViewHolder to pick the header
   * or a user row.
   */
  public final int viewTypeEmpty = 0;
  public final int viewTypeUser = 1;

  public MineAdapter(Context context, int color) {
    this.context = context;
    this.themeColor = color;
    slideManager.setCallback(this);
    notifyDataSetChanged();
  }

  public void setEditable(Boolean editable) {
    this.editable = editable;
    notifyDataSetChanged();
  }

  public MineAdapter setUsers(List<UserModel> users) {
    this.users.clear();
    this.users.addAll(users);
    notifyDataSetChanged();
    return this;
  }

  @Override public void onItemDelete(SlideView slide, int position) {
    // The tag is already the index into users, adapter position minus one.
    final int userPosition = (int) slide.getTag();
    if (users != null && users.size() > 0) {
      final UserModel user = users.get(userPosition);
      // userType 2 gets one confirmation and userType 1 gets two; any other type, including 0,
      // opens no dialog, so the swipe does nothing.
      if (user.userType == 2) {
        new ConfirmDialog.Builder().setMessage(
            context.getResources().getString(R.string.unbind_remote_family))
            .setContext(slide.getContext())
            .setClickListener(new BaseDialog.ButtonClickListener() {

              @Override public void onConfirm() {
                slideManager.closeAll();
                listener.onUserDelete(user);
              }

              @Override public void onCancel() {
                slideManager.closeAll();
              }
            })
            .setCancelableOutside(false)
            .build()
            .show();
      } else if (user.userType == 1) {
        new ConfirmDialog.Builder().setMessage(
            context.getResources().getString(R.string.delete_family_user_first))
            .setContext(slide.getContext())
            .setClickListener(new BaseDialog.ButtonClickListener() {

              @Override public void onConfirm() {
                slideManager.closeAll();
                // The second dialog opens only once the first is confirmed, and the listener runs
                // only after both.
                new ConfirmDialog.Builder().setMessage(
                    context.getResources().getString(R.string.delete_family_user_sencond))
                    .setContext(slide.getContext())
                    .setClickListener(new BaseDialog.ButtonClickListener() {
                      @Override public void onConfirm() {
                        slideManager.closeAll();
                        listener.onUserDelete(user);
                      }

                      @Override public void onCancel() {
                        slideManager.closeAll();
                      }
                    })
                    .setCancelableOutside(false)
                    .build()
                    .show();
              }

              @Override public void onCancel() {
                slideManager.closeAll();
              }
            })
            .setCancelableOutside(false)
            .build()
            .show();
      }
    }
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof EmptyViewHolder) {
    } else if (holder instanceof MineUserViewHolder) {
      MineUserViewHolder userViewHolder = (MineUserViewHolder) holder;
      // Storing position - 1 lets the handlers index users directly; adapter position 3 shows
      // users[2] and tags 2.
      userViewHolder.slideView.setTag(position - 1);
      // Only positions from 2 can slide, so the first user, users[0], can never be swiped for
      // deletion.
      userViewHolder.slideView.setItemCanSlide(position > 1);
      UserModel userModel = users.get(position - 1);
      if (userModel != null
          && UserManager.INSTANCE.getCurrentUser() != null
          && UserManager.INSTANCE.getCurrentUser().serverId == userModel.serverId) {
        userViewHolder.userLayout.setBackgroundColor(themeColor);
        // An alpha of 25 out of 255 keeps the theme tint faint, roughly ten percent.
        userViewHolder.userLayout.getBackground().setAlpha(25);
      } else {
        userViewHolder.userLayout.setBackground(null);
      }
      userViewHolder.accountNameTv.setText(userModel.getDisplayName());
      userModel.loadAvatar(userViewHolder.userAvatarIv);
      // A weight of exactly 0 counts as no measurement and hides the weight text.
      if (userModel.weight != 0.0f) {
        userViewHolder.measureWeightTv.setVisibility(View.VISIBLE);
        userViewHolder.measureWeightTv.setText(
            WeightUtils.formatWeight(userModel.weight, context, false));
      } else {
        userViewHolder.measureWeightTv.setVisibility(View.GONE);
      }

      // An empty measure time text hides the time view instead of showing a blank line.
      if (StringUtils.isEmpty(userModel.getMeasureTimeText(context))) {
        userViewHolder.timeTv.setVisibility(View.GONE);
      } else {
        userViewHolder.timeTv.setVisibility(View.VISIBLE);
        userViewHolder.timeTv.setText(userModel.getMeasureTimeText(context));
      }

      userViewHolder.measureWeightTv.setTextColor(themeColor);
      // role 1 = family member, 2 = remote binding
      if (userModel.userType == 1) {
        userViewHolder.isFamily.setVisibility(View.VISIBLE);
      } else {
        userViewHolder.isFamily.setVisibility(View.GONE);
      }
      TextView textView = userViewHolder.userTypeTv;
      TextView measureWeightTv = userViewHolder.measureWeightTv;
      // The size is reset to 16 on each bind because a recycled holder may still carry 20 from a
      // user whose label was hidden.
      measureWeightTv.setTextSize(16);
      textView.setVisibility(View.VISIBLE);
      textView.setBackground(
          DrawableUtils.roundedRect(themeColor, DimensionUtils.dp2px(3.0f)));
      // accountType 0 labels by userType (0 primary, 1 measure, 2 friend); accountType 1 always
      // shows the baby label; any other combination hides the label and enlarges the weight to 20.
      if (userModel.accountType == 0) {
        if (userModel.userType == 0) {
          textView.setText(context.getString(R.string.primary_user));
        } else if (userModel.userType == 1) {
          textView.setText(context.getString(R.string.measure_user));
        } else if (userModel.userType == 2) {
          textView.setText(context.getString(R.string.friend));
        } else {
          measureWeightTv.setTextSize(20);
          textView.setVisibility(View.GONE);
        }
      } else if (userModel.accountType == 1) {
        textView.setText(context.getString(R.string.baby_user));
      } else {
        measureWeightTv.setTextSize(20);
        textView.setVisibility(View.GONE);
      }
    }
  }

  public void setThemeColor(int themeColor) {
    this.themeColor = themeColor;
    notifyDataSetChanged();
  }

  public void setSelectedUser(UserModel user) {
    this.selectedUser = user;
    notifyDataSetChanged();
  }

  @Override public int getItemCount() {
    // The header appears only when there are users, so 0 users give 0 items and 3 users give 4.
    if (users.size() == 0) {
      return 0;
    } else {
      return users.size() + 1;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

    // The header row is a plain inflated layout with no slide wrapper.
    if (viewType == viewTypeEmpty) {
      return new EmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.empty_item, parent, false));
    }

    RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    SlideView slideView = new SlideView(parent.getContext());
    slideView.setLayoutParams(params);
    slideView.setContentView(
        LayoutInflater.from(context).inflate(R.layout.mine_user_member_item_view, parent, false));
    slideView.setOnSlideListener(slideManager);

    slideView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The tag is the index into users set in bind, so no header offset is applied here.
        int position = (int) v.getTag();

        listener.onUserSelected(users.get(position));
      }
    });

    return new MineUserViewHolder(slideView);
  }

  public MineAdapter setListener(OnUserListener listener) {
    this.listener = listener;
    return this;
  }

  /**
   * Only position 0 is the header type; every later position is a user row.
   */
  @Override public int getItemViewType(int position) {
    if (position == 0) {
      return viewTypeEmpty;
    }
    return viewTypeUser;
  }

  public SlideManager getSlideManager() {
    return slideManager;
  }

  public class MineUserViewHolder extends RecyclerView.ViewHolder {

    SlideView slideView;
    @BindView(R.id.relativeLayout) RelativeLayout userLayout;
    @BindView(R.id.userAvatarIv) ImageView userAvatarIv;
    @BindView(R.id.isFamily) ImageView isFamily;
    @BindView(R.id.timeTv) TextView timeTv;
    @BindView(R.id.userTypeTv) TextView userTypeTv;
    @BindView(R.id.accountNameTv) TextView accountNameTv;
    @BindView(R.id.measureWeightTv) TextView measureWeightTv;

    public MineUserViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      slideView = (SlideView) itemView;
    }
  }

  public class EmptyViewHolder extends RecyclerView.ViewHolder {

    /**
     * The holder binds nothing, so the bind call has no fields to fill.
     */
    private EmptyViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /** Feedback replies are marked beside the fragment's help icon; the rows carry no dot. */
  public void showFeedbackDot(boolean show) {
  }

  /** A tap on a row, and the option for a user (a confirmed slide on the row). */
  public interface OnUserClickListener {
    void onUserClick(UserModel user);

    void onUserOption(UserModel user);
  }

  /**
   * Adapts the click-style listener onto OnUserListener: selection maps to onUserClick and a
   * confirmed delete to onUserOption. Both setters write the one listener field, so whichever runs
   * last wins.
   */
  public MineAdapter setOnUserClickListener(final OnUserClickListener l) {
    return setListener(new OnUserListener() {
      @Override public void onUserSelected(UserModel data) {
        l.onUserClick(data);
      }

      @Override public void onUserDelete(UserModel data) {
        l.onUserOption(data);
      }
    });
  }

  public interface OnUserListener {
    void onUserSelected(UserModel data);

    void onUserDelete(UserModel data);
  }
}
