/*
 * Holds one girth measurement record as a plain data object that Gson maps to and from JSON
 * through the @SerializedName keys. A record carries who and when (user, timestamp, time zone) and
 * the source device (mac, scale name, internal model). It also holds value and unit pairs for
 * standard body sites, with second slots for arm, thigh and calf, six named custom measurements,
 * and local sync markers. Measurement values are primitive floats while most unit codes are boxed
 * Integers, so an absent measurement reads 0 with a null unit. No method computes, validates or
 * converts anything; getters and setters only read or write one field.
 */
package girth;

import com.google.gson.annotations.SerializedName;

public class GirthRecord {

    @SerializedName("")
    private Long recordId;
    @SerializedName("girth_id")
    private Long girthId;
    @SerializedName("user_id")
    private Long userId;
    /**
     * timeStamp and timeZone are stored apart as given; the class never combines them, so a reader
     * must apply the zone itself.
     */
    @SerializedName("time_stamp")
    private Long timeStamp;
    @SerializedName("time_zone")
    private String timeZone;
    /**
     * mac, scaleName and internalModel describe the source device as plain strings; null is
     * allowed, and nothing checks their format.
     */
    @SerializedName("mac")
    private String mac;
    @SerializedName("scale_name")
    private String scaleName;
    @SerializedName("internal_model")
    private String internalModel;

    /**
     * Measurement values are primitive float, so a JSON record that omits a key, or a record built
     * with the no-arg constructor, reads 0.0 here. A 0 therefore cannot be told apart from a
     * missing measurement except through the unit, which is a boxed Integer and stays null.
     */
    @SerializedName("neck_value")
    private float neckValue;
    @SerializedName("neck_unit")
    private Integer neckUnit;
    @SerializedName("shoulder_value")
    private float shoulderValue;
    @SerializedName("shoulder_unit")
    private Integer shoulderUnit;
    @SerializedName("arm_value")
    private float armValue;
    @SerializedName("arm_unit")
    private Integer armUnit;
    /**
     * The second arm, thigh and calf slots carry their own unit fields, so the two slots of one
     * site may hold different unit codes, and comparing them needs both units.
     */
    @SerializedName("arm_value2")
    private float armValue2;
    @SerializedName("arm_unit2")
    private Integer armUnit2;
    @SerializedName("chest_value")
    private float chestValue;
    @SerializedName("chest_unit")
    private Integer chestUnit;
    @SerializedName("waist_value")
    private float waistValue;
    @SerializedName("waist_unit")
    private Integer waistUnit;
    @SerializedName("hip_value")
    private float hipValue;
    @SerializedName("hip_unit")
    private Integer hipUnit;
    @SerializedName("thigh_value")
    private float thighValue;
    @SerializedName("thigh_unit")
    private Integer thighUnit;
    @SerializedName("thigh_value2")
    private float thighValue2;
    @SerializedName("thigh_unit2")
    private Integer thighUnit2;
    @SerializedName("calf_value")
    private float calfValue;
    @SerializedName("calf_unit")
    private Integer calfUnit;
    @SerializedName("calf_value2")
    private float calfValue2;
    @SerializedName("calf_unit2")
    private Integer calfUnit2;

    /**
     * whrValue has no unit field and is not derived from waistValue or hipValue anywhere in this
     * class; it changes only through the constructor, setWhrValue or deserialization, so it can
     * disagree with the waist and hip values.
     */
    @SerializedName("whr_value")
    private float whrValue;

    @SerializedName("abdomen_value")
    private float abdomenValue;
    /**
     * abdomenUnit is a primitive int, unlike the Integer units of the standard sites, so a missing
     * abdomen unit reads 0 rather than null.
     */
    @SerializedName("abdomen_unit")
    private int abdomenUnit;

    /**
     * Six custom slots follow, each with a name, a value and a unit; the first slot's keys carry
     * no suffix (custom, custom_value, custom_unit) and the others end in 1 to 5. Custom units are
     * primitive int, so an unused slot reads a null name, value 0 and unit 0.
     */
    @SerializedName("custom")
    private String customName;
    @SerializedName("custom_value")
    private float customValue;
    @SerializedName("custom_unit")
    private int customUnit;
    @SerializedName("custom1")
    private String customName1;
    @SerializedName("custom_value1")
    private float customValue1;
    @SerializedName("custom_unit1")
    private int customUnit1;
    @SerializedName("custom2")
    private String customName2;
    @SerializedName("custom_value2")
    private float customValue2;
    @SerializedName("custom_unit2")
    private int customUnit2;
    @SerializedName("custom3")
    private String customName3;
    @SerializedName("custom_value3")
    private float customValue3;
    @SerializedName("custom_unit3")
    private int customUnit3;
    @SerializedName("custom4")
    private String customName4;
    @SerializedName("custom_value4")
    private float customValue4;
    @SerializedName("custom_unit4")
    private int customUnit4;
    @SerializedName("custom5")
    private String customName5;
    @SerializedName("custom_value5")
    private float customValue5;
    @SerializedName("custom_unit5")
    private int customUnit5;
    /** Sync state of a stored record: statusType -1 deleted, 0 changed here; onlineType 0 not yet on the server. */
    private Integer statusType;
    private Integer onlineType;
    /**
     * Primitive int, so it reads 0 until set; no code in this class interprets it.
     */
    private int dataFlag;

    /**
     * Takes all 54 fields in declaration order and assigns each unchanged, with no validation or
     * unit conversion. Long runs of same-typed arguments, such as the float and Integer value and
     * unit pairs or the six custom name, value and unit triples, let a misplaced argument compile
     * silently, so callers must follow the order exactly.
     */
    public GirthRecord(Long recordId, Long girthId, Long userId, Long timeStamp, String timeZone, String mac, String scaleName, String internalModel, float neckValue, Integer neckUnit, float shoulderValue, Integer shoulderUnit, float armValue, Integer armUnit, float armValue2, Integer armUnit2, float chestValue, Integer chestUnit, float waistValue, Integer waistUnit, float hipValue, Integer hipUnit, float thighValue, Integer thighUnit, float thighValue2, Integer thighUnit2, float calfValue, Integer calfUnit, float calfValue2, Integer calfUnit2, float whrValue, float abdomenValue, int abdomenUnit, String customName, float customValue, int customUnit, String customName1, float customValue1, int customUnit1, String customName2, float customValue2, int customUnit2, String customName3, float customValue3, int customUnit3, String customName4, float customValue4, int customUnit4, String customName5, float customValue5, int customUnit5, Integer statusType, Integer onlineType, int dataFlag) {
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

        // The sync markers come last; the boxed statusType and onlineType accept null, which
        // getStatusType and getOnlineType then return as is.
        this.statusType = statusType;
        this.onlineType = onlineType;
        this.dataFlag = dataFlag;
    }

    /**
     * Second arm slot; its unit is read with getArmUnit2, not getArmUnit.
     */
    public float getArmValue2() {
        return armValue2;
    }

    public float getHipValue() {
        return hipValue;
    }
    public Long getRecordId() {
        return recordId;
    }

    public String getInternalModel() {
        return internalModel;
    }

    public String getMac() {
        return mac;
    }

    public float getNeckValue() {
        return neckValue;
    }
    /**
     * May return null while getNeckValue returns 0, which is how an absent neck measurement looks.
     */
    public Integer getNeckUnit() {
        return neckUnit;
    }


    /**
     * Returns the boxed value, so a caller that unboxes it for a comparison such as onlineType ==
     * 0 throws NullPointerException when the field was never set.
     */
    public Integer getOnlineType() {
        return onlineType;
    }


    public Integer getArmUnit2() {
        return armUnit2;
    }


    public Integer getCalfUnit2() {
        return calfUnit2;
    }


    public float getCalfValue2() {
        return calfValue2;
    }


    public Integer getThighUnit2() {
        return thighUnit2;
    }

    public String getScaleName() {
        return scaleName;
    }

    public float getThighValue2() {
        return thighValue2;
    }

    public Integer getShoulderUnit() {
        return shoulderUnit;
    }

    public float getShoulderValue() {
        return shoulderValue;
    }

    public Integer getThighUnit() {
        return thighUnit;
    }

    /**
     * Carries the same null risk as getOnlineType: statusType is null after the no-arg constructor
     * until setStatusType runs or the JSON carries a statusType key.
     */
    public Integer getStatusType() {
        return statusType;
    }

    public float getThighValue() {
        return thighValue;
    }

    public float getWaistValue() {
        return waistValue;
    }
    public String getTimeZone() {
        return timeZone;
    }

    /**
     * Boxed Long, so it is null when absent; unboxing it for arithmetic without a check throws
     * NullPointerException.
     */
    public Long getTimeStamp() {
        return timeStamp;
    }

    public Long getUserId() {
        return userId;
    }

    public Integer getWaistUnit() {
        return waistUnit;
    }

    public void setAbdomenUnit(int abdomenUnit) {
        this.abdomenUnit = abdomenUnit;
    }
    /**
     * Returns whrValue as stored and does not recompute it, so after setWaistValue or setHipValue
     * it can still hold a value set before those changes.
     */
    public float getWhrValue() {
        return whrValue;
    }

    public void setAbdomenValue(float abdomenValue) {
        this.abdomenValue = abdomenValue;
    }


    public void setArmValue(float armValue) {
        this.armValue = armValue;
    }


    public void setArmUnit(Integer armUnit) {
        this.armUnit = armUnit;
    }


    public void setCalfUnit(Integer calfUnit) {
        this.calfUnit = calfUnit;
    }

    public void setCalfValue(float calfValue) {
        this.calfValue = calfValue;
    }

    public void setCustomUnit2(int customUnit2) {
        this.customUnit2 = customUnit2;
    }

    public void setCustomName1(String customName1) {
        this.customName1 = customName1;
    }

    public void setChestValue(float chestValue) {
        this.chestValue = chestValue;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setCustomName2(String customName2) {
        this.customName2 = customName2;
    }

    public void setCustomName3(String customName3) {
        this.customName3 = customName3;
    }

    public void setCustomName5(String customName5) {
        this.customName5 = customName5;
    }

    public void setCustomName4(String customName4) {
        this.customName4 = customName4;
    }

    public void setCustomUnit(int customUnit) {
        this.customUnit = customUnit;
    }

    public void setCustomUnit1(int customUnit1) {
        this.customUnit1 = customUnit1;
    }
    /**
     * Writes only the first custom slot's value; its name and unit are set by setCustomName and
     * setCustomUnit, so a caller filling a slot must call all three.
     */
    public void setCustomValue(float customValue) {
        this.customValue = customValue;
    }

    public void setCustomUnit4(int customUnit4) {
        this.customUnit4 = customUnit4;
    }

    public void setCustomUnit3(int customUnit3) {
        this.customUnit3 = customUnit3;
    }

    public void setCustomUnit5(int customUnit5) {
        this.customUnit5 = customUnit5;
    }

    public void setCustomValue1(float customValue1) {
        this.customValue1 = customValue1;
    }

    public void setCustomValue3(float customValue3) {
        this.customValue3 = customValue3;
    }

    public void setCustomValue4(float customValue4) {
        this.customValue4 = customValue4;
    }

    public void setCustomValue5(float customValue5) {
        this.customValue5 = customValue5;
    }


    /**
     * Stores any int; nothing in this class reads dataFlag except getDataFlag.
     */
    public void setDataFlag(int dataFlag) {
        this.dataFlag = dataFlag;
    }

    public void setGirthId(Long girthId) {
        this.girthId = girthId;
    }

    public void setHipUnit(Integer hipUnit) {
        this.hipUnit = hipUnit;
    }

    public void setHipValue(float hipValue) {
        this.hipValue = hipValue;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setInternalModel(String internalModel) {
        this.internalModel = internalModel;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setNeckValue(float neckValue) {
        this.neckValue = neckValue;
    }
    public void setNeckUnit(Integer neckUnit) {
        this.neckUnit = neckUnit;
    }

    /**
     * Accepts null, which puts the record back into the unset state that getOnlineType reports as
     * null.
     */
    public void setOnlineType(Integer integer) {
        onlineType = integer;
    }
    public void setArmUnit2(Integer armUnit2) {
        this.armUnit2 = armUnit2;
    }
    public void setChestUnit(Integer chestUnit) {
        this.chestUnit = chestUnit;
    }

    public void setCalfValue2(float calfValue2) {
        this.calfValue2 = calfValue2;
    }


    public void setThighUnit2(Integer thighUnit2) {
        this.thighUnit2 = thighUnit2;
    }


    public void setThighValue2(float thighValue2) {
        this.thighValue2 = thighValue2;
    }

    public void setScaleName(String scaleName) {
        this.scaleName = scaleName;
    }

    public void setThighUnit(Integer thighUnit) {
        this.thighUnit = thighUnit;
    }

    /**
     * Like setOnlineType, it stores any Integer, including null; no order of sync states is
     * enforced.
     */
    public void setStatusType(Integer integer) {
        statusType = integer;
    }
    public void setShoulderUnit(Integer shoulderUnit) {
        this.shoulderUnit = shoulderUnit;
    }

    public void setWaistValue(float waistValue) {
        this.waistValue = waistValue;
    }
    public void setUserId(Long userId) {
        this.userId = userId;
    }


    public void setWaistUnit(Integer waistUnit) {
        this.waistUnit = waistUnit;
    }
    public void setArmValue2(float armValue2) {
        this.armValue2 = armValue2;
    }

    public void setThighValue(float thighValue) {
        this.thighValue = thighValue;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
    public void setWhrValue(float whrValue) {
        this.whrValue = whrValue;
    }

    public void setCalfUnit2(Integer calfUnit2) {
        this.calfUnit2 = calfUnit2;
    }

    public void setCustomValue2(float customValue2) {
        this.customValue2 = customValue2;
    }

    public void setShoulderValue(float shoulderValue) {
        this.shoulderValue = shoulderValue;
    }

    /**
     * Returns a primitive, so an unset abdomen unit comes back as 0, and this class cannot tell
     * that apart from a real unit code of 0.
     */
    public int getAbdomenUnit() {
        return abdomenUnit;
    }

    public int getCustomUnit5() {
        return customUnit5;
    }

    /**
     * Returns the first custom slot, whose keys have no suffix; getCustomValue1 through
     * getCustomValue5 return the other five.
     */
    public float getCustomValue() {
        return customValue;
    }


    public String getCustomName4() {
        return customName4;
    }

    public float getCustomValue1() {
        return customValue1;
    }

    public float getCustomValue2() {
        return customValue2;
    }

    public float getCustomValue4() {
        return customValue4;
    }


    /**
     * Returns 0 until setDataFlag or the constructor sets another value.
     */
    public int getDataFlag() {
        return dataFlag;
    }

    public float getCustomValue3() {
        return customValue3;
    }


    public Long getGirthId() {
        return girthId;
    }

    public Integer getHipUnit() {
        return hipUnit;
    }

    public float getAbdomenValue() {
        return abdomenValue;
    }

    /**
     * Returns 0.0 for an arm measurement that was never supplied; checking getArmUnit for null
     * tells an absent first arm slot apart from a real 0.
     */
    public float getArmValue() {
        return armValue;
    }

    public Integer getArmUnit() {
        return armUnit;
    }


    public Integer getCalfUnit() {
        return calfUnit;
    }



    public float getCalfValue() {
        return calfValue;
    }


    public Integer getChestUnit() {
        return chestUnit;
    }

    public float getChestValue() {
        return chestValue;
    }

    public String getCustomName1() {
        return customName1;
    }

    /**
     * Returns null for a custom slot that was never named, while its value and unit still read 0.
     */
    public String getCustomName() {
        return customName;
    }

    public String getCustomName2() {
        return customName2;
    }

    public String getCustomName3() {
        return customName3;
    }


    public String getCustomName5() {
        return customName5;
    }


    public int getCustomUnit() {
        return customUnit;
    }


    public int getCustomUnit1() {
        return customUnit1;
    }

    public int getCustomUnit2() {
        return customUnit2;
    }

    public int getCustomUnit3() {
        return customUnit3;
    }

    public int getCustomUnit4() {
        return customUnit4;
    }

    public float getCustomValue5() {
        return customValue5;
    }

    /**
     * Leaves boxed fields null and primitive fields at 0 or 0.0; Gson starts from this state and
     * overwrites only the fields whose keys appear in the JSON.
     */
    public GirthRecord() {
    }
}
