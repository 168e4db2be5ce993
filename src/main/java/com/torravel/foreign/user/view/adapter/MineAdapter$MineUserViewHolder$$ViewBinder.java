/*
 * Looks up the six views of a user row by id and stores each in the matching field of the user
 * holder, and unbind sets the same six fields back to null. There are no click bindings here,
 * because row clicks are set on the sliding wrapper by the adapter.
 */
package com.torravel.foreign.user.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dravanex.tormenix.R;

public class MineAdapter$MineUserViewHolder$$ViewBinder<T extends MineAdapter.MineUserViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field named userLayout is filled from the relativeLayout id, so renaming either side
    // means the other has to be checked.
    view = (View) finder.findRequiredView(source, R.id.relativeLayout, "field 'userLayout'");
    target.userLayout = finder.castView(view, R.id.relativeLayout, "field 'userLayout'");
    view = (View) finder.findRequiredView(source, R.id.userAvatarIv, "field 'userAvatarIv'");
    target.userAvatarIv = finder.castView(view, R.id.userAvatarIv, "field 'userAvatarIv'");
    view = (View) finder.findRequiredView(source, R.id.isFamily, "field 'isFamily'");
    target.isFamily = finder.castView(view, R.id.isFamily, "field 'isFamily'");
    view = (View) finder.findRequiredView(source, R.id.accountNameTv, "field 'accountNameTv'");
    target.accountNameTv = finder.castView(view, R.id.accountNameTv, "field 'accountNameTv'");
    view = (View) finder.findRequiredView(source, R.id.timeTv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.timeTv, "field 'timeTv'");
    view = (View) finder.findRequiredView(source, R.id.measureWeightTv, "field 'measureWeightTv'");
    target.measureWeightTv = finder.castView(view, R.id.measureWeightTv, "field 'measureWeightTv'");
  }

  @Override
  public void unbind(T target) {
    target.userLayout = null;
    target.userAvatarIv = null;
    target.isFamily = null;
    target.accountNameTv = null;
    target.timeTv = null;
    target.measureWeightTv = null;
  }
}
