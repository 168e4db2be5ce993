/*
 * Gathers several remote device APIs in one class and passes each request through applySchedulers
 * from the base class, so callers get Observables with threading already set. Most methods forward
 * their arguments unchanged to DeviceDataApi, built against the ServerConfig host, or to the
 * upload API. getMarketInfo also maps the reply into a list of DeviceMarketInfo through
 * MarketInfoConverter and turns errors into a null result.
 */
package repository;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tormenix.app.system.model.DeviceMarketInfo;

import java.util.HashMap;
import java.util.List;

import api.DeviceDataApi;

import upload.DeviceInfoUploadApi;

import network.RequestParams;
import network.ServerConfig;

import converter.MarketInfoConverter;

import market.MarketInfoApi;

import reactive.Observable;

import functions.Mapper;

import logging.LogUtils;

import schedulers.RxSchedulerBase;

public class DeviceApi extends RxSchedulerBase {
    DeviceInfoUploadApi infoApi = new DeviceInfoUploadApi();

    /**
     * Created with the host that ServerConfig reports when this object is built.
     */
    DeviceDataApi commonApi = new DeviceDataApi(ServerConfig.getHost());

    private MarketInfoApi marketApi = new MarketInfoApi();

    public Observable postInfo(HashMap<String, String> asyncInfo) {
        return applySchedulers(infoApi.postInfo(asyncInfo));

    }

    public Observable<JsonObject> getAll() {
        return applySchedulers(commonApi.getAll());
    }

    public Observable<JsonObject> getById(int id) {
        return applySchedulers(commonApi.getById(id));
    }

    public  Observable getByKey(String key) {
        return applySchedulers(commonApi.getByKey(key));
    }

    public Observable<JsonObject> postDetail(RequestParams params, String userId, String deviceId,
                                                      String unit, String directory) {
        // The order changes here: params goes last when calling DeviceDataApi.postDetail, while
        // the ids keep their relative order.
        return applySchedulers(commonApi.postDetail(userId, deviceId, unit, directory, params));
    }

    public  Observable getByName(String name) {
        return applySchedulers(commonApi.getByName(name));
    }

    public  Observable<JsonObject> getByCode(String code) {
        return applySchedulers(commonApi.getByCode(code));
    }

    public  Observable postWithParams(RequestParams params,
                                                      String userId, String device, String type) {
        return applySchedulers(commonApi.postWithParams(
                params, userId, device, type));
    }


    public  Observable getByType(String device) {
        return applySchedulers(commonApi.getByType(device));
    }

    public  Observable postWithType(String userId, String toDate, String deviceId, int type) {
        return applySchedulers(commonApi.postWithType(userId, toDate, deviceId, type));
    }


    public  Observable<JsonObject> getLatest() {
        return applySchedulers(commonApi.getLatest());
    }

    public Observable postSummary(RequestParams summaryParams, String unit, String userId, String deviceId) {
        return applySchedulers(commonApi.postSummary(summaryParams, unit, userId, deviceId));
    }

    /**
     * Both a reply without the success code and an empty comment list map to null rather than an
     * empty list, so callers must treat null as no information.
     */
    public Observable<List<DeviceMarketInfo>> getMarketInfo(String imei) {
        return applySchedulers(marketApi.getMarketInfo(imei).map(new Mapper<JsonObject, List<DeviceMarketInfo>>() {
            @Override
            public List<DeviceMarketInfo> apply(JsonObject jsonObject) {
                // The code is compared as text, so a JSON number 20000 also matches because
                // getAsString turns it into "20000".
                if (jsonObject != null && jsonObject.get("status_code").getAsString().equalsIgnoreCase("20000")) {
                    JsonArray marketInfos = jsonObject.get("market_comments").getAsJsonArray();

                    if (marketInfos.size() == 0) {
                        LogUtils.info("NewMeasurePresenter", "成功返回,未识别设备信息");
                        return null;
                    } else {
                        LogUtils.info("NewMeasurePresenter", "成功返回: ");
                        // Conversion of the JSON array into entities is left to the converter
                        // field declared below, which is set when the object is built and before
                        // any request runs.
                        return converter.toMarketInfoList(marketInfos);
                    }

                } else {
                    LogUtils.info("DeviceMarketInfo", "成功返回,状态码非20000");
                    return null;
                }
            }
        })).onErrorReturn(new Mapper<Throwable, List<DeviceMarketInfo>>() {
            @Override
            public List<DeviceMarketInfo> apply(Throwable throwable) {
                LogUtils.info("NewMeasurePresenter", "错误返回原因: " + throwable.getLocalizedMessage());
                return null;
            }
        });

    }

    /**
     * 简单转换josn为实体类
     */
    private MarketInfoConverter converter = new MarketInfoConverter();
}
