/*
 * Binds a user row's avatar ImageView and name TextView from the row view onto a UserViewHolder,
 * and clears those fields again in unbind, which may run only once.
 */
package com.tormenix.app.measure.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;

public class StorageDataDispatchDialog$UserListAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private StorageDataDispatchDialog.UserListAdapter.UserViewHolder target;

  public StorageDataDispatchDialog$UserListAdapter$UserViewHolder_ViewBinding(StorageDataDispatchDialog.UserListAdapter.UserViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at bind time if the row view lacks that id or the view found has another
    // type.
    target.userHeadIv = Utils.findRequiredViewAsType(source, R.id.userHeadIv, "field 'userHeadIv'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    StorageDataDispatchDialog.UserListAdapter.UserViewHolder target = this.target;
    // A second unbind call finds target already null and throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeadIv = null;
    target.userNameTv = null;
  }
}
