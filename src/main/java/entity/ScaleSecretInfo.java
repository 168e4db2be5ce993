/*
 * Holds a scale's secret key for one user together with the scale's MAC address. Gson reads and
 * writes it as JSON under the user_id, mac and secret_key keys; id has no annotation, so Gson uses
 * its field name.
 */
package entity;

import com.google.gson.annotations.SerializedName;

public class ScaleSecretInfo {
    private Long id;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("mac")
    private String mac;

    @SerializedName("secret_key")
    private String secretKey;

    /**
     * The no-argument constructor lets Gson create an empty instance before it fills the fields.
     */
    public ScaleSecretInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public String getMac() {
        return this.mac;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getSecretKey() {
        return this.secretKey;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setMac(final String mac) {
        this.mac = mac;
    }

    public void setSecretKey(final String secretKey) {
        this.secretKey = secretKey;
    }

    public void setUserId(final String userId) {
        this.userId = userId;
    }

    public ScaleSecretInfo(final Long id, final String userId, final String mac, final String secretKey) {
        this.id = id;
        this.userId = userId;
        this.mac = mac;
        this.secretKey = secretKey;
    }
}
