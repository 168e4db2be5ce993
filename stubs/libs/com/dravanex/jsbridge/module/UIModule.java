// Stand-in for the missing parts of the vendor's jsbridge library (com.dravanex.jsbridge).
// Written from the app's callers.
package com.dravanex.jsbridge.module;

import com.apkfuns.jsbridge.module.JBCallback;
import com.apkfuns.jsbridge.module.JBMap;
import com.apkfuns.jsbridge.module.JSBridgeMethod;
import com.apkfuns.jsbridge.module.JsModule;
import com.dravanex.jsbridge.listener.UIModuleListener;
import com.dravanex.jsbridge.model.MenuBean;

/** Page calls under "ui" that change the native UI, passed on to the host. */
public class UIModule extends JsModule {
    private final UIModuleListener listener;

    public UIModule(UIModuleListener listener) { this.listener = listener; }

    @Override
    public String getModuleName() { return "ui"; }

    @JSBridgeMethod
    public void setNavigationTitle(JBMap params, JBCallback resolve, JBCallback reject) {
        String color = params.getString("color");
        listener.setNavigationTitle(String.valueOf(params.getString("title")), color == null ? "" : color);
        responseOK(resolve);
    }

    @JSBridgeMethod
    public void setStatusBarDarkFont(JBMap params, JBCallback resolve, JBCallback reject) {
        listener.setStatusBarDarkFont(params.getInt("dark") == 1);
        responseOK(resolve);
    }

    @JSBridgeMethod
    public void setNavigationBarImmersion(JBMap params, JBCallback resolve, JBCallback reject) {
        listener.setNavigationBarImmersion(params.getInt("immersion"));
        responseOK(resolve);
    }

    @JSBridgeMethod
    public void setTabStatus(JBMap params, JBCallback resolve, JBCallback reject) {
        listener.setTabStatus(params.getInt("status"));
        responseOK(resolve);
    }

    @JSBridgeMethod
    public void setLeftMenu(JBMap params, JBCallback resolve, JBCallback reject) {
        listener.setLeftMenu(menu(params));
        responseOK(resolve);
    }

    @JSBridgeMethod
    public void setRightMenu(JBMap params, JBCallback resolve, JBCallback reject) {
        listener.setRightMenu(menu(params));
        responseOK(resolve);
    }

    private MenuBean menu(JBMap params) {
        MenuBean menu = new MenuBean();
        menu.setTitle(params.getString("title"));
        menu.setColor(params.getString("color"));
        menu.setIcon(listener.resolveIcon(params.getString("icon")));
        menu.setOnClick(params.getCallback("onClick"));
        return menu;
    }

    @JSBridgeMethod
    public void pickImage(JBMap params, JBCallback resolve, JBCallback reject) {
        listener.onPickImage(this, params.getString("type"), resolve, reject);
    }

    @JSBridgeMethod
    public void previewImage(JBMap params, JBCallback resolve, JBCallback reject) {
        listener.onPreviewImage(params.getJBArray("urls"), params.getInt("index"));
        responseOK(resolve);
    }

    @JSBridgeMethod
    public void showLoading(JBMap params, JBCallback resolve, JBCallback reject) {
        listener.onShowLoading();
        responseOK(resolve);
    }

    @JSBridgeMethod
    public void hideLoading(JBMap params, JBCallback resolve, JBCallback reject) {
        listener.onHideLoading();
        responseOK(resolve);
    }
}
