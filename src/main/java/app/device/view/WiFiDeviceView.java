/*
 * View contract for the WiFi device flow: supplies a Context, shows a fetched device, and receives
 * bind results.
 */
package app.device.view;

import android.content.Context;

import com.tormenix.app.measure.model.TorraVelDeviceModel;

import mvp.BaseView;

public interface WiFiDeviceView extends BaseView {
    Context getContext();

    void showDevice(TorraVelDeviceModel model);

    void onBindSuccess();

    void onBindFailure();
}
