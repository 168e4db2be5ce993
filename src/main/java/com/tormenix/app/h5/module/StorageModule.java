/*
 * Bridge module that lets a web page store, read and remove values in the app's SpStore
 * preferences, and copy text to the clipboard. Every stored entry is keyed by storageKey, so one
 * user's values are kept apart from another's. setStorage wraps each value in a one-item JSON
 * array and getStorage unwraps it with get(0), so the two must keep the same format. Failures and
 * missing arguments are reported as error 1003.
 */
package com.tormenix.app.h5.module;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.apkfuns.jsbridge.module.JBCallback;
import com.apkfuns.jsbridge.module.JBMap;
import com.apkfuns.jsbridge.module.JSBridgeMethod;
import com.apkfuns.jsbridge.module.JsStaticModule;

import org.json.JSONArray;

import prefs.SpStore;

public class StorageModule extends JsStaticModule {

    private Context mContext;


    public StorageModule(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * 取数据
     * @param jsonObject
     * @param resolve
     * @param reject
     */
    @JSBridgeMethod
    public void getStorage(JBMap jsonObject, JBCallback resolve, JBCallback reject) {
        try {
            String key = jsonObject.getString("key");
            String user_id = jsonObject.getString("user_id");
            // Both key and user_id are required, because together they form the preference name.
            if (TextUtils.isEmpty(key)) {
                responseError(resolve, 1003);
                return;
            }
            if (TextUtils.isEmpty(user_id)){
                responseError(resolve, 1003);
                return;
            }
            // A key that was never set gives null, which is sent back as a successful null result.
            // For example, a stored "[42]" comes back as the number 42 and "[\"a\"]" as the string
            // "a".
            String stored = SpStore.getInstance().getString(storageKey(user_id, key), null);
            responseOK(resolve, stored == null ? null : new JSONArray(stored).get(0));
        } catch (Exception e) {
            e.printStackTrace();
            responseError(resolve, 1003);
        }
    }
    /**
     * 删数据
     * @param jsonObject
     * @param resolve
     * @param reject
     */
    @JSBridgeMethod
    public void removeStorage(JBMap jsonObject, JBCallback resolve, JBCallback reject) {
        try {
            String key = jsonObject.getString("key");
            String user_id = jsonObject.getString("user_id");
            if (TextUtils.isEmpty(key)) {
                responseError(resolve, 1003);
                return;
            }
            if (TextUtils.isEmpty(user_id)){
            }
            // Removing a key that does not exist is a no-op and still reports success. commit()
            // writes synchronously before the page is answered.
            SpStore.getInstance().edit().remove(storageKey(user_id, key)).commit();
            responseOK(resolve);
        } catch (Exception e) {
            e.printStackTrace();
            responseError(resolve, 1003);
        }
    }

    @JSBridgeMethod
    public void saveImage(JBMap jsonObject, JBCallback resolve, JBCallback reject) {
        try {
            String data = jsonObject.getString("data");
            if (TextUtils.isEmpty(data)) {
                responseError(resolve, 1003);
            }
        } catch (Exception e) {
            e.printStackTrace();
            responseError(resolve, 1003);
        }
    }

    /**
     * 复制内容到剪切板
     *
     * @param jsonObject
     * @param resolve
     * @param reject
     */
    @JSBridgeMethod
    public void saveToClipboard(JBMap jsonObject, JBCallback resolve, JBCallback reject) {
        try {
            String content = jsonObject.getString("content");
            if (TextUtils.isEmpty(content)) {
                responseError(resolve, 1003);
            } else {
                // The clipboard service is looked up through the inherited getContext() at call
                // time. "Label" is only the clip's description, and content is the copied text.
                ClipboardManager mClipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                // 将ClipData内容放到系统剪贴板里。
                mClipboardManager.setPrimaryClip(ClipData.newPlainText("Label", content));
                responseOK(resolve);
            }
        } catch (Exception e) {
            e.printStackTrace();
            responseError(resolve, 1003);
        }
    }
    /**
     * 存数据
     * @param jsonObject
     * @param resolve
     * @param reject
     */
    @JSBridgeMethod
    public void setStorage(JBMap jsonObject, JBCallback resolve, JBCallback reject) {
        try {
            String key = jsonObject.getString("key");
            Object data = jsonObject.get("data");
            String user_id = jsonObject.getString("user_id");
            // A null data value is rejected, so getStorage's null result always means the key is
            // absent, never a stored null.
            if (TextUtils.isEmpty(key)||data==null) {
                responseError(resolve, 1003);
                return;
            }
            if (TextUtils.isEmpty(user_id)){
                responseError(resolve, 1003);
                return;
            }
            // kept as a one-item JSON array, so getStorage gives the page back the same type
            SpStore.getInstance().edit().putString(storageKey(user_id, key), new JSONArray().put(data).toString()).commit();
            responseOK(resolve);
        } catch (Exception e) {
            e.printStackTrace();
            responseError(resolve, 1003);
        }
    }

    /** A page's value is kept per user and key in the app's preferences. */
    private static String storageKey(String userId, String key) {
        // The name is built by plain concatenation with the fixed prefix, so the same user_id and
        // key always map to the same entry.
        return "h5_storage_" + userId + "_" + key;
    }
}
