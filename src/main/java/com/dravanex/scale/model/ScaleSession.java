package com.dravanex.scale.model;

/**
 * One connection to a WSP scale: the scale's mac and the SDK token it runs under.
 */
public class ScaleSession {
    private String mac;
    private String token;

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
