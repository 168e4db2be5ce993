/*
 * A plain record of two string ids, a mac, an index, a key, an upload flag and a method, read from
 * and written to JSON by Gson under the @SerializedName keys. Getters and setters only store and
 * return values; nothing is checked or derived.
 */
package user;

import com.google.gson.annotations.SerializedName;

public class ScaleUserInfo {
    private Long id;

    @SerializedName("scale_user_id")
    private String scaleUserId;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("mac")
    private String mac;

    /**
     * Boxed Integer, so a missing key leaves null, while the primitive hasUpload and method
     * default to false and 0.
     */
    @SerializedName("index")
    private Integer index;

    @SerializedName("key")
    private Integer key;

    @SerializedName("hasUpload")
    private boolean hasUpload;

    @SerializedName("method")
    private int method;

    /**
     * Gson can build instances through this no-argument constructor and then fill the fields.
     */
    public ScaleUserInfo() {
    }

    public boolean isHasUpload() {
        return hasUpload;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public Long getId() {
        return id;
    }

    public Integer getKey() {
        return key;
    }

    public Integer getIndex() {
        return index;
    }

    public String getMac() {
        return mac;
    }

    public int getMethod() {
        return method;
    }

    public String getScaleUserId() {
        return scaleUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setHasUpload(boolean hasUpload) {
        this.hasUpload = hasUpload;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setKey(Integer key) {
        this.key = key;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setScaleUserId(String scaleUserId) {
        this.scaleUserId = scaleUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Stores all eight arguments as given, nulls included.
     */
    public ScaleUserInfo(final Long id, final String scaleUserId, final String userId, final String mac, final Integer index, final Integer key, final boolean hasUpload, final int method) {
        this.id = id;
        this.scaleUserId = scaleUserId;
        this.userId = userId;
        this.mac = mac;
        this.index = index;
        this.key = key;
        this.hasUpload = hasUpload;
        this.method = method;
    }
}
