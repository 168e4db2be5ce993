/*
 * Binds FeedBackActivity's editor, text counter, send button, layouts, image grid and contact
 * views by id, and sends clicks on the send button to onClickSendTv through a debouncing listener.
 * The send button is both a field on the activity and the click source, so this binder keeps its
 * own reference to it. unbind nulls all seven fields, detaches the listener and may run only once.
 */
package com.tormenix.app.system.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * Still set after unbind nulls the activity's sendTv field, so the listener can then be removed.
   */
  private View sendTvView;

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.textNumTv = Utils.findRequiredViewAsType(source, R.id.textNumTv, "field 'textNumTv'", TextView.class);
    // One lookup feeds both the sendTv field and the listener; castView throws if the view is not
    // a Button.
    view = Utils.findRequiredView(source, R.id.sendTv, "field 'sendTv' and method 'onClickSendTv'");
    target.sendTv = Utils.castView(view, R.id.sendTv, "field 'sendTv'", Button.class);
    sendTvView = view;
    // Extra taps that arrive before the listener re-enables itself are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendTv();
      }
    });
    target.editRly = Utils.findRequiredViewAsType(source, R.id.editRly, "field 'editRly'", LinearLayout.class);
    target.publishImageGv = Utils.findRequiredViewAsType(source, R.id.publishImageGv, "field 'publishImageGv'", GridView.class);
    target.feedBackContactTv = Utils.findRequiredViewAsType(source, R.id.feedBackContactTv, "field 'feedBackContactTv'", TextView.class);
    target.feedBackContactFly = Utils.findRequiredViewAsType(source, R.id.feedBackContactFly, "field 'feedBackContactFly'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.textNumTv = null;
    target.sendTv = null;
    target.editRly = null;
    target.publishImageGv = null;
    target.feedBackContactTv = null;
    target.feedBackContactFly = null;

    sendTvView.setOnClickListener(null);
    sendTvView = null;
  }
}
