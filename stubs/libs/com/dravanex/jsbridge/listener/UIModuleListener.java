// Stand-in for the missing parts of the vendor's jsbridge library (com.dravanex.jsbridge).
// Written from the app's callers.
package com.dravanex.jsbridge.listener;

import com.apkfuns.jsbridge.module.JBArray;
import com.apkfuns.jsbridge.module.JBCallback;
import com.dravanex.jsbridge.model.MenuBean;
import com.dravanex.jsbridge.module.UIModule;

/** The page's host, which UIModule asks to change the native UI around the page. */
public interface UIModuleListener {
    void setStatusBarDarkFont(boolean isDark);
    void setNavigationBarImmersion(int value);
    int resolveIcon(String name);
    void setTabStatus(int status);
    void setLeftMenu(MenuBean menu);
    void setRightMenu(MenuBean menu);
    void setNavigationTitle(String title, String color);
    void onPickImage(UIModule module, String type, JBCallback resultCallback, JBCallback errorCallback);
    void onPreviewImage(JBArray urls, int index);
    void onShowLoading();
    void onHideLoading();
}
