/*
 * Holds one measurement as boxed fields with plain getters and setters, so a value that was never
 * set reads back as null and not as zero. The 40-argument constructor fills the fields from id
 * through onlineType in one call, and every field declared after onlineType is filled only through
 * its setter. Nothing here checks ranges, units or formats, and no field is computed from another,
 * so a caller gets back exactly what was put in. The class implements java.io.Serializable with no
 * serialVersionUID, so the JVM derives one from the class shape, and adding, removing or retyping
 * a field makes copies serialized before the change fail to read back.
 */
package com.tormenix.app.domain.measure;

/**
 * One stored body-composition measurement: a row of MEASURED_DATA (see MeasuredDataDao, whose
 * column order the full constructor follows). Every value may be null, as a NULL column reads back
 * as null.
 */
public class MeasuredData implements java.io.Serializable {
    /**
     * Set by the id-only and the full constructors; after the no-argument constructor it stays
     * null until setId is called.
     */
    private Long id;
    /**
     * Independent of id: nothing in this class ties the two together, so each must be set on its
     * own.
     */
    private Long serverId;
    private String scaleName;
    private String internalModel;
    /**
     * Separate from userIdOwner further down; setting one leaves the other unchanged.
     */
    private Long userId;
    /**
     * Sixth argument of the full constructor, the first of the body values after the five
     * identifying ones.
     */
    private Float weight;
    private Float bodyfat;
    private Float subfat;
    /**
     * Integer while its neighbours are Float, so a fractional reading has to be converted by the
     * caller before it can be stored here.
     */
    private Integer visfat;
    private Float water;
    private Float bmr;
    private Integer bodyage;
    private Float muscle;
    private Float bmi;
    private Float bone;
    private Float score;
    private Integer gender;
    /**
     * Kept as text exactly as set; no date parsing or format check happens in this class.
     */
    private String birthday;
    /**
     * Integer, while stature further down is a Float; the two are separate fields and neither is
     * derived from the other.
     */
    private Integer height;
    private Integer userType;
    private Integer waistline;
    private Integer hip;
    /**
     * Stored as given, with no normalisation of letter case or separators.
     */
    private String mac;
    /**
     * resistance and resistance500 are Integers, while the per-limb resistance20 and resistance100
     * values below are Floats; values move between them only through the caller.
     */
    private Integer resistance;
    private Integer resistance500;
    private Float protein;
    private Float ffm;
    private Float skeletalMuscle;
    private Integer bodyShapeType;
    /**
     * A Long with no unit fixed here: the class neither reads the clock nor converts the value,
     * and timeZone beside it is a separate String.
     */
    private Long timeStamp;
    private String timeZone;
    /**
     * Separate from resistance above; nothing here keeps the two in step.
     */
    private Integer resistanceTrueValue;
    private Integer resistance500TrueValue;
    private Float heartIndex;
    private Integer heartRate;
    private Integer scaleType;
    private Integer dataType;
    private Integer personType;
    private Integer method;
    /**
     * Last field the full constructor sets; counting id as column 0, as the note on
     * bodyFatRightArm does, this is column 39.
     */
    private Integer onlineType;
    /** Columns 40-46 of MEASURED_DATA, read and bound by MeasuredDataDao after the constructor's ones. */
    private Float bodyFatRightArm;
    private Integer fatLevel;
    private Integer accuracyFlag;
    private Float bodyfatLeftArm;
    private Integer category;
    private Integer is_upload_fitbit;
    /**
     * bodyFatRightArm is column 40 and this field is column 46, seven fields in declaration order;
     * inserting a field between them shifts the columns the note assigns.
     */
    private Long userIdOwner;
    /** The user's note on the measurement; the server keeps it, this table has no column for it. */
    private String remark;
    /** The eight-electrode, girth and other values of a measurement, which this table has no columns for. */
    private Float seaWaist;
    private Float seaHip;
    private Float seaNeck;
    private Float seaRightArm;
    private Float seaLeftArm;
    private Float seaRightThigh;
    private Float seaLeftThigh;
    private Float seaAbdomen;
    private Float seaChest;
    /**
     * Holds whatever its setter was given; no field here is derived from another, this one
     * included.
     */
    private Float seaWhrValue;
    private Float stature;
    /**
     * Separate from weight; setting one leaves the other untouched.
     */
    private Float leftWeight;
    /**
     * No sum of these per-part values is formed, and none is checked against bodyfat.
     */
    private Float bodyFatLeftLeg;
    private Float bodyFatRightLeg;
    private Float bodyFatTrunk;
    private Float sinewLeftArm;
    private Float sinewLeftLeg;
    private Float sinewRightArm;
    private Float sinewRightLeg;
    private Float sinewTrunk;
    /**
     * Five values per group, for arms, legs and trunk, here for resistance20 and below for
     * resistance100; each is set on its own.
     */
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
    /**
     * A single String; it is not parsed into the resistance20 or resistance100 fields.
     */
    private String originResistances;
    private Integer scaleFlag;

    /**
     * Leaves every field null, id included; values are filled through the setters.
     */
    public MeasuredData() {
    }

    /**
     * Sets only id, so every measurement value reads null until its setter runs.
     */
    public MeasuredData(Long id) {
        this.id = id;
    }

    /**
     * Assigns its 40 arguments to the fields of the same names in declaration order and leaves the
     * fields after onlineType null. Many neighbouring arguments share a type (weight, bodyfat and
     * subfat are all Float), so swapping two of them still compiles and silently stores values in
     * the wrong fields.
     */
    public MeasuredData(Long id, Long serverId, String scaleName, String internalModel, Long userId, Float weight, Float bodyfat, Float subfat, Integer visfat, Float water, Float bmr, Integer bodyage, Float muscle, Float bmi, Float bone, Float score, Integer gender, String birthday, Integer height, Integer userType, Integer waistline, Integer hip, String mac, Integer resistance, Integer resistance500, Float protein, Float ffm, Float skeletalMuscle, Integer bodyShapeType, Long timeStamp, String timeZone, Integer resistanceTrueValue, Integer resistance500TrueValue, Float heartIndex, Integer heartRate, Integer scaleType, Integer dataType, Integer personType, Integer method, Integer onlineType) {
        this.id = id;
        this.serverId = serverId;
        this.scaleName = scaleName;
        this.internalModel = internalModel;
        this.userId = userId;
        this.weight = weight;
        this.bodyfat = bodyfat;
        this.subfat = subfat;
        this.visfat = visfat;
        this.water = water;
        this.bmr = bmr;
        this.bodyage = bodyage;
        this.muscle = muscle;
        this.bmi = bmi;
        this.bone = bone;
        this.score = score;
        this.gender = gender;
        this.birthday = birthday;
        this.height = height;
        this.userType = userType;
        this.waistline = waistline;
        this.hip = hip;
        this.mac = mac;
        this.resistance = resistance;
        this.resistance500 = resistance500;
        this.protein = protein;
        this.ffm = ffm;
        this.skeletalMuscle = skeletalMuscle;
        this.bodyShapeType = bodyShapeType;
        this.timeStamp = timeStamp;
        this.timeZone = timeZone;
        this.resistanceTrueValue = resistanceTrueValue;
        this.resistance500TrueValue = resistance500TrueValue;
        this.heartIndex = heartIndex;
        this.heartRate = heartRate;
        this.scaleType = scaleType;
        this.dataType = dataType;
        this.personType = personType;
        this.method = method;
        this.onlineType = onlineType;
    }

    /**
     * Returns the field itself; null means neither a constructor nor setId gave it a value.
     */
    public Long getId() {
        return id;
    }

    /**
     * Accepts null, which clears the id again; no check is made against serverId.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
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

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Returns the stored Float as is, so float w = getWeight() throws NullPointerException when no
     * weight was ever set.
     */
    public Float getWeight() {
        return weight;
    }

    /**
     * Stores the value without a range check, so 0, negative or NaN values pass through unchanged.
     */
    public void setWeight(Float weight) {
        this.weight = weight;
    }

    public Float getBodyfat() {
        return bodyfat;
    }

    public void setBodyfat(Float bodyfat) {
        this.bodyfat = bodyfat;
    }

    public Float getSubfat() {
        return subfat;
    }

    public void setSubfat(Float subfat) {
        this.subfat = subfat;
    }

    public Integer getVisfat() {
        return visfat;
    }

    public void setVisfat(Integer visfat) {
        this.visfat = visfat;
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

    /**
     * Returns an Integer box: two boxes holding 200 can be different objects, so compare results
     * with equals, since == is only reliable within the cached range of -128 to 127.
     */
    public Integer getBodyage() {
        return bodyage;
    }

    public void setBodyage(Integer bodyage) {
        this.bodyage = bodyage;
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

    /**
     * Returns the text as stored; a caller that needs a date must parse it.
     */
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

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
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

    /**
     * Returns the Integer form; per-limb resistances are read through their own Float getters
     * further down.
     */
    public Integer getResistance() {
        return resistance;
    }

    public void setResistance(Integer resistance) {
        this.resistance = resistance;
    }

    public Integer getResistance500() {
        return resistance500;
    }

    public void setResistance500(Integer resistance500) {
        this.resistance500 = resistance500;
    }

    public Float getProtein() {
        return protein;
    }

    public void setProtein(Float protein) {
        this.protein = protein;
    }

    public Float getFfm() {
        return ffm;
    }

    public void setFfm(Float ffm) {
        this.ffm = ffm;
    }

    public Float getSkeletalMuscle() {
        return skeletalMuscle;
    }

    public void setSkeletalMuscle(Float skeletalMuscle) {
        this.skeletalMuscle = skeletalMuscle;
    }

    public Integer getBodyShapeType() {
        return bodyShapeType;
    }

    public void setBodyShapeType(Integer bodyShapeType) {
        this.bodyShapeType = bodyShapeType;
    }

    /**
     * A Long: unboxing to long throws on null, so check it before arithmetic such as the gap
     * between two measurements.
     */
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

    public Integer getResistanceTrueValue() {
        return resistanceTrueValue;
    }

    public void setResistanceTrueValue(Integer resistanceTrueValue) {
        this.resistanceTrueValue = resistanceTrueValue;
    }

    public Integer getResistance500TrueValue() {
        return resistance500TrueValue;
    }

    public void setResistance500TrueValue(Integer resistance500TrueValue) {
        this.resistance500TrueValue = resistance500TrueValue;
    }

    public Float getHeartIndex() {
        return heartIndex;
    }

    public void setHeartIndex(Float heartIndex) {
        this.heartIndex = heartIndex;
    }

    public Integer getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(Integer heartRate) {
        this.heartRate = heartRate;
    }

    public Integer getScaleType() {
        return scaleType;
    }

    public void setScaleType(Integer scaleType) {
        this.scaleType = scaleType;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Integer getPersonType() {
        return personType;
    }

    public void setPersonType(Integer personType) {
        this.personType = personType;
    }

    public Integer getMethod() {
        return method;
    }

    public void setMethod(Integer method) {
        this.method = method;
    }

    public Integer getOnlineType() {
        return onlineType;
    }

    public void setOnlineType(Integer onlineType) {
        this.onlineType = onlineType;
    }

    /**
     * Only setRemark fills this; neither constructor takes it.
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Float getBodyFatRightArm() {
        return bodyFatRightArm;
    }

    public void setBodyFatRightArm(Float bodyFatRightArm) {
        this.bodyFatRightArm = bodyFatRightArm;
    }

    public Integer getFatLevel() {
        return fatLevel;
    }

    public void setFatLevel(Integer fatLevel) {
        this.fatLevel = fatLevel;
    }

    public Integer getAccuracyFlag() {
        return accuracyFlag;
    }

    public void setAccuracyFlag(Integer accuracyFlag) {
        this.accuracyFlag = accuracyFlag;
    }

    public Float getBodyfatLeftArm() {
        return bodyfatLeftArm;
    }

    public void setBodyfatLeftArm(Float bodyfatLeftArm) {
        this.bodyfatLeftArm = bodyfatLeftArm;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public Integer getIs_upload_fitbit() {
        return is_upload_fitbit;
    }

    public void setIs_upload_fitbit(Integer is_upload_fitbit) {
        this.is_upload_fitbit = is_upload_fitbit;
    }

    /**
     * Returns userIdOwner and not userId; the two are separate fields.
     */
    public Long getUserIdOwner() {
        return userIdOwner;
    }

    public void setUserIdOwner(Long userIdOwner) {
        this.userIdOwner = userIdOwner;
    }

    /**
     * The accessors from here on cover fields that neither constructor sets, so they return null
     * unless their setter ran.
     */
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

    /**
     * Returns the stored value as is; it is not recalculated from any other field.
     */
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

    /**
     * Independent of getWeight; each returns only its own field.
     */
    public Float getLeftWeight() {
        return leftWeight;
    }

    public void setLeftWeight(Float leftWeight) {
        this.leftWeight = leftWeight;
    }

    public Float getBodyFatLeftLeg() {
        return bodyFatLeftLeg;
    }

    public void setBodyFatLeftLeg(Float bodyFatLeftLeg) {
        this.bodyFatLeftLeg = bodyFatLeftLeg;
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

    /**
     * Each of these per-limb getters returns only its own field; no total or average is formed.
     */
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

    /**
     * Returns the String as stored; a caller that needs the individual values must parse it
     * itself.
     */
    public String getOriginResistances() {
        return originResistances;
    }

    public void setOriginResistances(String originResistances) {
        this.originResistances = originResistances;
    }

    /**
     * Integer, so an unset flag is null and not 0; a check such as getScaleFlag() == 1 throws
     * NullPointerException when the flag was never set.
     */
    public Integer getScaleFlag() {
        return scaleFlag;
    }

    /**
     * Like every setter here it keeps the value as given and returns void, so calls cannot be
     * chained.
     */
    public void setScaleFlag(Integer scaleFlag) {
        this.scaleFlag = scaleFlag;
    }
}
