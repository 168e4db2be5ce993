package user;

/**
 * Entity of SCALE_USER_INFO: which place (index) on a Wi-Fi scale belongs to which app user,
 * with the scale's key for that place, and whether the pairing has been uploaded.
 */
public class ScaleUserInfo {

    private Long id;
    /** The scale's own id for this user place, as the server knows it. */
    private String scaleUserId;
    private String userId;
    private String mac;
    private Integer index;
    private Integer key;
    private Boolean hasUpload;
    /** How the place was assigned on the scale (column added by a later schema version). */
    private Integer method;

    public ScaleUserInfo() {
    }

    public ScaleUserInfo(Long id) {
        this.id = id;
    }

    public ScaleUserInfo(Long id, String scaleUserId, String userId, String mac, Integer index,
                         Integer key, Boolean hasUpload, Integer method) {
        this.id = id;
        this.scaleUserId = scaleUserId;
        this.userId = userId;
        this.mac = mac;
        this.index = index;
        this.key = key;
        this.hasUpload = hasUpload;
        this.method = method;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getScaleUserId() {
        return scaleUserId;
    }

    public void setScaleUserId(String scaleUserId) {
        this.scaleUserId = scaleUserId;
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

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public Integer getKey() {
        return key;
    }

    public void setKey(Integer key) {
        this.key = key;
    }

    public Boolean getHasUpload() {
        return hasUpload;
    }

    public void setHasUpload(Boolean hasUpload) {
        this.hasUpload = hasUpload;
    }

    public Integer getMethod() {
        return method;
    }

    public void setMethod(Integer method) {
        this.method = method;
    }
}
