/*
 * Butter Knife binder for the activity: the constructor stores the required RecyclerView and
 * button found in the source view on the activity and sends debounced button clicks to
 * onClickNextBtn; unbind, allowed only once, nulls both fields and removes the listener.
 */
package com.tormenix.app.main.view.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;

public class FirstLanguageChooseActivity_ViewBinding implements Unbinder {
  private FirstLanguageChooseActivity target;

  private View nextBtnView;

  public FirstLanguageChooseActivity_ViewBinding(final FirstLanguageChooseActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click handler, so a missing view fails at once with
    // a message naming both.
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onClickNextBtn'");
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNextBtn();
      }
    });
  }

  @Override
  public void unbind() {
    FirstLanguageChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.nextBtn = null;

    // The listener is removed through the saved view, since target.nextBtn was just set to null.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
