/*
 * Carries one device model's description, filled from JSON by Gson or built in code with the
 * all-field constructor or the setters. Unannotated fields are matched by their own names and
 * annotated ones by their @SerializedName keys. Every field is boxed, so a key missing from the
 * JSON leaves null rather than zero. Beside the plain getters sits a second set of accessors under
 * other names, each returning one of the same fields, so reads through either set see the same
 * value and one setter changes both.
 */
package model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson reads and writes the fields directly, not the getters, so the alias accessors add nothing
 * to the JSON form and renaming one leaves the wire format unchanged.
 */
public class DeviceInfo {
    private Long id;
    /**
     * Read through both getUnitType and getBmi, so a value set here shows up under both names.
     */
    private Integer unitType;

    /**
     * The key repeats the field name, but the annotation keeps it as whr even if a naming policy
     * would otherwise rename unannotated fields.
     */
    @SerializedName("whr")
    private Integer whr;

    /**
     * 设备类型
     */
    @SerializedName("device_type")
    private Integer deviceType;

    /**
     * 设备logo
     */
    @SerializedName("device_logo")
    private String deviceLogo;

    /**
     * 设备启用标识
     */
    @SerializedName("enable_flag")
    private Integer enableFlag;

    /**
     * Returned by getSensorCount and by getForceFlag.
     */
    private Integer sensorCount;

    /**
     * 设备类别
     */
    @SerializedName("category")
    private Integer category;

    /**
     * Returned by getSortOrder and by getBonePercentage.
     */
    private Integer sortOrder;

    /**
     * 硬件等级
     */
    private Integer hwLevel;

    /**
     * 设备型号描述
     */
    private String description;

    /**
     * Returned by getSortIndex and by getFfm.
     */
    private Integer sortIndex;
    /**
     * Set only by setRank, by Gson or by the constructor's sixteenth argument.
     */
    private Integer rank;
    /**
     * 电池电量级别
     */
    private Integer batteryLevel;
    /**
     * 设备型号
     */
    private String productName;
    /**
     * 设备名称
     */
    private String name;
    /**
     * 报告类型
     */
    @SerializedName("report_type")
    private Integer reportFlag;
    /**
     * 编码
     */
    private Integer deviceCode;
    /**
     * 硬件蓝牙版本
     */
    @SerializedName("hw_ble_version")
    private Integer hwBleVersion;
    /**
     * 硬件软件版本
     */
    @SerializedName("hw_software_version")
    private Integer hwSoftwareVersion;
    /**
     * 蓝牙广播版本
     */
    @SerializedName("ble_broadcast_version")
    private Integer bleBroadcastVersion;
    /**
     * 设备缩略图
     */
    private String imageUrl;
    /**
     * 协议id
     */
    private Integer protocolType;
    /**
     * 测量模式
     */
    private Integer measureMode;
    /**
     * 身材体类型
     */
    private Integer bodyType;
    /**
     * Returned by getSceneId and by getBmr.
     */
    private Integer sceneId;
    /**
     * Returned by getModelType and by getBodyshape.
     */
    private Integer modelType;
    /**
     * Set by setSensorType, by Gson or by the constructor's twenty-second argument.
     */
    private Integer sensorType;
    /**
     * Returned by getGroupCount and by getMethod.
     */
    private Integer groupCount;
    /**
     * Returned by getColorIndex and by getBodyfat.
     */
    private Integer colorIndex;
    /**
     * 围度测量
     */
    @SerializedName("girth")
    private Integer girth;
    /**
     * 秤类型
     */
    @SerializedName("scale_type")
    private Integer scaleType;
    /**
     * 品牌编码
     */
    private Integer brandId;
    /**
     * Returned by getPairState and by getSkeletalMuscle.
     */
    private Integer pairState;
    /**
     * 肌肉储量等级
     */
    @SerializedName("muscle_storage_level")
    private Integer muscleStorageLevel;
    /**
     * Returned by getPairCount and by getBodyage.
     */
    private Integer pairCount;
    /**
     * Returned by getCreateTime and by getUpdated_stamp; being a boxed Long, a null here throws
     * NullPointerException if a caller unboxes it into a long.
     */
    private Long createTime;
    /**
     * 骨骼肌率标识
     */
    @SerializedName("skeletal_muscle_rate")
    private Integer skeletalMuscleRate;
    /**
     * 是否允许绑定
     */
    @SerializedName("allow_bind_flag")
    private Integer allowBindFlag;

    /**
     * Assigns each of the 41 fields exactly once, in an order unlike the field declarations; most
     * arguments are Integer, so two swapped arguments still compile and land in the wrong fields.
     * For example the tenth argument goes to modelType and the thirteenth to unitType, which
     * getBodyshape and getBmi then return.
     */
    public DeviceInfo(Long id, String name, String serialNumber, String productName, String firmwareVersion, String description, Integer protocolType, Integer groupCount, String imageUrl, Integer modelType, Integer sortIndex, Integer batteryLevel, Integer unitType, Integer colorIndex, Integer brandId, Integer rank, Integer bodyType, Integer measureMode, Integer hwLevel, Integer sortOrder, Integer pairState, Integer sensorType, Integer deviceCode, Integer sceneId, Integer pairCount, Integer sensorCount, Long createTime, Integer category, Integer enableFlag, Integer scaleType, Integer reportFlag, Integer hwBleVersion, Integer hwSoftwareVersion, Integer bleBroadcastVersion, Integer whr, Integer deviceType, String deviceLogo, Integer muscleStorageLevel, Integer skeletalMuscleRate, Integer girth, Integer allowBindFlag) {
        this.id = id;
        this.name = name;
        // serialNumber and firmwareVersion are declared further down; a Java field belongs to the
        // whole class, so assigning it here, above its declaration in the source, is valid.
        this.serialNumber = serialNumber;
        this.productName = productName;
        this.firmwareVersion = firmwareVersion;
        this.description = description;
        this.protocolType = protocolType;
        this.groupCount = groupCount;
        this.imageUrl = imageUrl;
        this.modelType = modelType;
        this.sortIndex = sortIndex;
        this.batteryLevel = batteryLevel;
        this.unitType = unitType;
        this.colorIndex = colorIndex;
        this.brandId = brandId;
        this.rank = rank;
        this.bodyType = bodyType;
        this.measureMode = measureMode;
        this.hwLevel = hwLevel;
        this.sortOrder = sortOrder;
        this.pairState = pairState;
        this.sensorType = sensorType;
        this.deviceCode = deviceCode;
        this.sceneId = sceneId;
        this.pairCount = pairCount;
        this.sensorCount = sensorCount;
        this.createTime = createTime;
        this.category = category;
        this.enableFlag = enableFlag;
        this.scaleType = scaleType;
        // The thirty-first argument fills reportFlag, the field Gson maps to the key report_type.
        this.reportFlag = reportFlag;
        this.hwBleVersion = hwBleVersion;
        this.hwSoftwareVersion = hwSoftwareVersion;
        this.bleBroadcastVersion = bleBroadcastVersion;
        this.whr = whr;
        this.deviceType = deviceType;
        this.deviceLogo = deviceLogo;
        this.muscleStorageLevel = muscleStorageLevel;
        this.skeletalMuscleRate = skeletalMuscleRate;
        this.girth = girth;
        this.allowBindFlag = allowBindFlag;
    }


    /**
     * Leaves every field null; Gson can create the object through this constructor and then set
     * only the fields it finds in the JSON.
     */
    public DeviceInfo() {
    }

    // The names the model converter (converter.DeviceInfoConverter) reads, for the columns that
    // DeviceInfoDao stores these fields in (LOGO is productName, ICON firmwareVersion, ...).
    public String getInternalModel() { return serialNumber; }
    /**
     * Returns productName, not deviceLogo; getDeviceLogo is the accessor for the device_logo key.
     */
    public String getLogo() { return productName; }
    /**
     * Returns the same String as getFirmwareVersion.
     */
    public String getIcon() { return firmwareVersion; }
    /**
     * Returns description, the same value as getDescription.
     */
    public String getCompany() { return description; }
    /**
     * Returns protocolType, the same value as getProtocolType.
     */
    public Integer getDecoderType() { return protocolType; }
    public Integer getMethod() { return groupCount; }
    public Integer getBodyshape() { return modelType; }
    public Integer getFfm() { return sortIndex; }
    /**
     * Returns unitType, the same field getUnitType reads.
     */
    public Integer getBmi() { return unitType; }
    public Integer getBodyfat() { return colorIndex; }
    /**
     * Returns measureMode, so getMuscle and getMeasureMode always agree.
     */
    public Integer getMuscle() { return measureMode; }
    public Integer getBone() { return hwLevel; }
    public Integer getBonePercentage() { return sortOrder; }
    public Integer getSkeletalMuscle() { return pairState; }
    /**
     * Returns deviceCode, so getProtein and getDeviceCode always agree.
     */
    public Integer getProtein() { return deviceCode; }
    public Integer getBmr() { return sceneId; }
    public Integer getBodyage() { return pairCount; }
    public Integer getForceFlag() { return sensorCount; }
    // and the column names, as the scale model sync (sync.ScaleDataSync) reads them
    public String getScaleName() { return name; }
    /**
     * Differs from getInternalModel only in letter case and returns the same serialNumber field.
     */
    public String getInternalmodel() { return serialNumber; }
    /**
     * Returns createTime, the same Long that getCreateTime gives.
     */
    public Long getUpdated_stamp() { return createTime; }

    /**
     * Null when the allow_bind_flag key was absent and no setter or constructor gave a value.
     */
    public Integer getAllowBindFlag() {
        return allowBindFlag;
    }

    public Integer getHwSoftwareVersion() {
        return hwSoftwareVersion;
    }

    /**
     * 设备的固件版本号
     */
    private String firmwareVersion;

    /**
     * Same value as getIcon.
     */
    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getDeviceLogo() {
        return deviceLogo;
    }

    /**
     * Null for an object from the no-argument constructor until setId or Gson fills it.
     */
    public Long getId() {
        return id;
    }

    /**
     * 设备串号
     */
    private String serialNumber;

    /**
     * Same String as getInternalModel and getInternalmodel.
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    public Integer getGroupCount() {
        return groupCount;
    }

    public Integer getMuscleStorageLevel() {
        return muscleStorageLevel;
    }

    public String getProductName() {
        return productName;
    }

    public Integer getDeviceCode() {
        return deviceCode;
    }

    /**
     * Reads the field that Gson fills from the key report_type.
     */
    public Integer getReportFlag() {
        return reportFlag;
    }

    public Integer getBleBroadcastVersion() {
        return bleBroadcastVersion;
    }

    public Integer getSceneId() {
        return sceneId;
    }

    public Integer getUnitType() {
        return unitType;
    }

    public Integer getPairCount() {
        return pairCount;
    }

    public Integer getColorIndex() {
        return colorIndex;
    }

    public Integer getModelType() {
        return modelType;
    }

    public Integer getHwLevel() {
        return hwLevel;
    }

    public Integer getCategory() {
        return category;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public String getDescription() {
        return description;
    }

    public Integer getProtocolType() {
        return protocolType;
    }

    public Integer getDeviceType() {
        return deviceType;
    }

    public Integer getEnableFlag() {
        return enableFlag;
    }

    public Integer getSortIndex() {
        return sortIndex;
    }

    public Integer getSensorCount() {
        return sensorCount;
    }

    public Integer getGirth() {
        return girth;
    }

    public Integer getHwBleVersion() {
        return hwBleVersion;
    }

    public Integer getMeasureMode() {
        return measureMode;
    }

    public Integer getRank() {
        return rank;
    }

    public String getName() {
        return name;
    }

    public Integer getScaleType() {
        return scaleType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getPairState() {
        return pairState;
    }

    public Integer getSkeletalMuscleRate() {
        return skeletalMuscleRate;
    }

    public Integer getSensorType() {
        return sensorType;
    }

    public Integer getBrandId() {
        return brandId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Integer getBodyType() {
        return bodyType;
    }

    public Integer getBatteryLevel() {
        return batteryLevel;
    }

    public Integer getWhr() {
        return whr;
    }

    public void setBleBroadcastVersion(Integer bleBroadcastVersion) {
        this.bleBroadcastVersion = bleBroadcastVersion;
    }

    public void setAllowBindFlag(Integer allowBindFlag) {
        this.allowBindFlag = allowBindFlag;
    }

    /**
     * Also changes what getBmi returns.
     */
    public void setUnitType(Integer unitType) {
        this.unitType = unitType;
    }

    public void setSceneId(Integer sceneId) {
        this.sceneId = sceneId;
    }

    public void setColorIndex(Integer colorIndex) {
        this.colorIndex = colorIndex;
    }

    public void setPairCount(Integer pairCount) {
        this.pairCount = pairCount;
    }

    public void setModelType(Integer modelType) {
        this.modelType = modelType;
    }

    public void setProtocolType(Integer protocolType) {
        this.protocolType = protocolType;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setHwLevel(Integer hwLevel) {
        this.hwLevel = hwLevel;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    /**
     * Also changes what getCompany returns.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceLogo(String deviceLogo) {
        this.deviceLogo = deviceLogo;
    }

    public void setEnableFlag(Integer enableFlag) {
        this.enableFlag = enableFlag;
    }

    public void setSensorCount(Integer sensorCount) {
        this.sensorCount = sensorCount;
    }

    public void setSortIndex(Integer sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setGirth(Integer girth) {
        this.girth = girth;
    }

    public void setHwBleVersion(Integer hwBleVersion) {
        this.hwBleVersion = hwBleVersion;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Also changes what getInternalModel and getInternalmodel return.
     */
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Also changes what getIcon returns.
     */
    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Also changes what getLogo returns.
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Also changes what getMethod returns.
     */
    public void setGroupCount(Integer groupCount) {
        this.groupCount = groupCount;
    }

    public void setMuscleStorageLevel(Integer muscleStorageLevel) {
        this.muscleStorageLevel = muscleStorageLevel;
    }

    /**
     * Also changes what getMuscle returns.
     */
    public void setMeasureMode(Integer measureMode) {
        this.measureMode = measureMode;
    }

    public void setDeviceCode(Integer deviceCode) {
        this.deviceCode = deviceCode;
    }

    /**
     * Writes reportFlag; the name follows the JSON key report_type rather than the field, so there
     * is no setReportFlag.
     */
    public void setReportType(Integer reportFlag) {
        this.reportFlag = reportFlag;
    }

    public void setSensorType(Integer sensorType) {
        this.sensorType = sensorType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setScaleType(Integer scaleType) {
        this.scaleType = scaleType;
    }

    public void setPairState(Integer pairState) {
        this.pairState = pairState;
    }

    public void setSkeletalMuscleRate(Integer skeletalMuscleRate) {
        this.skeletalMuscleRate = skeletalMuscleRate;
    }

    /**
     * Also changes what getUpdated_stamp returns.
     */
    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setBodyType(Integer bodyType) {
        this.bodyType = bodyType;
    }

    public void setBatteryLevel(Integer batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setWhr(Integer whr) {
        this.whr = whr;
    }

    public void setHwSoftwareVersion(Integer hwSoftwareVersion) {
        this.hwSoftwareVersion = hwSoftwareVersion;
    }

    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }
}
