package app.callback;

import mvp.BaseView;

/**
 * The device list's view type: presenters read its context and open screens through it.
 */
public interface DeviceListView extends BaseView {
    android.content.Context getContext();

    void startActivity(android.content.Intent intent);

}
