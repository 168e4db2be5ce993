/*
 * Bridge module the web page calls to move between screens. navigateBack either reopens a URL or
 * finishes the newest activities held by ActivityStackManager. navigateTo opens the URI in an
 * outside browser, as a native screen, or as an H5 page in Html5Activity, and uses
 * constructGetParams to append query parameters. Both methods report through the inherited
 * responseOK and responseError helpers, and any exception becomes error 1003.
 */
package com.tormenix.app.h5.module;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.apkfuns.jsbridge.module.JBCallback;
import com.apkfuns.jsbridge.module.JBMap;
import com.apkfuns.jsbridge.module.JSBridgeMethod;
import com.apkfuns.jsbridge.module.JsStaticModule;
import com.google.gson.JsonParser;
import com.dravanex.jsbridge.util.HttpUtils;
import com.tormenix.app.h5.view.activity.Html5Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import navigation.NavigateModuleListener;

import activitystack.ActivityStackManager;

import h5.UrlConfig;

public class NavigateModule extends JsStaticModule {

    private JsonParser mJsonParser;
    private NavigateModuleListener navigateModuleListener;


    public NavigateModule(NavigateModuleListener navigateModuleListener) {
        this.navigateModuleListener = navigateModuleListener;
        // One parser is created here and reused by constructGetParams on every call.
        mJsonParser = new JsonParser();
    }

    /**
     * get请求拼参
     *
     * @param url
     * @param params
     * @return
     */
    private String constructGetParams(String url, Object params) {
        // Example: url "a?x=1" with params {"b":"c d"} gets "&", then "b=c%20d&", and the final
        // substring drops the trailing "&", giving "a?x=1&b=c%20d". If the map is empty, the
        // separator that was just added is the character removed, so "a" stays "a". If
        // params.toString() is not a JSON object, Gson's getAsJsonObject throws, and the caller's
        // catch turns that into error 1003.
        if (null != params) {
            Map<String, String> map = HttpUtils.constructHttpParams(mJsonParser.parse(params.toString()).getAsJsonObject());
            url += url.contains("?") ? "&" : "?";
            for (Map.Entry<String, String> entry : map.entrySet()) {
                url += Uri.encode(entry.getKey()) + "=" + Uri.encode(entry.getValue()) + "&";
            }
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }


    /**
     * 关闭当前页，返回指定页面
     *
     * @param jsonObject
     */
    @JSBridgeMethod
    public void navigateBack(JBMap jsonObject, JBCallback resolve, JBCallback reject) {
        try {
            String url = jsonObject.getString("url");
            int index = jsonObject.getInt("index");
            if (!TextUtils.isEmpty(url)) {//打开指定的url
                Uri uri = Uri.parse(url);
                Intent intent = new Intent();
                intent.setData(uri);
                // With CLEAR_TOP and SINGLE_TOP together, if the matching activity is already in
                // the task, the activities above it are closed and it receives the intent instead
                // of a new instance being made. The intent names no component, so Android resolves
                // it from the data URI alone.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mContext.startActivity(intent);
            } else {
                //返回到指定级别页面
                index = index == 0 ? -1 : index;
                List<Activity> mActivityList = ActivityStackManager.getInstance().getActivityList();
                // The activities are copied out first, so the finishing loop does not depend on
                // how the manager's list changes while activities finish.
                List<Activity> activities = new ArrayList<>();
                for (int i = mActivityList.size() + index; i < mActivityList.size(); i++) {
                    activities.add(mActivityList.get(i));
                }
                for (Activity activity : activities) {
                    activity.finish();
                }
            }
            responseOK(resolve);
        } catch (Exception e) {
            e.printStackTrace();
            responseError(resolve, 1003);
        }
    }

    /**
     * 打开新页面
     */
    @JSBridgeMethod
    public void navigateTo(JBMap jsonObject, JBCallback resolve, JBCallback reject) {
        try {
            String uri = jsonObject.getString("uri");
            Object params = jsonObject.get("params");
            int replace = jsonObject.getInt("replace");
            int immersion = jsonObject.getInt("immersion");
            jsonObject.getString("defaultTitle");
            int external = jsonObject.getInt("external");
            // The external branch passes only the raw uri to ACTION_VIEW, so params, replace and
            // immersion have no effect there.
            if (external == 1) {//用外部浏览器打开打开
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(uri));
                mContext.startActivity(intent);
            } else {
                // replace needs the module's context to be an Activity. Any other context fails
                // the cast, and the call is reported as error 1003.
                if (replace == 1) {
                    ((Activity) mContext).finish();
                }
                // The prefix check is case-sensitive against the lower-cased name, so a URI with
                // an upper-case scheme falls through to the H5 branch.
                if (uri.startsWith("Tormenix".toLowerCase())) {//打开原生页面
                    uri = constructGetParams(uri, params);
                    Uri uri1 = Uri.parse(uri);
                    Intent intent = new Intent();
                    intent.setData(uri1);
                    mContext.startActivity(intent);

                } else {//打开h5页面
                    // Only relative paths get the base URL and the params. A URI that already
                    // starts with "http" is opened as given, without params.
                    if (!uri.startsWith("http")) {
                        uri = constructGetParams(UrlConfig.INSTANCE.h5BaseUrl() + uri, params);
                    }

                    mContext.startActivity(Html5Activity.Companion.newIntent(mContext, uri, immersion == 1,
                            "", true));
                }
            }
            responseOK(resolve);
        } catch (Exception e) {
            e.printStackTrace();
            responseError(resolve, 1003);
        }
    }
}
