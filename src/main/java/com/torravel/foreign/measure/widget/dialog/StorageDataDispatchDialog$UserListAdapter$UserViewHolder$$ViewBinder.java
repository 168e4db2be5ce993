/*
 * Binds the avatar image and the name text of one user row by id, and nulls both references on
 * unbind.
 */
package com.torravel.foreign.measure.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.dravanex.tormenix.R;

public class StorageDataDispatchDialog$UserListAdapter$UserViewHolder$$ViewBinder<T extends StorageDataDispatchDialog.UserListAdapter.UserViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {

    target.userHeadIv = finder.castView((View) finder.findRequiredView(source, R.id.userHeadIv, "field 'userHeadIv'"), R.id.userHeadIv, "field 'userHeadIv'");
    target.userNameTv = finder.castView((View) finder.findRequiredView(source, R.id.userNameTv, "field 'userNameTv'"), R.id.userNameTv, "field 'userNameTv'");
  }

  /**
   * Unlike the dialog binder, there is no superclass binder to call here.
   */
  @Override public void unbind(T target) {

    target.userHeadIv = null;
    target.userNameTv = null;
  }
}
