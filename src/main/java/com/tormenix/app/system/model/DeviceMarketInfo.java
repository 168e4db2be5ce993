/*
 * Plain data holder for one market entry tied to a device model: a title, a banner, a jump link
 * and a model string, all set through the four-argument constructor and readable or replaceable
 * afterwards through getters and setters.
 */
package com.tormenix.app.system.model;

public class DeviceMarketInfo {
    private String title;
    private String banner;
    private String jump_link;
    private String model;

    /**
     * Stores the arguments exactly as given, with no null or format checks.
     */
    public DeviceMarketInfo(String title, String banner, String jump_link, String model){
        this.title = title;
        this.banner = banner;
        this.jump_link = jump_link;
        this.model = model;
    }
    public String getBanner() {
        return banner;
    }

    public String getJump_link() {
        return jump_link;
    }

    public String getModel() {
        return model;
    }

    public String getTitle() {
        return title;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setJump_link(String jump_link) {
        this.jump_link = jump_link;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
