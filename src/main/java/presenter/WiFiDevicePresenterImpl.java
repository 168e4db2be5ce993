/*
 * Looks up a device's model on the server by MAC address, fills a TorraVelDeviceModel from the
 * first returned entry, and then either saves the binding at once or hands the model to the view.
 * Which of the two happens depends on the current user's stored weight. Results flow back through
 * WiFiDeviceView, so setView must run before fetchDevice. checkNetwork separately probes the
 * server root and reports through the optional Callback set with setCallback.
 */
package presenter;

import android.content.SharedPreferences;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.base.BaseObserver;
import com.tormenix.app.domain.base.exception.BizErrorException;
import com.tormenix.app.measure.model.TorraVelDeviceModel;

import java.util.Date;

import devicemanager.TorraVelDeviceManager;

import logging.LogUtils;

import datasync.MeasuredDataManager;

import prefs.SpStore;

import app.device.model.DeviceModelRepo;

import toast.ToastUtils;

import app.account.UserManager;

import app.device.view.WiFiDeviceView;

public class WiFiDevicePresenterImpl {
    /**
     * Read by the fetch and bind callbacks without a null check, so setView must be called before
     * fetchDevice.
     */
    WiFiDeviceView view;
    /**
     * Receives checkNetwork's outcome. Unlike view, it may be left unset, since each use is
     * null-checked.
     */
    public interface Callback{
        void onSuccess();
        void onFailure();
    }
    DeviceModelRepo deviceModelRepo = DeviceModelRepo.INSTANCE;
    MeasuredDataManager measuredDataManager = MeasuredDataManager.INSTANCE;
    /**
     * Each presenter creates its own manager, unlike the two shared INSTANCE fields above.
     */
    TorraVelDeviceManager bindRepo = new TorraVelDeviceManager();
    /**
     * Only reached from fetchDevice. Saves the device on the server. A status_code equal to the
     * string "20000" counts as success; any other code, or an error, ends in onBindFailure.
     */
    private void bindDevice(TorraVelDeviceModel model){
        bindRepo
                .saveDevice(model)
                .subscribe(new BaseObserver<JsonObject>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onBindFailure();
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        super.onNext(jsonObject);
                        String status_code = jsonObject.get("status_code").getAsString();
                        LogUtils.d("devlog","绑定操作响应吗="+jsonObject.get("status_code").getAsString());
                        if (status_code.equals("20000")){
                            // The MAC is stored under "current_device" before the view hears of
                            // success. apply() writes to disk asynchronously, but the in-memory
                            // value is visible to readers at once.
                            SharedPreferences.Editor editor = SpStore
                                    .getInstance()
                                    .editor();
                            editor.putString("current_device",model.mac);
                            editor.apply();
                            view.onBindSuccess();
                        }else {
                            view.onBindFailure();
                        }
                    }
                });


    }
    /**
     * Errors show a toast and end in onBindFailure, as does a non-20000 status. A 20000 response
     * with an empty device_lists_ary makes no view call at all.
     */
    public void fetchDevice(String mac){
        deviceModelRepo
                .getDeviceModel(mac)
                .subscribe(new BaseObserver<JsonObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A BizErrorException's own message is shown. Any other failure shows the
                        // R.string.bad_network text instead.
                        if(e instanceof BizErrorException){
                            ToastUtils.show(view.getContext(), e.getMessage());
                        }else {
                            ToastUtils.show(
                                    view.getContext(),
                                    view.getContext().getString(R.string.bad_network)
                            );
                        }
                        LogUtils.d("devlog", e.getMessage()+"");
                        view.onBindFailure();
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        super.onNext(jsonObject);
                        if (jsonObject.get("status_code").getAsString().equals("20000")){
                            JsonArray deviceAry = jsonObject.get("device_lists_ary").getAsJsonArray();
                            if (deviceAry.size() > 0) {
                                // Only the first entry is used, and any further entries are
                                // ignored.
                                JsonObject deviceJson = deviceAry.get(0).getAsJsonObject();
                                TorraVelDeviceModel model = new TorraVelDeviceModel();
                                // These five keys are read without has() checks. device_type and
                                // demo below are checked and fall back to 1 and an empty alias.
                                model.scaleName = deviceJson.get("scale_name").getAsString();
                                model.internalModel = deviceJson.get("internal_model").getAsString();
                                model.scaleType = deviceJson.get("scale_type").getAsInt();
                                model.hwBleVersion = deviceJson.get("hw_ble_version").getAsInt();
                                model.hwSoftwareVersion = deviceJson.get("hw_software_version").getAsInt();
                                model.mac = mac;
                                // The bind time is the phone's clock when the lookup returns, not
                                // a time sent by the server.
                                model.bindTime = new Date(System.currentTimeMillis());
                                if (deviceJson.has("device_type")){
                                    model.deviceType = deviceJson.get("device_type").getAsInt();
                                }else {
                                    model.deviceType = 1;
                                }
                                if (deviceJson.has("demo")){
                                    model.alias = deviceJson.get("demo").getAsString();
                                }else {
                                    model.alias = "";
                                }

                                // with a measured value the device is bound directly, else it is shown to the user

                                if (UserManager.INSTANCE
                                                                 .getCurrentUser()
                                                                 .weight!= 0.0f){
                                   bindDevice(model);
                                }else {
                                    view.showDevice(model);
                                }
                            }
                        }else {
                            // The server's status_message is shown as is before failure is
                            // reported.
                            ToastUtils.show(view.getContext(), jsonObject.get("status_message").getAsString());

                            view.onBindFailure();
                        }
                    }
                });
    }

    public void setView(WiFiDeviceView view) {
        this.view = view;
    }
    private Callback callback;
    public void setCallback(Callback callback) {
        this.callback = callback;
    }
    /**
     * Success is signalled from onComplete, not onNext, so the serverRoot stream must complete;
     * the response body is ignored.
     */
    public void checkNetwork(){
        deviceModelRepo
                .serverRoot()
                .subscribe(new BaseObserver<JsonObject>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        LogUtils.d("WiFiDevicePresenterImpl"
                                        ,"网络状况良好"
                        );
                        if (callback!=null){
                            callback.onSuccess();
                        }
                    }
                    @Override
                    public void onNext(JsonObject wifiHealthyResponse) {
                        super.onNext(wifiHealthyResponse);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Any error, whatever its type, is reported as onFailure.
                        super.onError(e);
                        LogUtils.d("WiFiDevicePresenterImpl"
                                ,"网络状况差"
                        );
                        if (callback!=null){
                            callback.onFailure();
                        }
                    }
                });
    }
}
