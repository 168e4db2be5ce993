package model;

/**
 * One reading kept on the scale and downloaded later (a row of STORAGE_DATA): the scale's MAC,
 * the weight and time, the impedances (two-frequency and, for eight-electrode scales, per limb at
 * 20 and 100 kHz), heart rate and flags. receive is 0 until the reading has been handed on.
 * (Also reached as measure.StorageData.)
 */
public class StorageData {

    private Long id;
    private String mac;
    private Double weight;
    private Long timestamp;
    private Integer resistance;
    private Integer secResistance;
    private Integer heartRate;
    private int receive;
    private Integer eightFlag;
    private Float resistance20LeftArm;
    private Float resistance20RightArm;
    private Float resistance20LeftLeg;
    private Float resistance20RightLeg;
    private Float resistance20Trunk;
    private Float resistance100LeftArm;
    private Float resistance100RightArm;
    private Float resistance100LeftLeg;
    private Float resistance100RightLeg;
    private Float resistance100Trunk;
    private Integer pregnantFlag;
    private Float stature;
    private Integer category;
    private Float leftWeight;
    private Integer accuracyFlag;

    public StorageData() {
    }

    public StorageData(Long id, String mac, Double weight, Long timestamp, Integer resistance, Integer secResistance, Integer heartRate, int receive, Integer eightFlag, Float resistance20LeftArm, Float resistance20RightArm, Float resistance20LeftLeg, Float resistance20RightLeg, Float resistance20Trunk, Float resistance100LeftArm, Float resistance100RightArm, Float resistance100LeftLeg, Float resistance100RightLeg, Float resistance100Trunk, Integer pregnantFlag, Float stature, Integer category, Float leftWeight, Integer accuracyFlag) {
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

    public String getMac() {
        return mac;
    }

    public void setMacAddress(String mac) {
        this.mac = mac;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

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

    public Integer getSecResistance() {
        return secResistance;
    }

    public void setSecResistance(Integer secResistance) {
        this.secResistance = secResistance;
    }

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

    public void setReceive(int receive) {
        this.receive = receive;
    }

    public Integer getEightFlag() {
        return eightFlag;
    }

    public void setEightFlag(Integer eightFlag) {
        this.eightFlag = eightFlag;
    }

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

    public Integer getAccuracyFlag() {
        return accuracyFlag;
    }

    public void setAccuracyFlag(Integer accuracyFlag) {
        this.accuracyFlag = accuracyFlag;
    }
}
