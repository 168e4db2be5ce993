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
