/*
 * Connects each annotated view field of NativeWifiSacleActivity to its view in the inflated
 * layout, and later clears those fields again. ButterKnife calls bind once with a finder and a
 * source; bind looks up each id and casts the view to the field's declared type. unbind then sets
 * the same eleven fields back to null. Both methods must stay in step with the activity's @Bind
 * fields, so every field set in bind is also cleared in unbind.
 */
package com.torravel.foreign.wifidevice.wifiview.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torravel.foreign.titlebar.TitleBar;
import com.torravel.foreign.wifidevice.widget.LVCircularRing;
import com.dravanex.tormenix.R;

/**
 * Writes the activity's package-private fields directly, which the language allows only because
 * this class is in the same package as the activity.
 */
public class NativeWifiSacleActivity$$ViewBinder<T extends NativeWifiSacleActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each view is found and cast in two steps. findRequiredView fails with an error naming the
     * quoted field when the id is absent from the source, and castView fails the same way when the
     * view is not of the field's type. A layout change therefore shows up at bind time rather than
     * as a null field later.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.titleBar = (TitleBar) finder.castView(view, R.id.titleBar, "field 'titleBar'");
        view = (View) finder.findRequiredView(source, R.id.native_wifi_close_text, "field 'nativeWifiCloseText'");
        target.nativeWifiCloseText = (TextView) finder.castView(view, R.id.native_wifi_close_text, "field 'nativeWifiCloseText'");
        view = (View) finder.findRequiredView(source, R.id.native_wifi_close, "field 'nativeWifiClose'");
        target.nativeWifiClose = (LinearLayout) finder.castView(view, R.id.native_wifi_close, "field 'nativeWifiClose'");
        view = (View) finder.findRequiredView(source, R.id.native_small_wifi, "field 'nativeSmallWifi'");
        target.nativeSmallWifi = (ImageView) finder.castView(view, R.id.native_small_wifi, "field 'nativeSmallWifi'");
        view = (View) finder.findRequiredView(source, R.id.native_wifi_name, "field 'nativeWifiName'");
        target.nativeWifiName = (TextView) finder.castView(view, R.id.native_wifi_name, "field 'nativeWifiName'");
        view = (View) finder.findRequiredView(source, R.id.native_wifi_checkout, "field 'nativeWifiCheckout'");
        target.nativeWifiCheckout = (TextView) finder.castView(view, R.id.native_wifi_checkout, "field 'nativeWifiCheckout'");
        view = (View) finder.findRequiredView(source, R.id.native_wifi_password, "field 'nativeWifiPassword'");
        target.nativeWifiPassword = (EditText) finder.castView(view, R.id.native_wifi_password, "field 'nativeWifiPassword'");
        view = (View) finder.findRequiredView(source, R.id.native_wifi_open, "field 'nativeWifiOpen'");
        target.nativeWifiOpen = (LinearLayout) finder.castView(view, R.id.native_wifi_open, "field 'nativeWifiOpen'");
        view = (View) finder.findRequiredView(source, R.id.wifi_btn, "field 'wifiBtn'");
        target.wifiBtn = (Button) finder.castView(view, R.id.wifi_btn, "field 'wifiBtn'");
        view = (View) finder.findRequiredView(source, R.id.native_wifi_progressbar, "field 'progressBar'");
        target.progressBar = (LVCircularRing) finder.castView(view, R.id.native_wifi_progressbar, "field 'progressBar'");
        view = (View) finder.findRequiredView(source, R.id.native_wifi_nonsupport_5g, "field 'nonSupport5G'");
        target.nonSupport5G = (TextView) finder.castView(view, R.id.native_wifi_nonsupport_5g, "field 'nonSupport5G'");
    }

    /**
     * After this runs, any activity code that reads these fields sees null, so code that can run
     * late has to check them first.
     */
    @Override public void unbind(T target) {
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
