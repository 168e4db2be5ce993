/*
 * Attaches the Wi-Fi setup screen's views to `SetWiFiPwdActivity` fields by id and wires two click
 * handlers. The next button calls `nextClick`, and the container `toBleDeviceLly` calls
 * `onClickToBleDevice`. That container is bound only for its click and has no field. Unbind nulls
 * the eight fields.
 */
package com.torravel.foreign.wifidevice.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravanex.tormenix.R;

public class SetWiFiPwdActivity$$ViewBinder<T extends com.torravel.foreign.wifidevice.view.SetWiFiPwdActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The two inputs are the clearable text fields from which the activity reads the SSID and
        // password.
        view = finder.findRequiredView(source, R.id.wifiNameEt, "field 'wifiNameEt'");
        target.wifiNameEt = finder.castView(view, R.id.wifiNameEt, "field 'wifiNameEt'"); 
        view = finder.findRequiredView(source, R.id.wifiPasswordEt, "field 'wifiPasswordEt'");
        target.wifiPasswordEt = finder.castView(view, R.id.wifiPasswordEt, "field 'wifiPasswordEt'"); 
        // One lookup both fills `nextBtn` and receives the click that calls `nextClick`.
        view = finder.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'nextClick'");
        target.nextBtn = finder.castView(view, R.id.nextBtn, "field 'nextBtn'"); 
        // Debouncing drops rapid repeat taps, so one burst of taps does not launch the pairing
        // screen twice.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nextClick();
            }
          }
            );
        // The guide and input containers are bound so the activity can swap their visibility
        // between the two steps.
        view = finder.findRequiredView(source, R.id.wifiGuide, "field 'wifiGuide'");
        target.wifiGuide = finder.castView(view, R.id.wifiGuide, "field 'wifiGuide'"); 
        view = finder.findRequiredView(source, R.id.connectWifi, "field 'connectWifi'");
        target.connectWifi = finder.castView(view, R.id.connectWifi, "field 'connectWifi'"); 
        view = finder.findRequiredView(source, R.id.toBleDeviceTv, "field 'toBleDeviceTv'");
        target.toBleDeviceTv = finder.castView(view, R.id.toBleDeviceTv, "field 'toBleDeviceTv'"); 
        // Both guide images are bound so the activity can set their drawables and tint them with
        // the theme colour.
        view = finder.findRequiredView(source, R.id.guideOpenIv, "field 'guideOpenIv'");
        target.guideOpenIv = finder.castView(view, R.id.guideOpenIv, "field 'guideOpenIv'"); 
        view = finder.findRequiredView(source, R.id.guideFlashIv, "field 'guideFlashIv'");
        target.guideFlashIv = finder.castView(view, R.id.guideFlashIv, "field 'guideFlashIv'"); 
        // Looked up only for its listener: there is no field, which is why `unbind` has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.toBleDeviceLly, "method 'onClickToBleDevice'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickToBleDevice();
            }
          }
            );
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields does not remove the click listeners attached in `bind`.
        target.wifiNameEt = null;
        target.wifiPasswordEt = null;
        target.nextBtn = null;
        target.wifiGuide = null;
        target.connectWifi = null;
        target.toBleDeviceTv = null;
        target.guideOpenIv = null;
        target.guideFlashIv = null;
    }
}
