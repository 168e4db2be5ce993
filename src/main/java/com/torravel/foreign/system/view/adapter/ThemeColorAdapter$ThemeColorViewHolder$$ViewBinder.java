/*
 * Fills a theme-color row holder's swatch and check-mark images from the row's view. A missing id
 * or a view of the wrong type stops binding with an error naming the field, and unbind clears both
 * references.
 */
package com.torravel.foreign.system.view.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dravanex.tormenix.R;

public class ThemeColorAdapter$ThemeColorViewHolder$$ViewBinder<T extends ThemeColorAdapter.ThemeColorViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.colorShowIv, "field 'colorShowIv'");
    target.colorShowIv = finder.castView(view, R.id.colorShowIv, "field 'colorShowIv'");
    view = finder.findRequiredView(source, R.id.checkboxIv, "field 'checkboxIv'");
    target.checkboxIv = finder.castView(view, R.id.checkboxIv, "field 'checkboxIv'");
  }

  @Override public void unbind(T target) {
    target.colorShowIv = null;
    target.checkboxIv = null;
  }
}
