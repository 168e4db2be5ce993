/*
 * Looks up seven views of MatchNetworkActivity's layout, a TitleBar, a text view, four guide
 * images and a button, and stores them in the activity's fields via Butter Knife. No click
 * handlers are attached here, so this class keeps no view references of its own. unbind reverses
 * the lookups by nulling each field and may be called only once.
 */
package com.tormenix.app.wifidevice.wifiview.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;
import com.tormenix.app.titlebar.TitleBar;

public class MatchNetworkActivity_ViewBinding implements Unbinder {
  /**
   * The only state held; unbind sets it to null to mark the binding cleared.
   */
  private MatchNetworkActivity target;

  public MatchNetworkActivity_ViewBinding(MatchNetworkActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, so a layout
    // change shows up at bind time.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mNativeCheckoutBluetooch = Utils.findRequiredViewAsType(source, R.id.native_checkout_bluetooch, "field 'mNativeCheckoutBluetooch'", TextView.class);
    target.mNativeWifiElectronicGuideFrist = Utils.findRequiredViewAsType(source, R.id.native_wifi_electronic_guide_frist, "field 'mNativeWifiElectronicGuideFrist'", ImageView.class);
    target.mNativeWifiElectronicGuideSecond = Utils.findRequiredViewAsType(source, R.id.native_wifi_electronic_guide_second, "field 'mNativeWifiElectronicGuideSecond'", ImageView.class);
    target.mNativeWifiElectronicGuideThird = Utils.findRequiredViewAsType(source, R.id.native_wifi_electronic_guide_third, "field 'mNativeWifiElectronicGuideThird'", ImageView.class);
    target.mNativeWifiElectronicGuideFourth = Utils.findRequiredViewAsType(source, R.id.native_wifi_electronic_guide_fourth, "field 'mNativeWifiElectronicGuideFourth'", ImageView.class);
    target.mMatchNetworkBtn = Utils.findRequiredViewAsType(source, R.id.match_network_btn, "field 'mMatchNetworkBtn'", Button.class);
  }

  @Override
  public void unbind() {
    MatchNetworkActivity target = this.target;
    // A second call throws here because the first one nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mNativeCheckoutBluetooch = null;
    target.mNativeWifiElectronicGuideFrist = null;
    target.mNativeWifiElectronicGuideSecond = null;
    target.mNativeWifiElectronicGuideThird = null;
    target.mNativeWifiElectronicGuideFourth = null;
    target.mMatchNetworkBtn = null;
  }
}
