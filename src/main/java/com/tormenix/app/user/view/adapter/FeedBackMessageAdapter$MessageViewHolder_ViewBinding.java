/*
 * Wires the five view fields of a feedback message row holder to views found by id in the row, and
 * clears them again. Each lookup throws if the id is missing from the source view or the view has
 * another type, so the row layout must hold all five ids; imageView is looked up under the
 * imageStatus id.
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

public class FeedBackMessageAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  private FeedBackMessageAdapter.MessageViewHolder target;

  @UiThread
  public FeedBackMessageAdapter$MessageViewHolder_ViewBinding(
      FeedBackMessageAdapter.MessageViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageStatus, "field 'imageView'", ImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackMessageAdapter.MessageViewHolder target = this.target;
    // Clearing target first means a second unbind throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.relativeLayout = null;
    target.contentTv = null;
    target.timeTv = null;
    target.statusTv = null;
  }
}
