/*
 * Fills the five fields of a feedback message row holder from its item view and clears them again
 * in unbind. Each lookup throws an exception naming the field if the row layout lacks that id.
 */
package com.torravel.foreign.user.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dravanex.tormenix.R;

public class FeedBackMessageAdapter$MessageViewHolder$$ViewBinder<T extends FeedBackMessageAdapter.MessageViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
      View view;
      // The view with id imageStatus is stored in the field named imageView, so here the field
      // name and the layout id differ.
      view = finder.findRequiredView(source, R.id.imageStatus, "field 'imageView'");
      target.imageView = finder.castView(view, R.id.imageStatus, "field 'imageView'");
      view = finder.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout'");
      target.relativeLayout = finder.castView(view, R.id.relativeLayout, "field 'relativeLayout'");
      view = finder.findRequiredView(source, R.id.contentTv, "field 'contentTv'");
      target.contentTv = finder.castView(view, R.id.contentTv, "field 'contentTv'");
      view = finder.findRequiredView(source, R.id.timeTv, "field 'timeTv'");
      target.timeTv = finder.castView(view, R.id.timeTv, "field 'timeTv'");
      view = finder.findRequiredView(source, R.id.statusTv, "field 'statusTv'");
      target.statusTv = finder.castView(view, R.id.statusTv, "field 'statusTv'");
    }

    /**
     * Clears all five fields set in bind.
     */
    @Override public void unbind(T target) {
      target.imageView = null;
      target.relativeLayout = null;
      target.contentTv = null;
      target.timeTv = null;
      target.statusTv = null;
    }
  }
