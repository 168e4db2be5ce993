package entity;

/**
 * One girth-tape measurement as stored in GIRTH_MEASURED_DATA (see GirthMeasuredDataDao): owner,
 * device, the body-part values with their units (the "2" fields are the right-side arm, thigh and
 * calf), six named custom slots, and the sync state: statusType (-1 = deleted, 0 = changed locally)
 * and onlineType (0 = not yet on the server).
 */
public class GirthMeasuredData {
    private Long recordId;
    private Long girthId;
    private Long userId;
    private Long timeStamp;
    private String timeZone;
    private String mac;
    private String scaleName;
    private String internalModel;
    private float neckValue;
    private Integer neckUnit;
    private float shoulderValue;
    private Integer shoulderUnit;
    private float armValue;
    private Integer armUnit;
    private float armValue2;
    private Integer armUnit2;
    private float chestValue;
    private Integer chestUnit;
    private float waistValue;
    private Integer waistUnit;
    private float hipValue;
    private Integer hipUnit;
    private float thighValue;
    private Integer thighUnit;
    private float thighValue2;
    private Integer thighUnit2;
    private float calfValue;
    private Integer calfUnit;
    private float calfValue2;
    private Integer calfUnit2;
    private float whrValue;
    private float abdomenValue;
    private int abdomenUnit;
    private String customName;
    private float customValue;
    private int customUnit;
    private String customName1;
    private float customValue1;
    private int customUnit1;
    private String customName2;
    private float customValue2;
    private int customUnit2;
    private String customName3;
    private float customValue3;
    private int customUnit3;
    private String customName4;
    private float customValue4;
    private int customUnit4;
    private String customName5;
    private float customValue5;
    private int customUnit5;
    private Integer statusType;
    private Integer onlineType;
    private int dataFlag;

    public GirthMeasuredData() {
    }

    public GirthMeasuredData(Long recordId, Long girthId, Long userId, Long timeStamp, String timeZone, String mac, String scaleName, String internalModel, float neckValue, Integer neckUnit, float shoulderValue, Integer shoulderUnit, float armValue, Integer armUnit, float armValue2, Integer armUnit2, float chestValue, Integer chestUnit, float waistValue, Integer waistUnit, float hipValue, Integer hipUnit, float thighValue, Integer thighUnit, float thighValue2, Integer thighUnit2, float calfValue, Integer calfUnit, float calfValue2, Integer calfUnit2, float whrValue, float abdomenValue, int abdomenUnit, String customName, float customValue, int customUnit, String customName1, float customValue1, int customUnit1, String customName2, float customValue2, int customUnit2, String customName3, float customValue3, int customUnit3, String customName4, float customValue4, int customUnit4, String customName5, float customValue5, int customUnit5, Integer statusType, Integer onlineType, int dataFlag) {
        this.recordId = recordId;
        this.girthId = girthId;
        this.userId = userId;
        this.timeStamp = timeStamp;
        this.timeZone = timeZone;
        this.mac = mac;
        this.scaleName = scaleName;
        this.internalModel = internalModel;
        this.neckValue = neckValue;
        this.neckUnit = neckUnit;
        this.shoulderValue = shoulderValue;
        this.shoulderUnit = shoulderUnit;
        this.armValue = armValue;
        this.armUnit = armUnit;
        this.armValue2 = armValue2;
        this.armUnit2 = armUnit2;
        this.chestValue = chestValue;
        this.chestUnit = chestUnit;
        this.waistValue = waistValue;
        this.waistUnit = waistUnit;
        this.hipValue = hipValue;
        this.hipUnit = hipUnit;
        this.thighValue = thighValue;
        this.thighUnit = thighUnit;
        this.thighValue2 = thighValue2;
        this.thighUnit2 = thighUnit2;
        this.calfValue = calfValue;
        this.calfUnit = calfUnit;
        this.calfValue2 = calfValue2;
        this.calfUnit2 = calfUnit2;
        this.whrValue = whrValue;
        this.abdomenValue = abdomenValue;
        this.abdomenUnit = abdomenUnit;
        this.customName = customName;
        this.customValue = customValue;
        this.customUnit = customUnit;
        this.customName1 = customName1;
        this.customValue1 = customValue1;
        this.customUnit1 = customUnit1;
        this.customName2 = customName2;
        this.customValue2 = customValue2;
        this.customUnit2 = customUnit2;
        this.customName3 = customName3;
        this.customValue3 = customValue3;
        this.customUnit3 = customUnit3;
        this.customName4 = customName4;
        this.customValue4 = customValue4;
        this.customUnit4 = customUnit4;
        this.customName5 = customName5;
        this.customValue5 = customValue5;
        this.customUnit5 = customUnit5;
        this.statusType = statusType;
        this.onlineType = onlineType;
        this.dataFlag = dataFlag;
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public Long getGirthId() {
        return girthId;
    }

    public void setGirthId(Long girthId) {
        this.girthId = girthId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getScaleName() {
        return scaleName;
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

    public float getNeckValue() {
        return neckValue;
    }

    public void setNeckValue(float neckValue) {
        this.neckValue = neckValue;
    }

    public Integer getNeckUnit() {
        return neckUnit;
    }

    public void setNeckUnit(Integer neckUnit) {
        this.neckUnit = neckUnit;
    }

    public float getShoulderValue() {
        return shoulderValue;
    }

    public void setShoulderValue(float shoulderValue) {
        this.shoulderValue = shoulderValue;
    }

    public Integer getShoulderUnit() {
        return shoulderUnit;
    }

    public void setShoulderUnit(Integer shoulderUnit) {
        this.shoulderUnit = shoulderUnit;
    }

    public float getArmValue() {
        return armValue;
    }

    public void setArmValue(float armValue) {
        this.armValue = armValue;
    }

    public Integer getArmUnit() {
        return armUnit;
    }

    public void setArmUnit(Integer armUnit) {
        this.armUnit = armUnit;
    }

    public float getArmValue2() {
        return armValue2;
    }

    public void setArmValue2(float armValue2) {
        this.armValue2 = armValue2;
    }

    public Integer getArmUnit2() {
        return armUnit2;
    }

    public void setArmUnit2(Integer armUnit2) {
        this.armUnit2 = armUnit2;
    }

    public float getChestValue() {
        return chestValue;
    }

    public void setChestValue(float chestValue) {
        this.chestValue = chestValue;
    }

    public Integer getChestUnit() {
        return chestUnit;
    }

    public void setChestUnit(Integer chestUnit) {
        this.chestUnit = chestUnit;
    }

    public float getWaistValue() {
        return waistValue;
    }

    public void setWaistValue(float waistValue) {
        this.waistValue = waistValue;
    }

    public Integer getWaistUnit() {
        return waistUnit;
    }

    public void setWaistUnit(Integer waistUnit) {
        this.waistUnit = waistUnit;
    }

    public float getHipValue() {
        return hipValue;
    }

    public void setHipValue(float hipValue) {
        this.hipValue = hipValue;
    }

    public Integer getHipUnit() {
        return hipUnit;
    }

    public void setHipUnit(Integer hipUnit) {
        this.hipUnit = hipUnit;
    }

    public float getThighValue() {
        return thighValue;
    }

    public void setThighValue(float thighValue) {
        this.thighValue = thighValue;
    }

    public Integer getThighUnit() {
        return thighUnit;
    }

    public void setThighUnit(Integer thighUnit) {
        this.thighUnit = thighUnit;
    }

    public float getThighValue2() {
        return thighValue2;
    }

    public void setThighValue2(float thighValue2) {
        this.thighValue2 = thighValue2;
    }

    public Integer getThighUnit2() {
        return thighUnit2;
    }

    public void setThighUnit2(Integer thighUnit2) {
        this.thighUnit2 = thighUnit2;
    }

    public float getCalfValue() {
        return calfValue;
    }

    public void setCalfValue(float calfValue) {
        this.calfValue = calfValue;
    }

    public Integer getCalfUnit() {
        return calfUnit;
    }

    public void setCalfUnit(Integer calfUnit) {
        this.calfUnit = calfUnit;
    }

    public float getCalfValue2() {
        return calfValue2;
    }

    public void setCalfValue2(float calfValue2) {
        this.calfValue2 = calfValue2;
    }

    public Integer getCalfUnit2() {
        return calfUnit2;
    }

    public void setCalfUnit2(Integer calfUnit2) {
        this.calfUnit2 = calfUnit2;
    }

    public float getWhrValue() {
        return whrValue;
    }

    public void setWhrValue(float whrValue) {
        this.whrValue = whrValue;
    }

    public float getAbdomenValue() {
        return abdomenValue;
    }

    public void setAbdomenValue(float abdomenValue) {
        this.abdomenValue = abdomenValue;
    }

    public int getAbdomenUnit() {
        return abdomenUnit;
    }

    public void setAbdomenUnit(int abdomenUnit) {
        this.abdomenUnit = abdomenUnit;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public float getCustomValue() {
        return customValue;
    }

    public void setCustomValue(float customValue) {
        this.customValue = customValue;
    }

    public int getCustomUnit() {
        return customUnit;
    }

    public void setCustomUnit(int customUnit) {
        this.customUnit = customUnit;
    }

    public String getCustomName1() {
        return customName1;
    }

    public void setCustomName1(String customName1) {
        this.customName1 = customName1;
    }

    public float getCustomValue1() {
        return customValue1;
    }

    public void setCustomValue1(float customValue1) {
        this.customValue1 = customValue1;
    }

    public int getCustomUnit1() {
        return customUnit1;
    }

    public void setCustomUnit1(int customUnit1) {
        this.customUnit1 = customUnit1;
    }

    public String getCustomName2() {
        return customName2;
    }

    public void setCustomName2(String customName2) {
        this.customName2 = customName2;
    }

    public float getCustomValue2() {
        return customValue2;
    }

    public void setCustomValue2(float customValue2) {
        this.customValue2 = customValue2;
    }

    public int getCustomUnit2() {
        return customUnit2;
    }

    public void setCustomUnit2(int customUnit2) {
        this.customUnit2 = customUnit2;
    }

    public String getCustomName3() {
        return customName3;
    }

    public void setCustomName3(String customName3) {
        this.customName3 = customName3;
    }

    public float getCustomValue3() {
        return customValue3;
    }

    public void setCustomValue3(float customValue3) {
        this.customValue3 = customValue3;
    }

    public int getCustomUnit3() {
        return customUnit3;
    }

    public void setCustomUnit3(int customUnit3) {
        this.customUnit3 = customUnit3;
    }

    public String getCustomName4() {
        return customName4;
    }

    public void setCustomName4(String customName4) {
        this.customName4 = customName4;
    }

    public float getCustomValue4() {
        return customValue4;
    }

    public void setCustomValue4(float customValue4) {
        this.customValue4 = customValue4;
    }

    public int getCustomUnit4() {
        return customUnit4;
    }

    public void setCustomUnit4(int customUnit4) {
        this.customUnit4 = customUnit4;
    }

    public String getCustomName5() {
        return customName5;
    }

    public void setCustomName5(String customName5) {
        this.customName5 = customName5;
    }

    public float getCustomValue5() {
        return customValue5;
    }

    public void setCustomValue5(float customValue5) {
        this.customValue5 = customValue5;
    }

    public int getCustomUnit5() {
        return customUnit5;
    }

    public void setCustomUnit5(int customUnit5) {
        this.customUnit5 = customUnit5;
    }

    public Integer getStatusType() {
        return statusType;
    }

    public void setStatusType(Integer statusType) {
        this.statusType = statusType;
    }

    public Integer getOnlineType() {
        return onlineType;
    }

    public void setOnlineType(Integer onlineType) {
        this.onlineType = onlineType;
    }

    public int getDataFlag() {
        return dataFlag;
    }

    public void setDataFlag(int dataFlag) {
        this.dataFlag = dataFlag;
    }

    /**
     * The first extra state column: the local change status. Moving a record to another user
     * clears it (0) so the record is uploaded again.
     */
    public Integer getExtraUnit1() {
        return statusType;
    }

    public void setExtraUnit1(Integer value) {
        this.statusType = value;
    }

    /** The second extra state column: the online flag; 0 marks the record as not on the server. */
    public Integer getExtraUnit2() {
        return onlineType;
    }

    public void setExtraUnit2(Integer value) {
        this.onlineType = value;
    }
}
