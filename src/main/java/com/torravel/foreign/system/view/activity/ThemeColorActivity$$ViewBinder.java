/*
 * Binds ThemeColorActivity's recycler view and reads the divider color from resources at bind
 * time; unbind clears only the view, since the color is a plain int.
 */
package com.torravel.foreign.system.view.activity;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.dravanex.tormenix.R;

public class ThemeColorActivity$$ViewBinder<T extends com.torravel.foreign.system.view.activity.ThemeColorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.themeColorRecyclerView, "field 'themeColorRecyclerView'");
    // Fails with the given description if the layout lacks themeColorRecyclerView.
    target.themeColorRecyclerView = finder.castView(view, R.id.themeColorRecyclerView, "field 'themeColorRecyclerView'");
    Context context = finder.getContext(source);
    target.divideLineColor = context.getResources().getColor(R.color.list_divider_color);
  }

  @Override
  public void unbind(T target) {
    target.themeColorRecyclerView = null;
  }
}
