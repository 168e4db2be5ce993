/*
 * Binds WebActivity's webView field to the WebView with that id in the source view, and clears it
 * on unbind.
 */
package com.tormenix.app.other.widget.webview;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field, so a second unbind hits the check above and throws.
    this.target = null;

    target.webView = null;
  }
}
