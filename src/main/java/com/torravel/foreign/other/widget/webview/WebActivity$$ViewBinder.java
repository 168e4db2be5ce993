/*
 * Connects WebActivity to its layout: bind finds the required R.id.webView view in source, casts
 * it to the field's type and stores it in target.webView, and unbind clears that reference.
 */
package com.torravel.foreign.other.widget.webview;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.dravanex.tormenix.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}
