package entity;

/**
 * One measurement as it is stored and sent: the body-composition values, the eight-electrode
 * per-limb values, the scale and user it belongs to, and its time. Every value may be absent
 * (null); {@link converter.MeasuredDataConverter} maps it to and from the screens'
 * MeasuredDataModel.
 */
public class MeasuredDataRecord {
    private Long localId;
    private Long serverId;
    private Long userId;
    private String scaleName;
    private String internalModel;
    private Float weight;
    private Float bodyFat;
    private Float subFat;
    private Integer visceralFat;
    private Float water;
    private Float bmr;
    private Integer bodyAge;
    private Float muscle;
    private Float bmi;
    private Float bone;
    private Float score;
    private Integer gender;
    private String birthday;
    private Integer height;
    private Integer categoryType;
    private Integer waistline;
    private Integer hip;
    private String mac;
    private Integer resistance;
    private Integer secResistance;
    private Float protein;
    private Float fatFreeWeight;
    private Float sinew;
    private Integer bodyShape;
    private Long timeStamp;
    private String timeZone;
    private Integer actualResistance;
    private Integer actualSecResistance;
    private Integer heartRate;
    private Float cardiacIndex;
    private Integer dataType;
    private Integer scaleType;
    private Integer sportFlag;
    private Integer method;
    private String remark;
    private Float seaWaist;
    private Float seaHip;
    private Float seaNeck;
    private Float seaRightArm;
    private Float seaLeftArm;
    private Float seaRightThigh;
    private Float seaLeftThigh;
    private Float seaAbdomen;
    private Float seaChest;
    private Float seaWhrValue;
    private Float stature;
    private Float leftWeight;
    private Float bodyFatLeftArm;
    private Float bodyFatLeftLeg;
    private Float bodyFatRightArm;
    private Float bodyFatRightLeg;
    private Float bodyFatTrunk;
    private Float sinewLeftArm;
    private Float sinewLeftLeg;
    private Float sinewRightArm;
    private Float sinewRightLeg;
    private Float sinewTrunk;
    private Float resistance20LeftArm;
    private Float resistance20LeftLeg;
    private Float resistance20RightArm;
    private Float resistance20RightLeg;
    private Float resistance20Trunk;
    private Float resistance100LeftArm;
    private Float resistance100LeftLeg;
    private Float resistance100RightArm;
    private Float resistance100RightLeg;
    private Float resistance100Trunk;
    private String originResistances;
    private Integer accuracyFlag;
    private Integer category;
    private Integer scaleFlag;

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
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

    public Float getWeight() {
        return weight;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }

    public Float getBodyFat() {
        return bodyFat;
    }

    public void setBodyFat(Float bodyFat) {
        this.bodyFat = bodyFat;
    }

    public Float getSubFat() {
        return subFat;
    }

    public void setSubFat(Float subFat) {
        this.subFat = subFat;
    }

    public Integer getVisceralFat() {
        return visceralFat;
    }

    public void setVisceralFat(Integer visceralFat) {
        this.visceralFat = visceralFat;
    }

    public Float getWater() {
        return water;
    }

    public void setWater(Float water) {
        this.water = water;
    }

    public Float getBmr() {
        return bmr;
    }

    public void setBmr(Float bmr) {
        this.bmr = bmr;
    }

    public Integer getBodyAge() {
        return bodyAge;
    }

    public void setBodyAge(Integer bodyAge) {
        this.bodyAge = bodyAge;
    }

    public Float getMuscle() {
        return muscle;
    }

    public void setMuscle(Float muscle) {
        this.muscle = muscle;
    }

    public Float getBmi() {
        return bmi;
    }

    public void setBmi(Float bmi) {
        this.bmi = bmi;
    }

    public Float getBone() {
        return bone;
    }

    public void setBone(Float bone) {
        this.bone = bone;
    }

    public Float getScore() {
        return score;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(Integer categoryType) {
        this.categoryType = categoryType;
    }

    public Integer getWaistline() {
        return waistline;
    }

    public void setWaistline(Integer waistline) {
        this.waistline = waistline;
    }

    public Integer getHip() {
        return hip;
    }

    public void setHip(Integer hip) {
        this.hip = hip;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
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

    public Float getProtein() {
        return protein;
    }

    public void setProtein(Float protein) {
        this.protein = protein;
    }

    public Float getFatFreeWeight() {
        return fatFreeWeight;
    }

    public void setFatFreeWeight(Float fatFreeWeight) {
        this.fatFreeWeight = fatFreeWeight;
    }

    public Float getSinew() {
        return sinew;
    }

    public void setSinew(Float sinew) {
        this.sinew = sinew;
    }

    public Integer getBodyShape() {
        return bodyShape;
    }

    public void setBodyShape(Integer bodyShape) {
        this.bodyShape = bodyShape;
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

    public Integer getActualResistance() {
        return actualResistance;
    }

    public void setActualResistance(Integer actualResistance) {
        this.actualResistance = actualResistance;
    }

    public Integer getActualSecResistance() {
        return actualSecResistance;
    }

    public void setActualSecResistance(Integer actualSecResistance) {
        this.actualSecResistance = actualSecResistance;
    }

    public Integer getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(Integer heartRate) {
        this.heartRate = heartRate;
    }

    public Float getCardiacIndex() {
        return cardiacIndex;
    }

    public void setCardiacIndex(Float cardiacIndex) {
        this.cardiacIndex = cardiacIndex;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Integer getScaleType() {
        return scaleType;
    }

    public void setScaleType(Integer scaleType) {
        this.scaleType = scaleType;
    }

    public Integer getSportFlag() {
        return sportFlag;
    }

    public void setSportFlag(Integer sportFlag) {
        this.sportFlag = sportFlag;
    }

    public Integer getMethod() {
        return method;
    }

    public void setMethod(Integer method) {
        this.method = method;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Float getSeaWaist() {
        return seaWaist;
    }

    public void setSeaWaist(Float seaWaist) {
        this.seaWaist = seaWaist;
    }

    public Float getSeaHip() {
        return seaHip;
    }

    public void setSeaHip(Float seaHip) {
        this.seaHip = seaHip;
    }

    public Float getSeaNeck() {
        return seaNeck;
    }

    public void setSeaNeck(Float seaNeck) {
        this.seaNeck = seaNeck;
    }

    public Float getSeaRightArm() {
        return seaRightArm;
    }

    public void setSeaRightArm(Float seaRightArm) {
        this.seaRightArm = seaRightArm;
    }

    public Float getSeaLeftArm() {
        return seaLeftArm;
    }

    public void setSeaLeftArm(Float seaLeftArm) {
        this.seaLeftArm = seaLeftArm;
    }

    public Float getSeaRightThigh() {
        return seaRightThigh;
    }

    public void setSeaRightThigh(Float seaRightThigh) {
        this.seaRightThigh = seaRightThigh;
    }

    public Float getSeaLeftThigh() {
        return seaLeftThigh;
    }

    public void setSeaLeftThigh(Float seaLeftThigh) {
        this.seaLeftThigh = seaLeftThigh;
    }

    public Float getSeaAbdomen() {
        return seaAbdomen;
    }

    public void setSeaAbdomen(Float seaAbdomen) {
        this.seaAbdomen = seaAbdomen;
    }

    public Float getSeaChest() {
        return seaChest;
    }

    public void setSeaChest(Float seaChest) {
        this.seaChest = seaChest;
    }

    public Float getSeaWhrValue() {
        return seaWhrValue;
    }

    public void setSeaWhrValue(Float seaWhrValue) {
        this.seaWhrValue = seaWhrValue;
    }

    public Float getStature() {
        return stature;
    }

    public void setStature(Float stature) {
        this.stature = stature;
    }

    public Float getLeftWeight() {
        return leftWeight;
    }

    public void setLeftWeight(Float leftWeight) {
        this.leftWeight = leftWeight;
    }

    public Float getBodyFatLeftArm() {
        return bodyFatLeftArm;
    }

    public void setBodyFatLeftArm(Float bodyFatLeftArm) {
        this.bodyFatLeftArm = bodyFatLeftArm;
    }

    public Float getBodyFatLeftLeg() {
        return bodyFatLeftLeg;
    }

    public void setBodyFatLeftLeg(Float bodyFatLeftLeg) {
        this.bodyFatLeftLeg = bodyFatLeftLeg;
    }

    public Float getBodyFatRightArm() {
        return bodyFatRightArm;
    }

    public void setBodyFatRightArm(Float bodyFatRightArm) {
        this.bodyFatRightArm = bodyFatRightArm;
    }

    public Float getBodyFatRightLeg() {
        return bodyFatRightLeg;
    }

    public void setBodyFatRightLeg(Float bodyFatRightLeg) {
        this.bodyFatRightLeg = bodyFatRightLeg;
    }

    public Float getBodyFatTrunk() {
        return bodyFatTrunk;
    }

    public void setBodyFatTrunk(Float bodyFatTrunk) {
        this.bodyFatTrunk = bodyFatTrunk;
    }

    public Float getSinewLeftArm() {
        return sinewLeftArm;
    }

    public void setSinewLeftArm(Float sinewLeftArm) {
        this.sinewLeftArm = sinewLeftArm;
    }

    public Float getSinewLeftLeg() {
        return sinewLeftLeg;
    }

    public void setSinewLeftLeg(Float sinewLeftLeg) {
        this.sinewLeftLeg = sinewLeftLeg;
    }

    public Float getSinewRightArm() {
        return sinewRightArm;
    }

    public void setSinewRightArm(Float sinewRightArm) {
        this.sinewRightArm = sinewRightArm;
    }

    public Float getSinewRightLeg() {
        return sinewRightLeg;
    }

    public void setSinewRightLeg(Float sinewRightLeg) {
        this.sinewRightLeg = sinewRightLeg;
    }

    public Float getSinewTrunk() {
        return sinewTrunk;
    }

    public void setSinewTrunk(Float sinewTrunk) {
        this.sinewTrunk = sinewTrunk;
    }

    public Float getResistance20LeftArm() {
        return resistance20LeftArm;
    }

    public void setResistance20LeftArm(Float resistance20LeftArm) {
        this.resistance20LeftArm = resistance20LeftArm;
    }

    public Float getResistance20LeftLeg() {
        return resistance20LeftLeg;
    }

    public void setResistance20LeftLeg(Float resistance20LeftLeg) {
        this.resistance20LeftLeg = resistance20LeftLeg;
    }

    public Float getResistance20RightArm() {
        return resistance20RightArm;
    }

    public void setResistance20RightArm(Float resistance20RightArm) {
        this.resistance20RightArm = resistance20RightArm;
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

    public Float getResistance100LeftLeg() {
        return resistance100LeftLeg;
    }

    public void setResistance100LeftLeg(Float resistance100LeftLeg) {
        this.resistance100LeftLeg = resistance100LeftLeg;
    }

    public Float getResistance100RightArm() {
        return resistance100RightArm;
    }

    public void setResistance100RightArm(Float resistance100RightArm) {
        this.resistance100RightArm = resistance100RightArm;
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

    public String getOriginResistances() {
        return originResistances;
    }

    public void setOriginResistances(String originResistances) {
        this.originResistances = originResistances;
    }

    public Integer getAccuracyFlag() {
        return accuracyFlag;
    }

    public void setAccuracyFlag(Integer accuracyFlag) {
        this.accuracyFlag = accuracyFlag;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public Integer getScaleFlag() {
        return scaleFlag;
    }

    public void setScaleFlag(Integer scaleFlag) {
        this.scaleFlag = scaleFlag;
    }
}
