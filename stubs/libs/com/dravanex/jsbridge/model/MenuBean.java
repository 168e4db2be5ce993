// Stand-in for the missing parts of the vendor's jsbridge library (com.dravanex.jsbridge).
// Written from the app's callers.
package com.dravanex.jsbridge.model;

import com.apkfuns.jsbridge.module.JBCallback;

/** A title bar button asked for by the page: its text, icon (resolved by the host) and click callback. */
public class MenuBean {
    private String title;
    private int icon;
    private String color;
    private JBCallback onClick;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getIcon() { return icon; }
    public void setIcon(int icon) { this.icon = icon; }
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
    public JBCallback getOnClick() { return onClick; }
    public void setOnClick(JBCallback onClick) { this.onClick = onClick; }
}
