/*
 * Connects the launcher screen's single image view to its activity's imageView field and clears
 * that field again in unbind.
 */
package com.torravel.foreign.main.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dravanex.tormenix.R;

public class LauncherActivity$$ViewBinder<T extends LauncherActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
  }

  @Override
  public void unbind(T target) {
    target.imageView = null;
  }
}
