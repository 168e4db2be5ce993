/*
 * Binds the activity's RecyclerView and resolves the divider colour from resources through the
 * root view's context at bind time. unbind clears only the RecyclerView reference.
 */
package com.tormenix.app.system.view.activity;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;

public class ThemeColorActivity_ViewBinding implements Unbinder {
  private ThemeColorActivity target;

  public ThemeColorActivity_ViewBinding(ThemeColorActivity target, View source) {
    this.target = target;

    target.themeColorRecyclerView = Utils.findRequiredViewAsType(source, R.id.themeColorRecyclerView, "field 'themeColorRecyclerView'", RecyclerView.class);
    Context context = source.getContext();
    // The colour is read once, when binding happens. Being a primitive int, it is not reset in
    // unbind and keeps its value afterwards.
    target.divideLineColor = ContextCompat.getColor(context, R.color.list_divider_color);
  }

  @Override
  public void unbind() {
    ThemeColorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.themeColorRecyclerView = null;
  }
}
