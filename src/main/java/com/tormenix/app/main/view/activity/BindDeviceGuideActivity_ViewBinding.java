/*
 * Butter Knife binder for the activity: the constructor looks up four required text and image
 * views and a button in the source view, stores them on the activity, and routes debounced button
 * clicks to onClickNextBtn. unbind may run only once; it clears those fields and detaches the
 * listener.
 */
package com.tormenix.app.main.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;
import com.tormenix.app.other.widget.custombtntextview.HasBgButton;

public class BindDeviceGuideActivity_ViewBinding implements Unbinder {
  private BindDeviceGuideActivity target;

  /**
   * Held separately so unbind can detach the click listener from the view itself.
   */
  private View nextBtnView;

  public BindDeviceGuideActivity_ViewBinding(final BindDeviceGuideActivity target, View source) {
    this.target = target;

    View view;
    target.putBateriesTv = Utils.findRequiredViewAsType(source, R.id.putBateriesTv, "field 'putBateriesTv'", TextView.class);
    target.putBateriesIv = Utils.findRequiredViewAsType(source, R.id.putBateriesIv, "field 'putBateriesIv'", ImageView.class);
    target.ledOnTv = Utils.findRequiredViewAsType(source, R.id.ledOnTv, "field 'ledOnTv'", TextView.class);
    target.ledOnIv = Utils.findRequiredViewAsType(source, R.id.ledOnIv, "field 'ledOnIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onClickNextBtn'");
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", HasBgButton.class);
    nextBtnView = view;
    // DebouncingOnClickListener drops clicks arriving too close together, so a double tap does not
    // run onClickNextBtn twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNextBtn();
      }
    });
  }

  @Override
  public void unbind() {
    BindDeviceGuideActivity target = this.target;
    // A second unbind fails here because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.putBateriesTv = null;
    target.putBateriesIv = null;
    target.ledOnTv = null;
    target.ledOnIv = null;
    target.nextBtn = null;

    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
