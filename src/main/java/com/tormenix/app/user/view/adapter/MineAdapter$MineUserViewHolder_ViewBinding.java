/*
 * Binds the seven view fields of a user row holder to views found by id in the row, and clears
 * them on unbind. Each lookup throws if the id is missing from the source view or the view has
 * another type, so the row layout must contain all seven ids. userLayout is looked up under the
 * relativeLayout id.
 */
package com.tormenix.app.user.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;

public class MineAdapter$MineUserViewHolder_ViewBinding implements Unbinder {
  private MineAdapter.MineUserViewHolder target;

  @UiThread
  public MineAdapter$MineUserViewHolder_ViewBinding(MineAdapter.MineUserViewHolder target,
      View source) {
    this.target = target;

    target.userLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'userLayout'", RelativeLayout.class);
    target.userAvatarIv = Utils.findRequiredViewAsType(source, R.id.userAvatarIv, "field 'userAvatarIv'", ImageView.class);
    target.isFamily = Utils.findRequiredViewAsType(source, R.id.isFamily, "field 'isFamily'", ImageView.class);
    target.accountNameTv = Utils.findRequiredViewAsType(source, R.id.accountNameTv, "field 'accountNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.measureWeightTv = Utils.findRequiredViewAsType(source, R.id.measureWeightTv, "field 'measureWeightTv'", TextView.class);
    target.userTypeTv = Utils.findRequiredViewAsType(source, R.id.userTypeTv, "field 'userTypeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAdapter.MineUserViewHolder target = this.target;
    // Nulling target before the fields makes a repeated unbind throw instead of silently running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userLayout = null;
    target.userAvatarIv = null;
    target.isFamily = null;
    target.accountNameTv = null;
    target.timeTv = null;
    target.measureWeightTv = null;
    target.userTypeTv = null;
  }
}
