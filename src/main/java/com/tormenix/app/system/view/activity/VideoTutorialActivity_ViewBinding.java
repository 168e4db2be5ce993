/*
 * Finds the WebView with id webView in the source view and stores it on the activity. unbind nulls
 * the field and throws if it is called a second time.
 */
package com.tormenix.app.system.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;

public class VideoTutorialActivity_ViewBinding implements Unbinder {
  private VideoTutorialActivity target;

  public VideoTutorialActivity_ViewBinding(VideoTutorialActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    VideoTutorialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the field reference is dropped; the WebView itself is not stopped or destroyed here.
    target.webView = null;
  }
}
