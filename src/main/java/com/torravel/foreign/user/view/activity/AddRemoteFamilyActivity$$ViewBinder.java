/*
 * Binds the name field and confirm button of AddRemoteFamilyActivity into its fields by view id
 * and sends button clicks to onClickConfirmBtn. unbind clears both fields. findRequiredView
 * throws, using the given description, when a view with that id is absent.
 */
package com.torravel.foreign.user.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravanex.tormenix.R;

public class AddRemoteFamilyActivity$$ViewBinder<T extends AddRemoteFamilyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.add_user_remoteEt, "field 'addUserRemoteEt'");
    target.addUserRemoteEt = finder.castView(view, R.id.add_user_remoteEt, "field 'addUserRemoteEt'");
    view = (View) finder.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onClickConfirmBtn'");
    target.confirmBtn = finder.castView(view, R.id.confirmBtn, "field 'confirmBtn'");
    // The debouncing listener drops repeat clicks that come in too quickly, so one tap sends one
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickConfirmBtn();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.addUserRemoteEt = null;
    target.confirmBtn = null;
  }
}
