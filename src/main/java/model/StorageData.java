/*
 * Holds one raw scale reading as a mutable bean: the scale's MAC, the weight, a timestamp, two
 * whole-body resistances, heart rate, two sets of per-segment resistances (named 20 and 100, each
 * with left/right arm, left/right leg and trunk) and several flags and body values. Gson maps each
 * annotated field to the JSON key in its @SerializedName. Every field except receive is a boxed
 * type, so it is null when the key is absent or was never set, and callers must check before
 * unboxing. A few values have a second getter under another name that reads the same field.
 */
package model;

import com.google.gson.annotations.SerializedName;

public class StorageData {

    private Long id;
    @SerializedName("mac")
    private String mac;
    @SerializedName("weight")
    private Double weight;
    @SerializedName("timestamp")
    private Long timestamp;
    @SerializedName("resistance")
    private Integer resistance;
    @SerializedName("secResistance")
    private Integer secResistance;
    @SerializedName("heartRate")
    private Integer heartRate;
    /**
     * The only primitive field: a reading without this key, or one built with the no-arg
     * constructor, holds 0 rather than null, so getReceive never needs a null check.
     */
    @SerializedName("receive")
    private int receive;
    @SerializedName("eight_flag")
    private Integer eightFlag;
    @SerializedName("resistance20_left_arm")
    private Float resistance20LeftArm;
    @SerializedName("resistance20_right_arm")
    private Float resistance20RightArm;
    @SerializedName("resistance20_left_leg")
    private Float resistance20LeftLeg;
    @SerializedName("resistance20_right_leg")
    private Float resistance20RightLeg;
    @SerializedName("resistance20_trunk")
    private Float resistance20Trunk;
    @SerializedName("resistance100_left_arm")
    private Float resistance100LeftArm;
    @SerializedName("resistance100_right_arm")
    private Float resistance100RightArm;
    @SerializedName("resistance100_left_leg")
    private Float resistance100LeftLeg;
    @SerializedName("resistance100_right_leg")
    private Float resistance100RightLeg;
    @SerializedName("resistance100_trunk")
    private Float resistance100Trunk;
    @SerializedName("pregnant_flag")
    private Integer pregnantFlag;
    @SerializedName("stature")
    private Float stature;
    @SerializedName("category")
    private Integer category;
    @SerializedName("left_weight")
    private Float leftWeight;
    @SerializedName("accuracy_flag")
    private Integer accuracyFlag;

    /**
     * Leaves every boxed field null and receive at 0; Gson can build an instance through it and
     * then fill the fields from the JSON keys.
     */
    public StorageData() {
    }

    /**
     * Arguments are taken by position in the order the fields are declared. Many neighbouring
     * parameters share a type (the ten Float segment resistances, the Integer flags), so the
     * compiler cannot tell two of them apart: passing the right-arm value where the left-arm one
     * belongs still compiles. Keep this order when adding a field or calling this constructor.
     */
    public StorageData(Long id, String mac, Double weight, Long timestamp, Integer resistance,
            Integer secResistance, Integer heartRate, int receive, Integer eightFlag,
            Float resistance20LeftArm, Float resistance20RightArm, Float resistance20LeftLeg,
            Float resistance20RightLeg, Float resistance20Trunk, Float resistance100LeftArm,
            Float resistance100RightArm, Float resistance100LeftLeg, Float resistance100RightLeg,
            Float resistance100Trunk, Integer pregnantFlag, Float stature, Integer category,
            Float leftWeight, Integer accuracyFlag) {
        this.id = id;
        this.mac = mac;
        this.weight = weight;
        this.timestamp = timestamp;
        this.resistance = resistance;
        this.secResistance = secResistance;
        this.heartRate = heartRate;
        this.receive = receive;
        this.eightFlag = eightFlag;
        this.resistance20LeftArm = resistance20LeftArm;
        this.resistance20RightArm = resistance20RightArm;
        this.resistance20LeftLeg = resistance20LeftLeg;
        this.resistance20RightLeg = resistance20RightLeg;
        this.resistance20Trunk = resistance20Trunk;
        this.resistance100LeftArm = resistance100LeftArm;
        this.resistance100RightArm = resistance100RightArm;
        this.resistance100LeftLeg = resistance100LeftLeg;
        this.resistance100RightLeg = resistance100RightLeg;
        this.resistance100Trunk = resistance100Trunk;
        this.pregnantFlag = pregnantFlag;
        this.stature = stature;
        this.category = category;
        this.leftWeight = leftWeight;
        this.accuracyFlag = accuracyFlag;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Reads the field mac, which is also what getMac returns, so both names always give the same
     * value.
     */
    public String getMacAddress() {
        return mac;
    }

    /**
     * The only way to change mac after construction; the new value shows through both
     * getMacAddress and getMac.
     */
    public void setMacAddress(String macAddress) {
        this.mac = macAddress;
    }

    /** Same as getMacAddress, under the column's name (MAC). */
    public String getMac() {
        return mac;
    }

    /**
     * Null when the reading carried no weight; unboxing it straight into a double would throw.
     */
    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    /**
     * Null unless set; no unit or conversion is applied here, the value is returned exactly as it
     * was stored.
     */
    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Integer getResistance() {
        return resistance;
    }

    public void setResistance(Integer resistance) {
        this.resistance = resistance;
    }

    /**
     * Reads the same field as getSec_resistance, so a change made through setSecResistance shows
     * under both names.
     */
    public Integer getSecResistance() {
        return secResistance;
    }

    public void setSecResistance(Integer secResistance) {
        this.secResistance = secResistance;
    }

    /**
     * Shares its field with getHeart_rate; null when the reading had no heart rate.
     */
    public Integer getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(Integer heartRate) {
        this.heartRate = heartRate;
    }

    /** Same as getSecResistance, under the column's name (SEC_RESISTANCE). */
    public Integer getSec_resistance() {
        return secResistance;
    }

    /** Same as getHeartRate, under the column's name (HEART_RATE). */
    public Integer getHeart_rate() {
        return heartRate;
    }

    public int getReceive() {
        return receive;
    }

    /**
     * Stores the value as given, with no range check; any int is accepted, 0 included.
     */
    public void setReceive(int receive) {

        this.receive = receive;
    }

    public Integer getEightFlag() {
        return eightFlag;
    }

    public void setEightFlag(Integer eightFlag) {
        this.eightFlag = eightFlag;
    }

    /**
     * The 20 and 100 sets are separate fields: setting a value in one set leaves the matching
     * segment of the other set unchanged.
     */
    public Float getResistance20LeftArm() {
        return resistance20LeftArm;
    }

    public void setResistance20LeftArm(Float resistance20LeftArm) {
        this.resistance20LeftArm = resistance20LeftArm;
    }

    public Float getResistance20RightArm() {
        return resistance20RightArm;
    }

    public void setResistance20RightArm(Float resistance20RightArm) {
        this.resistance20RightArm = resistance20RightArm;
    }

    public Float getResistance20LeftLeg() {
        return resistance20LeftLeg;
    }

    public void setResistance20LeftLeg(Float resistance20LeftLeg) {
        this.resistance20LeftLeg = resistance20LeftLeg;
    }

    public Float getResistance20RightLeg() {
        return resistance20RightLeg;
    }

    public void setResistance20RightLeg(Float resistance20RightLeg) {
        this.resistance20RightLeg = resistance20RightLeg;
    }

    public Float getResistance20Trunk() {
        return resistance20Trunk;
    }

    public void setResistance20Trunk(Float resistance20Trunk) {
        this.resistance20Trunk = resistance20Trunk;
    }

    public Float getResistance100LeftArm() {
        return resistance100LeftArm;
    }

    public void setResistance100LeftArm(Float resistance100LeftArm) {
        this.resistance100LeftArm = resistance100LeftArm;
    }

    public Float getResistance100RightArm() {
        return resistance100RightArm;
    }

    public void setResistance100RightArm(Float resistance100RightArm) {
        this.resistance100RightArm = resistance100RightArm;
    }

    public Float getResistance100LeftLeg() {
        return resistance100LeftLeg;
    }

    public void setResistance100LeftLeg(Float resistance100LeftLeg) {
        this.resistance100LeftLeg = resistance100LeftLeg;
    }

    public Float getResistance100RightLeg() {
        return resistance100RightLeg;
    }

    public void setResistance100RightLeg(Float resistance100RightLeg) {
        this.resistance100RightLeg = resistance100RightLeg;
    }

    public Float getResistance100Trunk() {
        return resistance100Trunk;
    }

    public void setResistance100Trunk(Float resistance100Trunk) {
        this.resistance100Trunk = resistance100Trunk;
    }

    public Integer getPregnantFlag() {
        return pregnantFlag;
    }

    public void setPregnantFlag(Integer pregnantFlag) {
        this.pregnantFlag = pregnantFlag;
    }

    public Float getStature() {
        return stature;
    }

    public void setStature(Float stature) {
        this.stature = stature;
    }

    /**
     * Returned exactly as stored; this class gives no meaning to particular values and does no
     * check on them.
     */
    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public Float getLeftWeight() {
        return leftWeight;
    }

    public void setLeftWeight(Float leftWeight) {
        this.leftWeight = leftWeight;
    }

    /**
     * Like the other flags, it may be null when the reading did not include it, so callers must
     * test for null before comparing it as an int.
     */
    public Integer getAccuracyFlag() {
        return accuracyFlag;
    }

    public void setAccuracyFlag(Integer accuracyFlag) {
        this.accuracyFlag = accuracyFlag;
    }

}
