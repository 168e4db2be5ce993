package entity;

/**
 * The secret key a Wi-Fi scale was paired with for one account (server user id) and scale MAC;
 * stored in SCALE_SECRET_INFO by ScaleSecretInfoDao.
 */
public class ScaleSecretInfo {
    private Long id;
    private String userId;
    private String mac;
    private String secretKey;

    public ScaleSecretInfo() {
    }

    public ScaleSecretInfo(Long id, String userId, String mac, String secretKey) {
        this.id = id;
        this.userId = userId;
        this.mac = mac;
        this.secretKey = secretKey;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
}
