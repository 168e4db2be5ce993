/*
 * Holds one body-composition measurement as a flat set of nullable values, which Gson fills from
 * JSON or writes back to it. The @SerializedName annotations bind the snake_case JSON keys to the
 * camelCase fields. An instance is built in one of two ways: through the no-argument constructor
 * and then setters or Gson field access, or through the full constructor with all 77 values in
 * order. Nothing is computed or checked anywhere, so each getter returns exactly what was last
 * stored. Every field except index is a boxed type, so null can mark a value the source never
 * supplied.
 */
package model;

import com.google.gson.annotations.SerializedName;

/**
 * Instances are mutable through the public setters, so a record passed to other code can change
 * after it was parsed. A caller that needs a fixed copy must make one itself.
 */
public class MeasurementRecord {

    @SerializedName("")
    private Long recordId;
    /**
     * The JSON key "id" lands here, apart from recordId. The two are independent values and
     * nothing in the class keeps them in step.
     */
    @SerializedName("id")
    private Long id;
    @SerializedName("scale_name")
    private String scaleName;
    @SerializedName("internal_model")
    private String internalModel;
    /**
     * The wire key differs from the Java name. Renaming the field leaves the JSON unchanged, but
     * editing the annotation string changes which key is read and written.
     */
    @SerializedName("b_user_id")
    private Long userId;
    /**
     * Float keeps only about seven significant digits. A JSON weight of 70.15 is stored as the
     * nearest float, roughly 70.1500015, so compare readings with a tolerance rather than with
     * equals.
     */
    @SerializedName("weight")
    private Float weight;
    @SerializedName("bodyfat")
    private Float bodyFat;
    @SerializedName("subfat")
    private Float subFat;
    /**
     * This value is an Integer while most other body values are Float. Gson rejects a fractional
     * JSON number such as 9.5 for this field with a parse error, so the whole record fails to
     * load.
     */
    @SerializedName("visfat")
    private Integer visceralFat;
    @SerializedName("water")
    private Float water;
    @SerializedName("bmr")
    private Float bmr;
    @SerializedName("bodyage")
    private Integer bodyAge;
    @SerializedName("muscle")
    private Float muscle;
    @SerializedName("bmi")
    private Float bmi;
    @SerializedName("bone")
    private Float bone;
    @SerializedName("score")
    private Float score;
    @SerializedName("gender")
    private Integer gender;
    @SerializedName("birthday")
    private String birthday;
    /**
     * height is an Integer, and stature is a separate Float further down. Nothing derives one from
     * the other, so a record can carry either, both or neither.
     */
    @SerializedName("height")
    private Integer height;
    @SerializedName("category_type")
    private Integer categoryType;
    /**
     * waistline and hip are whole numbers. The sea girth fields below hold their own Float values,
     * and setting one kind never updates the other.
     */
    @SerializedName("waistline")
    private Integer waistline;
    @SerializedName("hip")
    private Integer hip;
    @SerializedName("mac")
    private String mac;
    /**
     * The whole-body resistance values are Integers, but the per-segment resistance20 and
     * resistance100 values further down are Floats. A change of numeric type in the source JSON
     * has to be matched field by field.
     */
    @SerializedName("resistance")
    private Integer resistance;
    @SerializedName("sec_resistance")
    private Integer secResistance;
    @SerializedName("protein")
    private Float protein;
    @SerializedName("fat_free_weight")
    private Float fatFreeWeight;
    @SerializedName("sinew")
    private Float sinew;
    @SerializedName("body_shape")
    private Integer bodyShape;
    /**
     * Kept as a Long so that values above 2147483647, the int limit, still fit. The class attaches
     * no unit or epoch to the number.
     */
    @SerializedName("time_stamp")
    private Long timeStamp;
    /**
     * Stored as the raw string from the source. It is never parsed or checked against timeStamp
     * here.
     */
    @SerializedName("time_zone")
    private String timeZone;
    @SerializedName("actual_resistance")
    private Integer actualResistance;
    @SerializedName("actual_sec_resistance")
    private Integer actualSecResistance;
    @SerializedName("cardiac_index")
    private Float cardiacIndex;
    @SerializedName("heart_rate")
    private Integer heartRate;
    @SerializedName("scale_type")
    private Integer scaleType;
    @SerializedName("data_type")
    private Integer dataType;
    @SerializedName("sport_flag")
    private Integer sportFlag;
    @SerializedName("method")
    private Integer method;
    /**
     * With no annotation, Gson reads and writes this under the key "scaleFlag", as long as the
     * Gson instance uses the default field naming policy.
     */
    private Integer scaleFlag;
    @SerializedName("remark")
    private String remark;
    /**
     * index is the only primitive field, so it starts at 0 and cannot be null. Gson leaves a
     * primitive untouched on a JSON null, so index stays 0 in that case. With default settings
     * Gson always writes it, while null boxed fields are left out.
     */
    private int index;
    /**
     * The ten sea fields from here to seaWhrValue are independent Floats. The class never computes
     * seaWhrValue from seaWaist and seaHip; it only stores what it is given.
     */
    @SerializedName("sea_waist")
    private Float seaWaist;
    @SerializedName("sea_hip")
    private Float seaHip;
    @SerializedName("sea_neck")
    private Float seaNeck;
    @SerializedName("sea_right_arm")
    private Float seaRightArm;
    @SerializedName("sea_left_arm")
    private Float seaLeftArm;
    @SerializedName("sea_right_thigh")
    private Float seaRightThigh;
    @SerializedName("sea_left_thigh")
    private Float seaLeftThigh;
    @SerializedName("sea_abdomen")
    private Float seaAbdomen;
    @SerializedName("sea_chest")
    private Float seaChest;
    @SerializedName("sea_whr_value")
    private Float seaWhrValue;
    @SerializedName("stature")
    private Float stature;
    /**
     * leftWeight is a separate value from weight. Neither is derived from or checked against the
     * other.
     */
    @SerializedName("left_weight")
    private Float leftWeight;
    /**
     * The segment groups from here down each follow the order left arm, left leg, right arm, right
     * leg, trunk. The sea girth group above lists right before left, which matters when values are
     * passed by position.
     */
    @SerializedName("bodyfat_left_arm")
    private Float bodyFatLeftArm;
    @SerializedName("bodyfat_left_leg")
    private Float bodyFatLeftLeg;
    @SerializedName("bodyfat_right_arm")
    private Float bodyFatRightArm;
    @SerializedName("bodyfat_right_leg")
    private Float bodyFatRightLeg;
    @SerializedName("bodyfat_trunk")
    private Float bodyFatTrunk;
    @SerializedName("sinew_left_arm")
    private Float sinewLeftArm;
    @SerializedName("sinew_left_leg")
    private Float sinewLeftLeg;
    @SerializedName("sinew_right_arm")
    private Float sinewRightArm;
    @SerializedName("sinew_right_leg")
    private Float sinewRightLeg;
    @SerializedName("sinew_trunk")
    private Float sinewTrunk;
    /**
     * The resistance20 and resistance100 groups each hold five segment readings. Both groups are
     * stored side by side with no link to the whole-body resistance Integers.
     */
    @SerializedName("resistance20_left_arm")
    private Float resistance20LeftArm;
    @SerializedName("resistance20_left_leg")
    private Float resistance20LeftLeg;
    @SerializedName("resistance20_right_arm")
    private Float resistance20RightArm;
    @SerializedName("resistance20_right_leg")
    private Float resistance20RightLeg;
    @SerializedName("resistance20_trunk")
    private Float resistance20Trunk;
    @SerializedName("resistance100_left_arm")
    private Float resistance100LeftArm;
    @SerializedName("resistance100_left_leg")
    private Float resistance100LeftLeg;
    @SerializedName("resistance100_right_arm")
    private Float resistance100RightArm;
    @SerializedName("resistance100_right_leg")
    private Float resistance100RightLeg;
    @SerializedName("resistance100_trunk")
    private Float resistance100Trunk;
    /**
     * Stored as one unparsed string. The class never splits it into the per-segment resistance
     * fields, so the two can disagree.
     */
    @SerializedName("origin_resistances")
    private String originResistances;
    @SerializedName("accuracy_flag")
    private Integer accuracyFlag;
    @SerializedName("category")
    private Integer category;

    /**
     * The getters that follow just return the field. For any boxed getter, assigning the result to
     * a primitive unboxes it and throws NullPointerException when the source lacked the value.
     */
    public Float getResistance100RightLeg() {
        return this.resistance100RightLeg;
    }

    public String getOriginResistances() {
        return this.originResistances;
    }

    public Integer getSportFlag() {
        return this.sportFlag;
    }

    public Float getProtein() {
        return this.protein;
    }

    public String getRemark() {
        return this.remark;
    }

    public Float getResistance100LeftArm() {
        return this.resistance100LeftArm;
    }

    /**
     * Returns an Integer, so a caller writing int r = getResistance() gets a NullPointerException
     * on a record parsed from JSON without "resistance".
     */
    public Integer getResistance() {
        return this.resistance;
    }

    public Float getResistance100LeftLeg() {
        return this.resistance100LeftLeg;
    }

    public Float getResistance100RightArm() {
        return this.resistance100RightArm;
    }

    public Float getResistance100Trunk() {
        return this.resistance100Trunk;
    }

    public Float getResistance20LeftArm() {
        return this.resistance20LeftArm;
    }

    public Float getResistance20LeftLeg() {
        return this.resistance20LeftLeg;
    }

    public Float getResistance20RightLeg() {
        return this.resistance20RightLeg;
    }

    public Float getResistance20RightArm() {
        return this.resistance20RightArm;
    }

    public Float getResistance20Trunk() {
        return this.resistance20Trunk;
    }

    public Integer getSecResistance() {
        return this.secResistance;
    }

    public Integer getActualResistance() {
        return this.actualResistance;
    }

    public Integer getActualSecResistance() {
        return this.actualSecResistance;
    }

    public String getScaleName() {
        return this.scaleName;
    }

    public Float getSeaHip() {
        return this.seaHip;
    }

    public Float getScore() {
        return this.score;
    }

    public Integer getScaleType() {
        return this.scaleType;
    }

    public Float getSeaAbdomen() {
        return this.seaAbdomen;
    }

    public Float getSeaChest() {
        return this.seaChest;
    }

    public Float getSeaLeftThigh() {
        return this.seaLeftThigh;
    }

    public Float getSeaLeftArm() {
        return this.seaLeftArm;
    }

    public Float getSeaNeck() {
        return this.seaNeck;
    }

    public Float getSeaRightThigh() {
        return this.seaRightThigh;
    }

    public Float getSeaRightArm() {
        return this.seaRightArm;
    }

    public Float getSeaWaist() {
        return this.seaWaist;
    }

    public Float getSeaWhrValue() {
        return this.seaWhrValue;
    }

    public String getTimeZone() {
        return this.timeZone;
    }

    public Float getSinewRightArm() {
        return this.sinewRightArm;
    }

    public Float getSinewLeftArm() {
        return this.sinewLeftArm;
    }

    public Float getSinewLeftLeg() {
        return this.sinewLeftLeg;
    }

    public Float getSinewRightLeg() {
        return this.sinewRightLeg;
    }

    public Float getSinewTrunk() {
        return this.sinewTrunk;
    }

    public Float getStature() {
        return this.stature;
    }

    public Float getSinew() {
        return this.sinew;
    }

    public Float getSubFat() {
        return this.subFat;
    }

    /**
     * Null when the source had no timestamp. Sorting records by this value needs an explicit null
     * rule, for example a comparator built with Comparator.nullsFirst.
     */
    public Long getTimeStamp() {
        return this.timeStamp;
    }

    public Integer getWaistline() {
        return this.waistline;
    }

    public Integer getCategoryType() {
        return this.categoryType;
    }

    public Long getUserId() {
        return this.userId;
    }

    public Integer getVisceralFat() {
        return this.visceralFat;
    }

    public Float getWater() {
        return this.water;
    }

    /**
     * Setters store the argument as given, null included. Passing null is how a caller clears a
     * value, and with Gson's default settings that key then drops out of the output.
     */
    public void setAccuracyFlag(Integer i) {
        this.accuracyFlag = i;
    }

    public void setBirthday(String str) {
        this.birthday = str;
    }

    public void setBmi(Float f) {
        this.bmi = f;
    }

    public void setBmr(Float f) {
        this.bmr = f;
    }

    public void setBodyShape(Integer i) {
        this.bodyShape = i;
    }

    public void setBodyAge(Integer i) {
        this.bodyAge = i;
    }

    public void setBodyFat(Float f) {
        this.bodyFat = f;
    }

    public void setBodyFatLeftArm(Float f) {
        this.bodyFatLeftArm = f;
    }

    public void setBodyFatLeftLeg(Float f) {
        this.bodyFatLeftLeg = f;
    }

    public void setBodyFatRightArm(Float f) {
        this.bodyFatRightArm = f;
    }

    public void setBodyFatTrunk(Float f) {
        this.bodyFatTrunk = f;
    }

    public void setBodyFatRightLeg(Float f) {
        this.bodyFatRightLeg = f;
    }

    public void setBone(Float f) {
        this.bone = f;
    }

    public void setCategory(Integer i) {
        this.category = i;
    }

    public Long getId() {
        return this.id;
    }

    public void setGender(Integer i) {
        this.gender = i;
    }

    public void setCardiacIndex(Float f) {
        this.cardiacIndex = f;
    }

    public void setHeartRate(Integer i) {
        this.heartRate = i;
    }

    public void setHeight(Integer i) {
        this.height = i;
    }

    /**
     * Takes a primitive int, so this field can be reset to 0 but never cleared to null.
     */
    public void setIndex(int i) {
        this.index = i;
    }

    public void setInternalModel(String str) {
        this.internalModel = str;
    }

    public void setHip(Integer i) {
        this.hip = i;
    }

    public void setProtein(Float f) {
        this.protein = f;
    }

    public void setOriginResistances(String str) {
        this.originResistances = str;
    }

    public void setMuscle(Float f) {
        this.muscle = f;
    }

    public void setScaleFlag(Integer i) {
        this.scaleFlag = i;
    }

    public void setDataType(Integer i) {
        this.dataType = i;
    }

    public void setLeftWeight(Float f) {
        this.leftWeight = f;
    }

    public void setMac(String str) {
        this.mac = str;
    }

    public void setMethod(Integer i) {
        this.method = i;
    }

    public void setSportFlag(Integer i) {
        this.sportFlag = i;
    }

    public void setFatFreeWeight(Float f) {
        this.fatFreeWeight = f;
    }

    public void setRecordId(Long l) {
        this.recordId = l;
    }

    public void setTimeStamp(Long l) {
        this.timeStamp = l;
    }

    public void setActualSecResistance(Integer i) {
        this.actualSecResistance = i;
    }

    public void setResistance100RightArm(Float f) {
        this.resistance100RightArm = f;
    }

    public void setResistance100Trunk(Float f) {
        this.resistance100Trunk = f;
    }

    public void setResistance100RightLeg(Float f) {
        this.resistance100RightLeg = f;
    }

    public void setResistance20LeftArm(Float f) {
        this.resistance20LeftArm = f;
    }

    public void setResistance20LeftLeg(Float f) {
        this.resistance20LeftLeg = f;
    }

    public void setResistance20RightArm(Float f) {
        this.resistance20RightArm = f;
    }

    public void setResistance20Trunk(Float f) {
        this.resistance20Trunk = f;
    }

    public void setSecResistance(Integer i) {
        this.secResistance = i;
    }

    public void setSeaHip(Float f) {
        this.seaHip = f;
    }

    public void setScore(Float f) {
        this.score = f;
    }

    public void setActualResistance(Integer i) {
        this.actualResistance = i;
    }

    public void setSeaAbdomen(Float f) {
        this.seaAbdomen = f;
    }

    public void setSeaLeftThigh(Float f) {
        this.seaLeftThigh = f;
    }

    public void setSeaLeftArm(Float f) {
        this.seaLeftArm = f;
    }

    public void setSeaNeck(Float f) {
        this.seaNeck = f;
    }

    public void setSeaRightArm(Float f) {
        this.seaRightArm = f;
    }

    public void setSeaWaist(Float f) {
        this.seaWaist = f;
    }

    public void setSeaRightThigh(Float f) {
        this.seaRightThigh = f;
    }

    public void setSeaWhrValue(Float f) {
        this.seaWhrValue = f;
    }

    public void setResistance20RightLeg(Float f) {
        this.resistance20RightLeg = f;
    }

    public void setSinewRightArm(Float f) {
        this.sinewRightArm = f;
    }

    /**
     * id and recordId each have their own setter, so changing one never changes the other.
     */
    public void setId(Long l) {
        this.id = l;
    }

    public void setSinewLeftArm(Float f) {
        this.sinewLeftArm = f;
    }

    public void setSinewLeftLeg(Float f) {
        this.sinewLeftLeg = f;
    }

    public void setScaleType(Integer i) {
        this.scaleType = i;
    }

    public void setSinewRightLeg(Float f) {
        this.sinewRightLeg = f;
    }

    public void setSinewTrunk(Float f) {
        this.sinewTrunk = f;
    }

    public void setSinew(Float f) {
        this.sinew = f;
    }

    public void setScaleName(String str) {
        this.scaleName = str;
    }

    public void setStature(Float f) {
        this.stature = f;
    }

    public void setSubFat(Float f) {
        this.subFat = f;
    }

    public void setWeight(Float f) {
        this.weight = f;
    }

    public void setWaistline(Integer i) {
        this.waistline = i;
    }

    public void setCategoryType(Integer i) {
        this.categoryType = i;
    }

    public void setSeaChest(Float f) {
        this.seaChest = f;
    }

    public void setRemark(String str) {
        this.remark = str;
    }

    public void setWater(Float f) {
        this.water = f;
    }

    public void setUserId(Long l) {
        this.userId = l;
    }

    public void setVisceralFat(Integer i) {
        this.visceralFat = i;
    }

    public void setTimeZone(String str) {
        this.timeZone = str;
    }

    public Float getWeight() {
        return this.weight;
    }

    public void setResistance(Integer i) {
        this.resistance = i;
    }

    public void setResistance100LeftArm(Float f) {
        this.resistance100LeftArm = f;
    }

    public void setResistance100LeftLeg(Float f) {
        this.resistance100LeftLeg = f;
    }

    public Integer getAccuracyFlag() {
        return this.accuracyFlag;
    }

    public Integer getHeight() {
        return this.height;
    }

    public Integer getHip() {
        return this.hip;
    }

    public Float getBone() {
        return this.bone;
    }

    public Long getRecordId() {
        return this.recordId;
    }

    public String getInternalModel() {
        return this.internalModel;
    }

    public Float getLeftWeight() {
        return this.leftWeight;
    }

    public Integer getMethod() {
        return this.method;
    }

    /**
     * Returns 0 both when index was never set and when it was set to 0. The two cases cannot be
     * told apart.
     */
    public int getIndex() {
        return this.index;
    }

    public Float getMuscle() {
        return this.muscle;
    }

    public Integer getScaleFlag() {
        return this.scaleFlag;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public Float getBmr() {
        return this.bmr;
    }

    public Float getBmi() {
        return this.bmi;
    }

    public Integer getBodyShape() {
        return this.bodyShape;
    }

    public Integer getBodyAge() {
        return this.bodyAge;
    }

    public Float getBodyFat() {
        return this.bodyFat;
    }

    public Float getBodyFatLeftArm() {
        return this.bodyFatLeftArm;
    }

    public Float getBodyFatRightArm() {
        return this.bodyFatRightArm;
    }

    public Float getBodyFatLeftLeg() {
        return this.bodyFatLeftLeg;
    }

    public Float getBodyFatRightLeg() {
        return this.bodyFatRightLeg;
    }

    public Float getBodyFatTrunk() {
        return this.bodyFatTrunk;
    }

    public Integer getCategory() {
        return this.category;
    }

    public Integer getDataType() {
        return this.dataType;
    }

    public Float getFatFreeWeight() {
        return this.fatFreeWeight;
    }

    public Integer getGender() {
        return this.gender;
    }

    public Float getCardiacIndex() {
        return this.cardiacIndex;
    }

    public Integer getHeartRate() {
        return this.heartRate;
    }

    public String getMac() {
        return this.mac;
    }

    /**
     * Assigns all 77 fields by position, in the order the fields are declared. Many neighbouring
     * parameters share a type, for example the 32 Floats f14 to f45, so swapping two arguments
     * still compiles and silently stores values in the wrong fields. No argument is checked, and
     * nulls are accepted everywhere except for the int index.
     */
    public MeasurementRecord(Long l, Long l2, String str, String str2, Long l3, Float f, Float f2, Float f3, Integer num, Float f4, Float f5, Integer num2, Float f6, Float f7, Float f8, Float f9, Integer num3, String str3, Integer num4, Integer num5, Integer num6, Integer num7, String str4, Integer num8, Integer num9, Float f10, Float f11, Float f12, Integer num10, Long l4, String str5, Integer num11, Integer num12, Float f13, Integer num13, Integer num14, Integer num15, Integer num16, Integer num17, Integer num18, String str6, int i, Float f14, Float f15, Float f16, Float f17, Float f18, Float f19, Float f20, Float f21, Float f22, Float f23, Float f24, Float f25, Float f26, Float f27, Float f28, Float f29, Float f30, Float f31, Float f32, Float f33, Float f34, Float f35, Float f36, Float f37, Float f38, Float f39, Float f40, Float f41, Float f42, Float f43, Float f44, Float f45, String str7, Integer num19, Integer num20) {
        // The first five parameters map in order to recordId, id, scaleName, internalModel and
        // userId. Three of them are Longs, so putting the user id first would compile without
        // error.
        this.recordId = l;
        this.id = l2;
        this.scaleName = str;
        this.internalModel = str2;
        this.userId = l3;
        this.weight = f;
        this.bodyFat = f2;
        this.subFat = f3;
        // num, the first Integer parameter, becomes visceralFat. The Integers are spread through
        // the list rather than grouped, so count positions, not type runs.
        this.visceralFat = num;
        this.water = f4;
        this.bmr = f5;
        this.bodyAge = num2;
        this.muscle = f6;
        this.bmi = f7;
        this.bone = f8;
        this.score = f9;
        this.gender = num3;
        this.birthday = str3;
        this.height = num4;
        this.categoryType = num5;
        this.waistline = num6;
        this.hip = num7;
        this.mac = str4;
        this.resistance = num8;
        this.secResistance = num9;
        this.protein = f10;
        this.fatFreeWeight = f11;
        this.sinew = f12;
        this.bodyShape = num10;
        this.timeStamp = l4;
        this.timeZone = str5;
        this.actualResistance = num11;
        this.actualSecResistance = num12;
        this.cardiacIndex = f13;
        this.heartRate = num13;
        this.scaleType = num14;
        this.dataType = num15;
        this.sportFlag = num16;
        this.method = num17;
        this.scaleFlag = num18;
        this.remark = str6;
        // Here i, the only primitive parameter, becomes index. Passing a null Integer at this
        // position would throw NullPointerException on unboxing before the object is built.
        this.index = i;
        // Traced by position, f14 through f23 map to seaWaist, seaHip, seaNeck, seaRightArm,
        // seaLeftArm, seaRightThigh, seaLeftThigh, seaAbdomen, seaChest and seaWhrValue. The right
        // side comes before the left in this group.
        this.seaWaist = f14;
        this.seaHip = f15;
        this.seaNeck = f16;
        this.seaRightArm = f17;
        this.seaLeftArm = f18;
        this.seaRightThigh = f19;
        this.seaLeftThigh = f20;
        this.seaAbdomen = f21;
        this.seaChest = f22;
        this.seaWhrValue = f23;
        this.stature = f24;
        this.leftWeight = f25;
        // In this group f26 through f30 run left arm, left leg, right arm, right leg, trunk. That
        // is the opposite side order from the sea group just above.
        this.bodyFatLeftArm = f26;
        this.bodyFatLeftLeg = f27;
        this.bodyFatRightArm = f28;
        this.bodyFatRightLeg = f29;
        this.bodyFatTrunk = f30;
        this.sinewLeftArm = f31;
        this.sinewLeftLeg = f32;
        this.sinewRightArm = f33;
        this.sinewRightLeg = f34;
        this.sinewTrunk = f35;
        // f36 to f40 fill resistance20 and f41 to f45 fill resistance100, each in the order left
        // arm, left leg, right arm, right leg, trunk.
        this.resistance20LeftArm = f36;
        this.resistance20LeftLeg = f37;
        this.resistance20RightArm = f38;
        this.resistance20RightLeg = f39;
        this.resistance20Trunk = f40;
        this.resistance100LeftArm = f41;
        this.resistance100LeftLeg = f42;
        this.resistance100RightArm = f43;
        this.resistance100RightLeg = f44;
        this.resistance100Trunk = f45;
        // The last three parameters are the raw resistance string and then two Integers,
        // accuracyFlag and category. Swapping those two Integers would compile unnoticed.
        this.originResistances = str7;
        this.accuracyFlag = num19;
        this.category = num20;
    }

    /**
     * Gson calls this constructor when it deserializes, then sets only the keys present in the
     * JSON. Every absent key therefore leaves its boxed field null and index at 0.
     */
    public MeasurementRecord() {
    }
}
