/*
 * Binds FeedBackNoLoginActivity's text editor, counter, send button, layouts, image grid,
 * sendEmailAddressEt field and contact views by id, and routes debounced send-button clicks to
 * onClickSendTv. The field set matches FeedBackActivity's binder, plus sendEmailAddressEt. unbind
 * nulls all eight fields, then detaches the send listener, and a second call throws.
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
import com.tormenix.app.other.widget.edittext.EditTextWithClear;

public class FeedBackNoLoginActivity_ViewBinding implements Unbinder {
  private FeedBackNoLoginActivity target;

  /**
   * Kept apart from the activity's sendTv field, which unbind clears before it needs this view to
   * detach the listener.
   */
  private View sendTvView;

  public FeedBackNoLoginActivity_ViewBinding(final FeedBackNoLoginActivity target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.textNumTv = Utils.findRequiredViewAsType(source, R.id.textNumTv, "field 'textNumTv'", TextView.class);
    // A single lookup serves both the field and the click handler; the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.sendTv, "field 'sendTv' and method 'onClickSendTv'");
    target.sendTv = Utils.castView(view, R.id.sendTv, "field 'sendTv'", Button.class);
    sendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendTv();
      }
    });
    target.editRly = Utils.findRequiredViewAsType(source, R.id.editRly, "field 'editRly'", LinearLayout.class);
    target.publishImageGv = Utils.findRequiredViewAsType(source, R.id.publishImageGv, "field 'publishImageGv'", GridView.class);
    // Must be an EditTextWithClear, not just an EditText, or the typed lookup throws.
    target.sendEmailAddressEt = Utils.findRequiredViewAsType(source, R.id.sendEmailAddressEt, "field 'sendEmailAddressEt'", EditTextWithClear.class);
    target.feedBackContactTv = Utils.findRequiredViewAsType(source, R.id.feedBackContactTv, "field 'feedBackContactTv'", TextView.class);
    target.feedBackContactFly = Utils.findRequiredViewAsType(source, R.id.feedBackContactFly, "field 'feedBackContactFly'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FeedBackNoLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw instead of touching the views twice.
    this.target = null;

    target.editText = null;
    target.textNumTv = null;
    target.sendTv = null;
    target.editRly = null;
    target.publishImageGv = null;
    target.sendEmailAddressEt = null;
    target.feedBackContactTv = null;
    target.feedBackContactFly = null;

    sendTvView.setOnClickListener(null);
    sendTvView = null;
  }
}
