/*
 * Binds the five views of a feedback message row into the message holder by id, and unbind clears
 * those fields again. Every lookup is required, so the message layout has to contain each id or
 * binding fails with the quoted field text.
 */
package com.torravel.foreign.user.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dravanex.tormenix.R;

public class SystemMessageAdapter$MessageViewHolder$$ViewBinder<T extends SystemMessageAdapter.MessageViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // imageView takes the imageStatus id, and the holder shows it only for messages whose status
    // is 0.
    view = (View) finder.findRequiredView(source, R.id.imageStatus, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageStatus, "field 'imageView'");
    view = (View) finder.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.relativeLayout, "field 'relativeLayout'");
    view = (View) finder.findRequiredView(source, R.id.contentTv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.contentTv, "field 'contentTv'");
    view = (View) finder.findRequiredView(source, R.id.timeTv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.timeTv, "field 'timeTv'");
    view = (View) finder.findRequiredView(source, R.id.statusTv, "field 'statusTv'");
    target.statusTv = finder.castView(view, R.id.statusTv, "field 'statusTv'");
  }

  @Override
  public void unbind(T target) {
    target.imageView = null;
    target.relativeLayout = null;
    target.contentTv = null;
    target.timeTv = null;
    target.statusTv = null;
  }
}
