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
    // Set when a scale is bound (TorraVelDeviceManager.saveDevice); not columns of KING_NEW_DEVICE.
    private String scaleName;
    private String internalModel;
    private Integer scaleType;
    private String alias;
    private Integer hwSoftwareVersion;
    private java.util.Date bindTime;
    private Integer deviceType;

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

    public String getScaleName() {
        return scaleName;
    }

    /** The scale's Bluetooth name, as the model converter (converter.TorraVelDeviceConverter) reads it. */
    public String getName() {
        return scaleName;
    }

    /** Whether the scale runs on batteries: this table keeps no such column, so not known (null). */
    public Boolean getBatteryScale() {
        return null;
    }

    public void setScaleName(String scaleName) {
        this.scaleName = scaleName;
    }

    public String getInternalModel() {
        return internalModel;
    }

    public void setInternalModel(String internalModel) {
        this.internalModel = internalModel;
    }

    public Integer getScaleType() {
        return scaleType;
    }

    public void setScaleType(Integer scaleType) {
        this.scaleType = scaleType;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public Integer getHwSoftwareVersion() {
        return hwSoftwareVersion;
    }

    public void setHwSoftwareVersion(Integer hwSoftwareVersion) {
        this.hwSoftwareVersion = hwSoftwareVersion;
    }

    public java.util.Date getBindTime() {
        return bindTime;
    }

    public void setBindTime(java.util.Date bindTime) {
        this.bindTime = bindTime;
    }

    public Integer getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }
}
