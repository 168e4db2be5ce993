/*
 * Holds a user's profile as a mutable bean that Gson reads from and writes to JSON. SerializedName
 * maps snake_case keys onto fields, and unannotated fields keep their own names as keys. Boxed
 * fields come out null when a key is absent, and primitive ones come out 0. The positional
 * constructor sets 39 of the 45 fields and leaves facebookAccount, twitterAccount, lineAccount,
 * userType, accountType and goalBodyfat at null or 0. Accessors only read or write a field, with
 * no checks, conversions or copies.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * The UserProfile including personal information.
 */
public class UserProfile {

    /**
     * Filled from the id key. getUserId and setUserId are its accessors, so no method is named
     * after id itself.
     */
    @SerializedName("id") private Long id;
    @SerializedName("email") private String email;
    @SerializedName("account_name") private String accountName;
    @SerializedName("gender") private Integer gender;
    @SerializedName("height") private Integer height;
    /**
     * No method here converts between units. height, weight and weightGoal are returned exactly as
     * stored, alongside their separate unit fields.
     */
    @SerializedName("height_unit") private Integer heightUnit;
    @SerializedName("waistline") private Integer waistline;
    @SerializedName("hip") private Integer hip;
    @SerializedName("person_type") private Integer personType;
    @SerializedName("category_type") private Integer categoryType;
    @SerializedName("weight_unit") private Integer weightUnit;
    /**
     * currentGoalWeight and weightGoal are separate Float fields under different keys, and nothing
     * here keeps them equal.
     */
    @SerializedName("current_goal_weight") private Float currentGoalWeight;
    @SerializedName("weight_goal") private Float weightGoal;
    @SerializedName("weight_goal_unit") private Integer weightGoalUnit;
    @SerializedName("locale") private String locale;
    @SerializedName("avatar_url") private String avatarUrl;
    @SerializedName("nick_name") private String nickName;
    @SerializedName("weight") private Float weight;

    /**
     * This field has no SerializedName, so it uses the key birthDate. The birthday key is read
     * into updateTime further down.
     */
    private Date birthDate;
    /**
     * age and bodyAge are stored values set by callers or by JSON, and nothing here derives them
     * from birthDate.
     */
    private Integer age;
    /**
     * The JSON key birthday is read into updateTime, not birthDate, so a value sent under birthday
     * is found through getUpdateTime.
     */
    @SerializedName("birthday") private Date updateTime;
    /**
     * Gson converts Date fields with the date handling of its instance, so their text form depends
     * on how the Gson object is built.
     */
    private Date createTime;
    private String timezone;
    private String deviceModel;
    private String remark;
    /**
     * This is a primitive int, so an absent key leaves 0 rather than null, unlike the boxed
     * Integer fields. The same holds for the other int, long and float fields.
     */
    @SerializedName("reach_goal_weight_flag") private int reachGoalWeightFlag;
    @SerializedName("reach_goal_bodyfat_flag") private int reachGoalBodyfatFlag;
    @SerializedName("set_goal_at") private long setGoalAt;
    private Integer bodyAge;
    /**
     * This field is a String, while initialBodyfat and goalBodyfat are floats. No method here
     * parses or formats between them.
     */
    @SerializedName("bodyfat_goal") private String bodyfatGoal;
    @SerializedName("initial_weight") private float initialWeight;
    @SerializedName("initial_bodyfat") private float initialBodyfat;
    @SerializedName("sell_flag") private int sellFlag;
    /**
     * Read and written under the key allow_notification_flag, while its setter and getter keep the
     * Java name sellFlagSecondary.
     */
    @SerializedName("allow_notification_flag") private int sellFlagSecondary;
    @SerializedName("stature") private float stature;
    @SerializedName("custom") private String custom;
    @SerializedName("weighing_mode") private Integer weighingMode;
    @SerializedName("new_bodyage_logic_flag") private Integer newBodyageLogicFlag;
    @SerializedName("accuracy_flag") private Integer accuracyFlag;
    @SerializedName("facebook_account") private String facebookAccount;
    @SerializedName("twitter_account") private String twitterAccount;
    @SerializedName("line_account") private String lineAccount;
    /**
     * userType and accountType have getters but no setter or constructor argument. They take a
     * value only from Gson deserialization and otherwise read 0.
     */
    @SerializedName("user_type") private int userType;
    @SerializedName("account_type") private int accountType;
    /**
     * Unannotated, so Gson uses the key goalBodyfat. Only setGoalBodyfat writes it, no getter
     * reads it, and it is separate from the String bodyfatGoal.
     */
    private float goalBodyfat;

    /**
     * Assigns each argument to the field of the same name, in order, with no validation. Many
     * neighbouring parameters share a type, such as the Integer run from gender to weightUnit,
     * initialWeight and initialBodyfat, and updateTime and createTime. Swapped arguments therefore
     * still compile and land in the wrong fields.
     */
    public UserProfile(Long id, String email, String accountName,
            Integer gender, Integer height, Integer heightUnit, Integer waistline,
            Integer hip, Integer personType, Integer categoryType, Integer weightUnit,
            Float currentGoalWeight, Float weightGoal, Integer weightGoalUnit, String locale,
            String avatarUrl, String nickName, Float weight, Date birthDate,
            Integer age, Date updateTime, Date createTime, String timezone,
            String deviceModel, String remark, int reachGoalWeightFlag, int reachGoalBodyfatFlag, long setGoalAt,
            Integer bodyAge, String bodyfatGoal, float initialWeight, float initialBodyfat, int sellFlag, int sellFlagSecondary, float stature, String custom, Integer weighingMode, Integer newBodyageLogicFlag, Integer accuracyFlag) {
        this.id = id;
        this.email = email;
        this.accountName = accountName;
        this.gender = gender;
        this.height = height;
        this.heightUnit = heightUnit;
        this.waistline = waistline;
        this.hip = hip;
        this.personType = personType;
        this.categoryType = categoryType;
        this.weightUnit = weightUnit;
        this.currentGoalWeight = currentGoalWeight;
        this.weightGoal = weightGoal;
        this.weightGoalUnit = weightGoalUnit;
        this.locale = locale;
        this.avatarUrl = avatarUrl;
        this.nickName = nickName;
        this.weight = weight;
        this.birthDate = birthDate;
        this.age = age;
        this.updateTime = updateTime;
        this.createTime = createTime;
        this.timezone = timezone;
        this.deviceModel = deviceModel;
        this.remark = remark;
        this.reachGoalWeightFlag = reachGoalWeightFlag;
        this.reachGoalBodyfatFlag = reachGoalBodyfatFlag;
        this.setGoalAt = setGoalAt;
        this.bodyAge = bodyAge;
        this.bodyfatGoal = bodyfatGoal;
        this.initialWeight = initialWeight;
        this.initialBodyfat = initialBodyfat;
        this.sellFlag = sellFlag;
        this.sellFlagSecondary = sellFlagSecondary;
        this.stature = stature;
        this.custom = custom;
        this.weighingMode = weighingMode;
        this.newBodyageLogicFlag = newBodyageLogicFlag;
        this.accuracyFlag = accuracyFlag;
    }

    public Float getWeight() {
        return this.weight;
    }
    public int getSellFlag() {
        return this.sellFlag;
    }
    /**
     * Returns the id field, which is the value serialized under the id key.
     */
    public Long getUserId() {
        return this.id;
    }
    public long getSetGoalAt() {
        return this.setGoalAt;
    }
    public float getStature() {
        return this.stature;
    }
    public Integer getAge() {
        return this.age;
    }
    public String getDeviceModel() {
        return this.deviceModel;
    }
    public Integer getWaistline() {
        return this.waistline;
    }
    public Integer getWeighingMode() {
        return this.weighingMode;
    }
    /**
     * Returns the weightUnit code as stored, and weight itself is not converted.
     */
    public Integer getWeightUnit() {
        return this.weightUnit;
    }
    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }
    public void setBodyAge(Integer bodyAge) {
        this.bodyAge = bodyAge;
    }
    public void setSellFlagSecondary(int sellFlagSecondary) {
        this.sellFlagSecondary = sellFlagSecondary;
    }
    public void setAccuracyFlag(Integer accuracyFlag) {
        this.accuracyFlag = accuracyFlag;
    }
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
    /**
     * The value set here is what Gson writes under the birthday key.
     */
    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
    public void setCategoryType(Integer categoryType) {
        this.categoryType = categoryType;
    }
    public void setBodyfatGoal(String bodyfatGoal) {
        this.bodyfatGoal = bodyfatGoal;
    }
    public void setCurrentGoalWeight(Float currentGoalWeight) {
        this.currentGoalWeight = currentGoalWeight;
    }
    public void setWeightGoal(Float weightGoal) {
        this.weightGoal = weightGoal;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public void setCustom(String custom) {
        this.custom = custom;
    }
    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
    public void setGender(Integer gender) {
        this.gender = gender;
    }
    public void setWeightGoalUnit(Integer weightGoalUnit) {
        this.weightGoalUnit = weightGoalUnit;
    }
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
    public void setHeight(Integer height) {
        this.height = height;
    }
    public void setHip(Integer hip) {
        this.hip = hip;
    }
    public void setHeightUnit(Integer heightUnit) {
        this.heightUnit = heightUnit;
    }
    public void setInitialBodyfat(float initialBodyfat) {
        this.initialBodyfat = initialBodyfat;
    }
    public void setInitialWeight(float initialWeight) {
        this.initialWeight = initialWeight;
    }
    /**
     * The setter is named setSetGoalAt because the field itself is named setGoalAt.
     */
    public void setSetGoalAt(long setGoalAt) {
        this.setGoalAt = setGoalAt;
    }
    public void setNewBodyageLogicFlag(Integer newBodyageLogicFlag) {
        this.newBodyageLogicFlag = newBodyageLogicFlag;
    }
    public void setLocale(String locale) {
        this.locale = locale;
    }
    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    public void setPersonType(Integer personType) {
        this.personType = personType;
    }
    public void setReachGoalWeightFlag(int reachGoalWeightFlag) {
        this.reachGoalWeightFlag = reachGoalWeightFlag;
    }
    public void setReachGoalBodyfatFlag(int reachGoalBodyfatFlag) {
        this.reachGoalBodyfatFlag = reachGoalBodyfatFlag;
    }
    public void setSellFlag(int sellFlag) {
        this.sellFlag = sellFlag;
    }
    /**
     * Writes id and pairs with getUserId.
     */
    public void setUserId(Long id) {
        this.id = id;
    }
    public void setWaistline(Integer waistline) {
        this.waistline = waistline;
    }
    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }
    public void setStature(float stature) {
        this.stature = stature;
    }
    public void setAge(Integer age) {
        this.age = age;
    }
    public void setWeighingMode(Integer weighingMode) {
        this.weighingMode = weighingMode;
    }
    public void setWeightUnit(Integer weightUnit) {
        this.weightUnit = weightUnit;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public void setWeight(Float weight) {
        this.weight = weight;
    }
    public void setFacebookAccount(String facebookAccount) {
        this.facebookAccount = facebookAccount;
    }
    public void setTwitterAccount(String twitterAccount) {
        this.twitterAccount = twitterAccount;
    }
    public void setLineAccount(String lineAccount) {
        this.lineAccount = lineAccount;
    }
    /**
     * The only writer of goalBodyfat, which the positional constructor does not set.
     */
    public void setGoalBodyfat(float goalBodyfat) {
        this.goalBodyfat = goalBodyfat;
    }
    /**
     * facebookAccount, twitterAccount and lineAccount are reached only through these getters,
     * their setters and Gson, because the constructor skips them.
     */
    public String getFacebookAccount() {
        return this.facebookAccount;
    }
    public String getTwitterAccount() {
        return this.twitterAccount;
    }
    public String getLineAccount() {
        return this.lineAccount;
    }
    /**
     * Returns 0 unless Gson filled user_type, since nothing else in the class assigns userType.
     */
    public int getUserType() {
        return this.userType;
    }
    public int getAccountType() {
        return this.accountType;
    }
    public String getAccountName() {
        return this.accountName;
    }
    public float getInitialBodyfat() {
        return this.initialBodyfat;
    }
    public float getInitialWeight() {
        return this.initialWeight;
    }
    public Integer getGender() {
        return this.gender;
    }
    public String getRemark() {
        return this.remark;
    }
    public String getLocale() {
        return this.locale;
    }
    public Integer getNewBodyageLogicFlag() {
        return this.newBodyageLogicFlag;
    }
    public Integer getPersonType() {
        return this.personType;
    }
    /**
     * Returns the stored Date itself, not a copy. Date is mutable, so changing the returned object
     * changes this profile.
     */
    public Date getBirthDate() {
        return this.birthDate;
    }
    public int getReachGoalBodyfatFlag() {
        return this.reachGoalBodyfatFlag;
    }
    public int getReachGoalWeightFlag() {
        return this.reachGoalWeightFlag;
    }
    public Integer getBodyAge() {
        return this.bodyAge;
    }
    public int getSellFlagSecondary() {
        return this.sellFlagSecondary;
    }
    public Integer getAccuracyFlag() {
        return this.accuracyFlag;
    }
    public String getAvatarUrl() {
        return this.avatarUrl;
    }
    /**
     * Returns what was read from the birthday key, or what was set through setUpdateTime or the
     * constructor.
     */
    public Date getUpdateTime() {
        return this.updateTime;
    }
    /**
     * Returns the goal as the stored String, with no parsing to a number.
     */
    public String getBodyfatGoal() {
        return this.bodyfatGoal;
    }
    public Integer getCategoryType() {
        return this.categoryType;
    }
    public String getCustom() {
        return this.custom;
    }
    public Float getCurrentGoalWeight() {
        return this.currentGoalWeight;
    }
    public String getEmail() {
        return this.email;
    }
    public String getTimezone() {
        return this.timezone;
    }
    public Float getWeightGoal() {
        return this.weightGoal;
    }
    public Date getCreateTime() {
        return this.createTime;
    }
    public Integer getWeightGoalUnit() {
        return this.weightGoalUnit;
    }
    public Integer getHeight() {
        return this.height;
    }
    public Integer getHeightUnit() {
        return this.heightUnit;
    }
    public Integer getHip() {
        return this.hip;
    }
    public String getNickName() {
        return this.nickName;
    }
    /**
     * Gson calls this when deserializing, so boxed fields start null and primitives 0 before JSON
     * keys overwrite them. Fields whose keys are absent keep those defaults.
     */
    public UserProfile() {
    }
}
