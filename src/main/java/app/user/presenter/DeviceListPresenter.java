/*
 * Holds a device view, an agreement view and a language, and requests one device record by MAC
 * through the DeviceRepository singleton.
 */
package app.user.presenter;

import app.base.activity.ApiResult;
import app.callback.DeviceView;

import com.tormenix.app.base.BaseObserver;

import remote.DeviceRepository;

public class DeviceListPresenter {
    DeviceView view;

    public void setView(DeviceView view) {
        this.view = view;
    }

    /** The agreement page (ProtocolActivity) uses this presenter for its language. */
    contract.ProtocolView protocolView;
    String language;

    public void attachView(contract.ProtocolView protocolView) {
        this.protocolView = protocolView;
    }

    /** The language whose agreement the page shows. */
    public void setLanguage(String language) {
        this.language = language;
    }


    /**
     * The MAC is passed to fetchDevice as given. The call subscribes immediately, and the
     * ApiResult is handed to BaseObserver.onNext through the super call unchanged.
     */
    public void loadDevice(String mac) {
        DeviceRepository.INSTANCE
                .fetchDevice(mac)
                .subscribe(new BaseObserver<ApiResult>() {
                    @Override
                    public void onNext(ApiResult apiResult) {
                        super.onNext(apiResult);
                    }
                });
    }
}
