/*
 * Binds a RequestActivity's message text, its cancel and confirm buttons and the bar that holds
 * them. Each button's click goes to onCancelClick or onConfirmClick. Each button has its own
 * listener instance, but ButterKnife's debounce state is shared by all of them. So tapping cancel
 * and then confirm at once may drop the second tap.
 */
package com.tormenix.app.user.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;

public class RequestActivity_ViewBinding implements Unbinder {
  private RequestActivity target;

  private View cancelBtnView;
  private View confirmBtnView;

  public RequestActivity_ViewBinding(final RequestActivity target, View source) {
    this.target = target;

    View view;
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'onCancelClick'");
    target.cancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'cancelBtn'", Button.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    // view is reassigned here. cancelBtnView already holds the cancel button, so unbind can still
    // remove that button's listener.
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onConfirmClick'");
    target.confirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    // The button bar is stored only as a field and gets no listener.
    target.buttonBar = Utils.findRequiredViewAsType(source, R.id.buttonBar, "field 'buttonBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RequestActivity target = this.target;
    // Only the first unbind gets past this check, because the next line clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;
    target.cancelBtn = null;
    target.confirmBtn = null;
    target.buttonBar = null;

    // The two buttons are detached after the target's four fields are cleared, through the view
    // references this binding kept.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
