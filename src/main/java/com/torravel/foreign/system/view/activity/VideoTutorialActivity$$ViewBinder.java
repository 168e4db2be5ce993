/*
 * Binds VideoTutorialActivity's required WebView field and clears it on unbind; a layout without
 * the webView id fails at bind time.
 */
package com.torravel.foreign.system.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dravanex.tormenix.R;

public class VideoTutorialActivity$$ViewBinder<T extends com.torravel.foreign.system.view.activity.VideoTutorialActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
  }
}
