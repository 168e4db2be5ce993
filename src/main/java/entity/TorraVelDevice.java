package entity;

/**
 * A scale bound by a user, one row of the KING_NEW_DEVICE table. uploadStatus: 0 waiting to be
 * sent to the server, 2 sent, -1 unbound (kept until the server confirms the delete).
 */
public class TorraVelDevice {
    private Long id;
    private String mac;
    private Long useId;
    private Integer uploadStatus;
    private String wifiName;
    private String bindInfo;

    public TorraVelDevice() {
    }

    public TorraVelDevice(Long id, String mac, Long useId, Integer uploadStatus, String wifiName, String bindInfo) {
        this.id = id;
        this.mac = mac;
        this.useId = useId;
        this.uploadStatus = uploadStatus;
        this.wifiName = wifiName;
        this.bindInfo = bindInfo;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public Long getUseId() {
        return useId;
    }

    public void setUseId(Long useId) {
        this.useId = useId;
    }

    public Integer getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(Integer uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getBindInfo() {
        return bindInfo;
    }

    public void setBindInfo(String bindInfo) {
        this.bindInfo = bindInfo;
    }
}
