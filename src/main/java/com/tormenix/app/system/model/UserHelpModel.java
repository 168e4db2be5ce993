/*
 * Plain holder that pairs a title with its content text, both public mutable strings.
 */
package com.tormenix.app.system.model;

public class UserHelpModel {
    public String content;
    public String title;
}
