/*
 * Connects MatchNetworkActivity's annotated fields to views in an inflated layout through Butter
 * Knife. bind looks up each id in source with findRequiredView, which fails with the quoted field
 * description when the id is absent, then casts the view to the field's type and stores it on
 * target. unbind sets the same seven fields back to null so the views can be released. bind has to
 * run before the activity touches any of these fields, and after unbind they are null again.
 */
package com.torravel.foreign.wifidevice.wifiview.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torravel.foreign.titlebar.TitleBar;
import com.dravanex.tormenix.R;

public class MatchNetworkActivity$$ViewBinder<T extends com.torravel.foreign.wifidevice.wifiview.activity.MatchNetworkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view variable is reused for each lookup; every id is fetched and cast before the next
    // one, so a missing or wrongly typed view stops binding at that field.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.native_checkout_bluetooch, "field 'mNativeCheckoutBluetooch'");
    target.mNativeCheckoutBluetooch = finder.castView(view, R.id.native_checkout_bluetooch, "field 'mNativeCheckoutBluetooch'");
    view = finder.findRequiredView(source, R.id.native_wifi_electronic_guide_frist, "field 'mNativeWifiElectronicGuideFrist'");
    target.mNativeWifiElectronicGuideFrist = finder.castView(view, R.id.native_wifi_electronic_guide_frist, "field 'mNativeWifiElectronicGuideFrist'");
    view = finder.findRequiredView(source, R.id.native_wifi_electronic_guide_second, "field 'mNativeWifiElectronicGuideSecond'");
    target.mNativeWifiElectronicGuideSecond = finder.castView(view, R.id.native_wifi_electronic_guide_second, "field 'mNativeWifiElectronicGuideSecond'");
    view = finder.findRequiredView(source, R.id.native_wifi_electronic_guide_third, "field 'mNativeWifiElectronicGuideThird'");
    target.mNativeWifiElectronicGuideThird = finder.castView(view, R.id.native_wifi_electronic_guide_third, "field 'mNativeWifiElectronicGuideThird'");
    view = finder.findRequiredView(source, R.id.native_wifi_electronic_guide_fourth, "field 'mNativeWifiElectronicGuideFourth'");
    target.mNativeWifiElectronicGuideFourth = finder.castView(view, R.id.native_wifi_electronic_guide_fourth, "field 'mNativeWifiElectronicGuideFourth'");
    view = finder.findRequiredView(source, R.id.match_network_btn, "field 'mMatchNetworkBtn'");
    target.mMatchNetworkBtn = finder.castView(view, R.id.match_network_btn, "field 'mMatchNetworkBtn'");
  }

  /**
   * Clears exactly the fields bind assigned; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mNativeCheckoutBluetooch = null;
    target.mNativeWifiElectronicGuideFrist = null;
    target.mNativeWifiElectronicGuideSecond = null;
    target.mNativeWifiElectronicGuideThird = null;
    target.mNativeWifiElectronicGuideFourth = null;
    target.mMatchNetworkBtn = null;
  }
}
