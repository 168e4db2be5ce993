/*
 * Connects SetWiFiPwdActivity's fields to its layout through Butter Knife: two EditTextWithClear
 * inputs, the next button, guide containers and images, and a clickable toBleDeviceLly row. Taps
 * on the next button go to nextClick, and taps on the row go to onClickToBleDevice. The
 * constructor must finish before the activity touches these fields. unbind nulls them and detaches
 * both listeners, and it can run only once per instance.
 */
package com.tormenix.app.wifidevice.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;
import com.tormenix.app.other.widget.edittext.EditTextWithClear;

public class SetWiFiPwdActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null then means the bindings are already gone.
   */
  private SetWiFiPwdActivity target;

  private View view7f0a00b9;

  /**
   * toBleDeviceLly has no field on the activity, so this reference is the only way unbind can
   * reach it to remove its listener.
   */
  private View view7f0a0acf;

  public SetWiFiPwdActivity_ViewBinding(final SetWiFiPwdActivity target, View source) {
    this.target = target;

    View view;
    target.wifiNameEt = Utils.findRequiredViewAsType(source, R.id.wifiNameEt, "field 'wifiNameEt'", EditTextWithClear.class);
    target.wifiPasswordEt = Utils.findRequiredViewAsType(source, R.id.wifiPasswordEt, "field 'wifiPasswordEt'", EditTextWithClear.class);
    // The description names both the field and the method, so a missing id reports both in the
    // exception message.
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'nextClick'");
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", Button.class);
    view7f0a00b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClick();
      }
    });
    target.wifiGuide = Utils.findRequiredViewAsType(source, R.id.wifiGuide, "field 'wifiGuide'", LinearLayout.class);
    target.connectWifi = Utils.findRequiredViewAsType(source, R.id.connectWifi, "field 'connectWifi'", LinearLayout.class);
    target.toBleDeviceTv = Utils.findRequiredViewAsType(source, R.id.toBleDeviceTv, "field 'toBleDeviceTv'", TextView.class);
    target.guideOpenIv = Utils.findRequiredViewAsType(source, R.id.guideOpenIv, "field 'guideOpenIv'", ImageView.class);
    target.guideFlashIv = Utils.findRequiredViewAsType(source, R.id.guideFlashIv, "field 'guideFlashIv'", ImageView.class);
    // Found but not cast, because only its click matters; any View type at this id is accepted.
    view = Utils.findRequiredView(source, R.id.toBleDeviceLly, "method 'onClickToBleDevice'");
    view7f0a0acf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToBleDevice();
      }
    });
  }

  @Override
  public void unbind() {
    SetWiFiPwdActivity target = this.target;
    // Throws on a repeated call, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wifiNameEt = null;
    target.wifiPasswordEt = null;
    target.nextBtn = null;
    target.wifiGuide = null;
    target.connectWifi = null;
    target.toBleDeviceTv = null;
    target.guideOpenIv = null;
    target.guideFlashIv = null;

    view7f0a00b9.setOnClickListener(null);
    view7f0a00b9 = null;
    // The order of these clears does not matter; each one drops a listener that captured the
    // activity.
    view7f0a0acf.setOnClickListener(null);
    view7f0a0acf = null;
  }
}
