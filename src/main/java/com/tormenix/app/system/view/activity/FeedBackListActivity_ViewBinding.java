/*
 * Binds FeedBackListActivity's recycleView field to the RecyclerView with that id in the source
 * view. unbind nulls it and throws if called twice.
 */
package com.tormenix.app.system.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;

public class FeedBackListActivity_ViewBinding implements Unbinder {
  private FeedBackListActivity target;

  public FeedBackListActivity_ViewBinding(FeedBackListActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a RecyclerView.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedBackListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}
