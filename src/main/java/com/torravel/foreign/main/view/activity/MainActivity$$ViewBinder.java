/*
 * Generated view binder for MainActivity: bind looks up the required R.id.mainTabHost view, casts
 * it to MainTabHost and stores it in the activity's field, and unbind clears that field so the
 * activity no longer holds the view.
 */
package com.torravel.foreign.main.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.torravel.foreign.main.widget.MainTabHost;
import com.dravanex.tormenix.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mainTabHost, "field 'mainTabHost'");
    target.mainTabHost = finder.<MainTabHost>castView(view, R.id.mainTabHost, "field 'mainTabHost'");
  }

  @Override public void unbind(T target) {
    target.mainTabHost = null;
  }
}
