/*
 * Binds eleven views of NativeWifiSacleActivity's layout to its fields with Butter Knife. Among
 * them are a TitleBar, the Wi-Fi name and password views, a button, an LVCircularRing and a text
 * view for 5G. Only lookups happen here and no listeners are set. The constructor fills every
 * field in one pass against the given root view, and unbind nulls the same eleven fields, after
 * which the binding cannot be reused.
 */
package com.tormenix.app.wifidevice.wifiview.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;
import com.tormenix.app.titlebar.TitleBar;
import com.tormenix.app.wifidevice.widget.LVCircularRing;

public class NativeWifiSacleActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; that null is what the repeated-call check tests.
   */
  private NativeWifiSacleActivity target;

  public NativeWifiSacleActivity_ViewBinding(NativeWifiSacleActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.nativeWifiCloseText = Utils.findRequiredViewAsType(source, R.id.native_wifi_close_text, "field 'nativeWifiCloseText'", TextView.class);
    target.nativeWifiClose = Utils.findRequiredViewAsType(source, R.id.native_wifi_close, "field 'nativeWifiClose'", LinearLayout.class);
    target.nativeSmallWifi = Utils.findRequiredViewAsType(source, R.id.native_small_wifi, "field 'nativeSmallWifi'", ImageView.class);
    target.nativeWifiName = Utils.findRequiredViewAsType(source, R.id.native_wifi_name, "field 'nativeWifiName'", TextView.class);
    target.nativeWifiCheckout = Utils.findRequiredViewAsType(source, R.id.native_wifi_checkout, "field 'nativeWifiCheckout'", TextView.class);
    // Typed as the platform EditText, so the activity reads the password through the standard
    // getText call.
    target.nativeWifiPassword = Utils.findRequiredViewAsType(source, R.id.native_wifi_password, "field 'nativeWifiPassword'", EditText.class);
    target.nativeWifiOpen = Utils.findRequiredViewAsType(source, R.id.native_wifi_open, "field 'nativeWifiOpen'", LinearLayout.class);
    target.wifiBtn = Utils.findRequiredViewAsType(source, R.id.wifi_btn, "field 'wifiBtn'", Button.class);
    // The field named progressBar is bound to native_wifi_progressbar as an LVCircularRing, not a
    // platform ProgressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.native_wifi_progressbar, "field 'progressBar'", LVCircularRing.class);
    target.nonSupport5G = Utils.findRequiredViewAsType(source, R.id.native_wifi_nonsupport_5g, "field 'nonSupport5G'", TextView.class);
  }

  @Override
  public void unbind() {
    NativeWifiSacleActivity target = this.target;
    // Throws if the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity object outlives its
    // layout.
    target.titleBar = null;
    target.nativeWifiCloseText = null;
    target.nativeWifiClose = null;
    target.nativeSmallWifi = null;
    target.nativeWifiName = null;
    target.nativeWifiCheckout = null;
    target.nativeWifiPassword = null;
    target.nativeWifiOpen = null;
    target.wifiBtn = null;
    target.progressBar = null;
    target.nonSupport5G = null;
  }
}
