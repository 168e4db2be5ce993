/*
 * Wires PairNetWifiActivity's status texts, ProgressWheel, failure hint and image, and a retry
 * button to the activity's fields using Butter Knife. Taps on pair_net_again are forwarded to
 * onViewClicked with the tapped view. The constructor must complete before the fields are used.
 * unbind clears all ten fields and the one listener, and throws if it is run again.
 */
package com.tormenix.app.wifidevice.wifiview.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;
import com.tormenix.app.titlebar.TitleBar;
import com.tormenix.app.wifidevice.wifiview.widget.ProgressWheel;

public class PairNetWifiActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; null marks a cleared binding.
   */
  private PairNetWifiActivity target;

  /**
   * The only view kept, since pair_net_again is the only view given a listener.
   */
  private View view7f0a04cc;

  public PairNetWifiActivity_ViewBinding(final PairNetWifiActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mWifiStatusTv = Utils.findRequiredViewAsType(source, R.id.wifiStatusTv, "field 'mWifiStatusTv'", TextView.class);
    target.mCurWifiName = Utils.findRequiredViewAsType(source, R.id.curwifiName, "field 'mCurWifiName'", TextView.class);
    target.mResetConnectLy = Utils.findRequiredViewAsType(source, R.id.resetConnectLy, "field 'mResetConnectLy'", LinearLayout.class);
    target.mCheckNow = Utils.findRequiredViewAsType(source, R.id.check_now, "field 'mCheckNow'", TextView.class);
    target.mPairNetFailedHint = Utils.findRequiredViewAsType(source, R.id.pair_net_failed_hint, "field 'mPairNetFailedHint'", LinearLayout.class);
    // Looked up as a plain View first so the same reference can receive the listener and also be
    // cast into mPairNetAgain.
    view = Utils.findRequiredView(source, R.id.pair_net_again, "field 'mPairNetAgain' and method 'onViewClicked'");
    target.mPairNetAgain = Utils.castView(view, R.id.pair_net_again, "field 'mPairNetAgain'", Button.class);
    view7f0a04cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other click bindings, the tapped view p0 is passed on; here it is always the
        // pair_net_again button.
        target.onViewClicked(p0);
      }
    });
    // The cast fails at bind time if the layout puts anything other than a ProgressWheel at this
    // id.
    target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.progressBarThree, "field 'mProgressWheel'", ProgressWheel.class);
    target.mWifiPairFailIv = Utils.findRequiredViewAsType(source, R.id.wifi_pair_fail_iv, "field 'mWifiPairFailIv'", ImageView.class);
    target.mProgressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'mProgressText'", TextView.class);
  }

  @Override
  public void unbind() {
    PairNetWifiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mWifiStatusTv = null;
    target.mCurWifiName = null;
    target.mResetConnectLy = null;
    target.mCheckNow = null;
    target.mPairNetFailedHint = null;
    target.mPairNetAgain = null;
    target.mProgressWheel = null;
    target.mWifiPairFailIv = null;
    target.mProgressText = null;

    // Detaching the listener removes the activity reference the button holds through the captured
    // target.
    view7f0a04cc.setOnClickListener(null);
    view7f0a04cc = null;
  }
}
