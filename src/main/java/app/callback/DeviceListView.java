package app.callback;

import mvp.BaseView;

/**
 * Adds nothing to BaseView; it only gives the device list its own view type.
 */
public interface DeviceListView extends BaseView {
    android.content.Context getContext();

    void startActivity(android.content.Intent intent);

}
