/*
 * Bridge module that gives the web page device and app details, relays HTTP requests, and answers
 * a few other system calls. getSystemInfo gathers display metrics, build data, login state and the
 * saved language into one JSON object. sendHttpReq builds a URL from the requested API version and
 * path, runs it through HttpApi, and answers later from the observer's callbacks, not from the
 * method itself. Results go out through the inherited responseOK and responseError helpers, using
 * error codes 1003 or 1301.
 */
package com.tormenix.app.h5.module;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import com.apkfuns.jsbridge.module.JBCallback;
import com.apkfuns.jsbridge.module.JBMap;
import com.apkfuns.jsbridge.module.JSBridgeMethod;
import com.apkfuns.jsbridge.module.JsStaticModule;
import com.google.gson.JsonObject;
import com.dravanex.jsbridge.model.ShareBean;
import com.tormenix.app.base.LoadingObserver;
import com.tormenix.app.base.BaseObserver;
import statusbar.StatusBarUtils;

import prefs.SpUtils;

import repository.UserRepository;

import api.ApiUrls;

import language.LanguageManager;

import network.HttpApi;

import logging.LogUtils;

import toast.ToastUtils;

import org.json.JSONObject;

public class SystemModule extends JsStaticModule {

    private Context mContext;
    private UserRepository mUserRepository;
    /**
     * Log tag that the observers in sendHttpReq reach through SystemModule.this.
     */
    private String TAG = "SystemModule";

    public SystemModule(Context mContext) {
        this.mContext = mContext;
        // The repository supplies the is_login flag in getSystemInfo.
        mUserRepository = new UserRepository();
    }


    /**
     * 第三方app绑定
     *
     * @param jsonObject
     * @param resolve
     * @param reject
     */
    @JSBridgeMethod
    public void connectThirdApp(JBMap jsonObject, JBCallback resolve, JBCallback reject) {
        try {
            String type = jsonObject.getString("type");
            int enable = jsonObject.getInt("enable");
        } catch (Exception e) {
            e.printStackTrace();
            responseError(resolve, 1301);
        }
    }


    /**
     * 获取系统信息
     */
    @JSBridgeMethod
    public void getSystemInfo(JBMap jsonObject, JBCallback resolve, JBCallback reject) {
        try {
            //获取屏幕像素比例
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            int mScreenWidth = dm.widthPixels;
            int mScreenHeight = dm.heightPixels;
            float pixelRatio = dm.density;
            int statusHeight = StatusBarUtils.getStatusBarHeight();
            JSONObject result = new JSONObject();
            result.put("pixelRatio", pixelRatio);
            result.put("screenWidth", mScreenWidth);
            result.put("screenHeight", mScreenHeight);
            result.put("windowWidth", mScreenWidth);
            // Window height is the screen height minus the status bar value, both taken as the
            // same raw numbers. The window width is the full screen width.
            result.put("windowHeight", mScreenHeight - statusHeight);

            // The status bar value is divided by display density, unlike windowHeight, which
            // subtracts it raw. Example: 72 at density 3.0 is reported as 24.0.
            result.put("statusBarHeight", statusHeight/pixelRatio);
            // The navigation bar height is a fixed 38, not measured from the device.
            result.put("navigationBarHeight", 38);
            result.put("platform", "android");
            // Joins the release name and API level with "_", for example "13_33".
            result.put("system_type", Build.VERSION.RELEASE+"_"+Build.VERSION.SDK_INT);
            String model = Build.MODEL;
            // Build.MODEL is null-checked, and a null model is reported as "PC".
            result.put("cellphone_type", model==null?"PC":model);
            result.put("app_id", "Tormenix");
            result.put("app_revision", "3.19.1");
            result.put("is_login", mUserRepository.hasAccountUser() ? 1 : 0);
            // The language is looked up from the saved "sp_key_system_language" preference, with
            // "" as the default. Both lang and country come from the returned Language.
            LanguageManager.Language language = LanguageManager.Language.fromKey(SpUtils.getInstance()
                    .getString("sp_key_system_language", "", true));
            result.put("lang", language.code);
            result.put("country", language.locale.getCountry());
            result.put("jsbridge_version", "1");
            responseOK(resolve, result);
        } catch (Exception e) {
            Log.d("getSystemInfo","e---"+e.getLocalizedMessage());
            e.printStackTrace();
            responseError(resolve, 1003);
        }
    }

    /**
     * 获取第三方连接状态
     *
     * @param jsonObject
     * @param resolve
     * @param reject
     */
    @JSBridgeMethod
    public void getThirdAppStatus(JBMap jsonObject, JBCallback resolve, JBCallback reject) {
        try {
            String type = jsonObject.getString("type");
            JsonObject jsonObject1 = new JsonObject();
        } catch (Exception e) {
            responseError(resolve, 1301);
        }
    }

    @JSBridgeMethod
    public void registerLifeCycleEvent(JBMap jsonObject, JBCallback resolve, JBCallback reject) {
        try {
            JBCallback callback1 = jsonObject.getCallback("onResume");
            JBCallback callback2 = jsonObject.getCallback("onPause");
            JBCallback callback3 = jsonObject.getCallback("onDestroy");
            responseOK(resolve);
        } catch (Exception e) {
            e.printStackTrace();
            responseError(resolve, 1003);
        }
    }


    /**
     * 发送http请求
     */
    @JSBridgeMethod
    public void sendHttpReq(JBMap jsonObject, JBCallback resolve, JBCallback reject) {
        try {
            String method = jsonObject.getString("method");
            String path = jsonObject.getString("path");
            String url = "";
            // version picks the base URL. 2 uses JSB_URL_V2 and 3 uses JSB_URL_V3, and path is
            // appended as is. For example, version 3 with path "/x" requests JSB_URL_V3 + "/x".
            int version = jsonObject.getInt("version");
            // params must arrive as an org.json JSONObject. Any other type fails the cast, and the
            // call is reported as error 1003.
            JSONObject params = (JSONObject) jsonObject.get("params");
            int animationType = jsonObject.getInt("animationType");
            int showTipWhenError = jsonObject.getInt("showTipWhenError");
            switch (version) {
                case 2:
                    url = ApiUrls.JSB_URL_V2 + path;
                    break;
                case 3:
                    url = ApiUrls.JSB_URL_V3 + path;
                    break;
            }
            // animationType 0 runs the request with a plain BaseObserver. Type 1 uses a
            // LoadingObserver built with this module's context. The two observers differ only in
            // that base class.
            switch (animationType) {
                case 0://不显示动画
                    // The request runs asynchronously, and the page is answered only from onError
                    // or onNext.
                    HttpApi.INSTANCE.request(method, url, params).execute(new BaseObserver<JsonObject>() {
                        @Override
                        public void onError(Throwable e) {
                            // The base class's onError runs first. The page then gets error 1003
                            // no matter what the request error was.
                            super.onError(e);
                            LogUtils.d(SystemModule.this.TAG, "错误返回-----" + e.getLocalizedMessage());
                            responseError(resolve, 1003);
                            // The test is 0, so showTipWhenError 0 means the toast is shown and
                            // any other value keeps it quiet. A null error message is shown as an
                            // empty string.
                            if (showTipWhenError==0){//需要提示
                                ToastUtils.show(SystemModule.this.mContext, (e.getLocalizedMessage() == null ? "" : e.getLocalizedMessage()));
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonElement) {
                            super.onNext(jsonElement);
                            LogUtils.d(SystemModule.this.TAG, "成功返回--------" + jsonElement.toString());
                            // The Gson JsonObject from the server is passed back to the page as
                            // the result.
                            responseOK(resolve, jsonElement);

                        }

                    });
                    // Returning right after execute() leaves the answer to the observer.
                    return;
                case 1://必须显示动画
                    HttpApi.INSTANCE.request(method, url, params).execute(new LoadingObserver<JsonObject>(mContext) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogUtils.d(SystemModule.this.TAG, "错误返回-----" + e.getLocalizedMessage());
                            responseError(resolve, 1003);
                            if (showTipWhenError==0){//需要提示
                                ToastUtils.show(SystemModule.this.mContext,  (e.getLocalizedMessage() == null ? "" : e.getLocalizedMessage()));
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonElement) {
                            super.onNext(jsonElement);
                            LogUtils.d(SystemModule.this.TAG, "成功返回--------" + jsonElement.toString());
                            responseOK(resolve, jsonElement);
                        }

                    });
                    return;
            }
        } catch (Exception e) {
            // This catch sees only failures while the request is being set up, such as a bad cast.
            // Request failures arrive through the observers' onError.
            Log.d("sendHttpReq","e---"+e.getLocalizedMessage());
            e.printStackTrace();
            responseError(resolve, 1003);
        }
    }

    /**
     * H5分享
     *
     * @param jsonObject
     * @param resolve
     * @param reject
     */
    @JSBridgeMethod
    public void share(JBMap jsonObject, JBCallback resolve, JBCallback reject) {
        try {
            int content_type = jsonObject.getInt("content_type");
            String title = jsonObject.getString("title");
            String content = jsonObject.getString("content");
            String img = jsonObject.getString("img");
            ShareBean shareBean = new ShareBean();
            shareBean.setType(content_type);
            shareBean.setTitle(title);
            shareBean.setContent(content);
            shareBean.setThumb(img);
        } catch (Exception e) {
            e.printStackTrace();
            responseError(resolve, 1003);
        }
    }

    @JSBridgeMethod
    public void showAppMarket(JBMap jsonObject, JBCallback resolve, JBCallback reject) {
        try {
            responseOK(resolve);
        } catch (Exception e) {
            e.printStackTrace();
            responseError(resolve, 1003);
        }
    }


}
