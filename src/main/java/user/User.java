/*
 * Holds one user's profile as plain mutable fields with getters and setters that do no checking or
 * converting; getEmail and loadSession are the only methods that do more. Both read the app's
 * preference store through SpStore: getEmail on every call, loadSession once into the session
 * field, which getSession then returns until loadSession runs again. A new instance has every
 * field null, so callers must call loadSession before they read getSession. Several fields come in
 * pairs with similar names (nickName and nickname, avatarUrl and avatar, weightGoal and
 * targetWeight, updateTime and birthday), and no method here keeps either field of a pair in step
 * with the other.
 */
package user;

import prefs.SpStore;
import session.UserSession;

/**
 * A user row of the USER table (greenDAO entity). session is not stored in the table: it is the
 * account session key kept in the preferences, loaded on demand by screens that need a login.
 */
public class User {
    /** The shared instance screens use to check the login session. */
    public static final User EMPTY = new User();

    /** local row key (also returned by getUserId) */
    private Long id;
    /**
     * Kept apart from the local key id. getId and getUserId both answer id, so code that needs the
     * server's number must read getServerId.
     */
    private Long serverId;
    /** 1 for the logged-in account user */
    private Integer accountType;
    private Integer userType;
    private Integer categoryType;
    private String accountName;
    /**
     * nickName (capital N) is the field behind getNickName and setNickName. The lower-case
     * nickname further down is a different field.
     */
    private String nickName;
    private Integer age;
    private Integer bodyAge;
    /**
     * Boxed like every numeric field here, so it is null until it is set, and unboxing a null into
     * a float throws NullPointerException. The same holds for each Integer, Long and Float getter
     * in this class.
     */
    private Float weightGoal;
    /**
     * A String, while initialBodyfat below is a Float, so this goal has to be parsed before it can
     * be compared with body-fat numbers.
     */
    private String bodyfatGoal;
    private Integer reachGoalWeightFlag;
    private Integer reachGoalBodyfatFlag;
    /** unix seconds */
    private Long setGoalAt;
    private Float initialWeight;
    private Float initialBodyfat;
    /**
     * Separate from the avatar field in the second block; setting one leaves the other unchanged.
     */
    private String avatarUrl;
    /** 1 male, 0 female */
    private Integer gender;
    /** the birthday (the server's update_time field of a user) */
    private java.util.Date updateTime;
    private Integer weighingMode;
    /** 1 when the user accepts marketing e-mail */
    private Integer sellFlag;
    /** The user's six custom girth names joined with ";" (column CUSTOM). */
    private String custom;

    /**
     * transient keeps the key out of Java serialization, and Gson skips transient fields by
     * default, so a serialized User never carries it; only loadSession fills it.
     */
    private transient String session;

    /**
     * The only constructor, also used for EMPTY, so every field starts null, including session.
     */
    public User() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public Integer getAccountType() {
        return accountType;
    }

    public void setAccountType(Integer accountType) {
        this.accountType = accountType;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public Integer getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(Integer categoryType) {
        this.categoryType = categoryType;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public Integer getBodyAge() {
        return bodyAge;
    }

    public void setBodyAge(Integer bodyAge) {
        this.bodyAge = bodyAge;
    }

    public Float getWeightGoal() {
        return weightGoal;
    }

    public void setWeightGoal(Float weightGoal) {
        this.weightGoal = weightGoal;
    }

    public String getBodyfatGoal() {
        return bodyfatGoal;
    }

    public void setBodyfatGoal(String bodyfatGoal) {
        this.bodyfatGoal = bodyfatGoal;
    }

    public Integer getReachGoalWeightFlag() {
        return reachGoalWeightFlag;
    }

    public void setReachGoalWeightFlag(Integer reachGoalWeightFlag) {
        this.reachGoalWeightFlag = reachGoalWeightFlag;
    }

    public Integer getReachGoalBodyfatFlag() {
        return reachGoalBodyfatFlag;
    }

    public void setReachGoalBodyfatFlag(Integer reachGoalBodyfatFlag) {
        this.reachGoalBodyfatFlag = reachGoalBodyfatFlag;
    }

    /**
     * Holds seconds, so building a java.util.Date from it needs a multiply by 1000, e.g.
     * 1700000000 gives 1700000000000 ms.
     */
    public Long getSetGoalAt() {
        return setGoalAt;
    }

    public void setSetGoalAt(Long setGoalAt) {
        this.setGoalAt = setGoalAt;
    }

    public Float getInitialWeight() {
        return initialWeight;
    }

    public void setInitialWeight(Float initialWeight) {
        this.initialWeight = initialWeight;
    }

    public Float getInitialBodyfat() {
        return initialBodyfat;
    }

    public void setInitialBodyfat(Float initialBodyfat) {
        this.initialBodyfat = initialBodyfat;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public Integer getGender() {
        return gender;
    }

    /**
     * Stores any Integer as given; values other than 1 and 0, and null, are not rejected.
     */
    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public java.util.Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(java.util.Date updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getWeighingMode() {
        return weighingMode;
    }

    public void setWeighingMode(Integer weighingMode) {
        this.weighingMode = weighingMode;
    }

    public Integer getSellFlag() {
        return sellFlag;
    }

    public void setSellFlag(Integer sellFlag) {
        this.sellFlag = sellFlag;
    }

    /** 1 when the user gets message notifications (allow_notification_flag); kept on this object only, UserDao has no column for it. */
    private Integer sellFlagSecondary;

    public Integer getSellFlagSecondary() {
        return sellFlagSecondary;
    }

    public void setSellFlagSecondary(Integer sellFlagSecondary) {
        this.sellFlagSecondary = sellFlagSecondary;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    /**
     * Same value as getId, the local row key and not serverId.
     */
    public Long getUserId() {
        return id;
    }

    /**
     * Answers whatever the last loadSession call stored, and null if loadSession has never run on
     * this instance; it does not read the preferences itself.
     */
    public String getSession() {
        return session;
    }

    /** The account's e-mail, as saved at login (not a column of the table); "" when none. */
    public String getEmail() {
        // Looked up on every call and never cached, so a change to the stored e-mail shows at
        // once.
        SpStore store = SpStore.getInstance();
        // A missing store and a missing key both give "", so callers cannot tell the two cases
        // apart.
        return store == null ? "" : store.getString("key_user_email", "", true);
    }

    /**
     * Reads the account session key saved at login; a guest (a user on this device, no account)
     * has an empty one, as BaseBindingActivity lets in any current user; null when nobody is in.
     */
    public void loadSession() {
        // EMPTY is one shared instance, so calling this on EMPTY changes the session that every
        // reader of EMPTY sees.
        SpStore store = SpStore.getInstance();
        // The default depends on UserSession: with no saved key, an active user gets "" and an
        // inactive one gets null. For example, a device user with no account and no key saved ends
        // with "", while after sign-out with no key it ends with null. A saved key is returned as
        // stored in both cases.
        session = store == null ? null : store.getString("session_key", UserSession.INSTANCE.isUserActive() ? "" : null);
    }

    // Profile fields the register/edit presenters copy between users (not DAO columns, but personType).
    private Float targetWeight;
    /**
     * Integer codes held as given; this class does not convert between units or map a code to a
     * label.
     */
    private Integer weightUnit;
    private Integer heightUnit;
    private Integer scaleMode;
    private Integer bodyType;
    private Integer stepGoal;
    private Long lastSyncTime;
    private Integer measureCount;
    private String scaleMac;
    private String areaCode;
    private Long createdAt;
    private Long updatedAt;
    private String language;
    private String timeZone;
    private Integer deviceType;
    private String userNo;
    private Integer personType;
    private String account;
    private String phone;
    private String avatar;
    /**
     * A String, while updateTime above is a java.util.Date; setting one does not fill the other.
     */
    private String birthday;
    /**
     * Whole numbers only, while heightInch is a Float and heightFeet an Integer; the three are set
     * independently.
     */
    private Integer height;
    private Float waistline;
    private Float hip;
    private Float weight;
    private String firstName;
    private String lastName;
    private String country;
    private Float bodyFat;
    private Integer athleteMode;
    private Float heightInch;
    private Integer waistUnit;
    private Integer heightFeet;
    private Integer pregnantMode;
    private String region;
    /**
     * Lower-case nickname, a separate field from nickName above.
     */
    private String nickname;
    private String remark;
    private Integer newBodyageLogicFlag;

    public Float getTargetWeight() {
        return targetWeight;
    }

    public void setTargetWeight(Float targetWeight) {
        this.targetWeight = targetWeight;
    }

    public Integer getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(Integer weightUnit) {
        this.weightUnit = weightUnit;
    }

    public Integer getHeightUnit() {
        return heightUnit;
    }

    public void setHeightUnit(Integer heightUnit) {
        this.heightUnit = heightUnit;
    }

    public Integer getScaleMode() {
        return scaleMode;
    }

    public void setScaleMode(Integer scaleMode) {
        this.scaleMode = scaleMode;
    }

    public Integer getBodyType() {
        return bodyType;
    }

    public void setBodyType(Integer bodyType) {
        this.bodyType = bodyType;
    }

    public Integer getStepGoal() {
        return stepGoal;
    }

    public void setStepGoal(Integer stepGoal) {
        this.stepGoal = stepGoal;
    }

    public Long getLastSyncTime() {
        return lastSyncTime;
    }

    public void setLastSyncTime(Long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public Integer getMeasureCount() {
        return measureCount;
    }

    public void setMeasureCount(Integer measureCount) {
        this.measureCount = measureCount;
    }

    public String getScaleMac() {
        return scaleMac;
    }

    public void setScaleMac(String scaleMac) {
        this.scaleMac = scaleMac;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public Integer getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public Integer getPersonType() {
        return personType;
    }

    public void setPersonType(Integer personType) {
        this.personType = personType;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Writes avatar only; getAvatarUrl keeps its own value.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Stores the text as given, with no date parsing or format check.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Integer getHeight() {
        return height;
    }

    /**
     * Being an Integer, a fractional height has to be rounded before it is stored here.
     */
    public void setHeight(Integer height) {
        this.height = height;
    }

    public Float getWaistline() {
        return waistline;
    }

    public void setWaistline(Float waistline) {
        this.waistline = waistline;
    }

    public Float getHip() {
        return hip;
    }

    public void setHip(Float hip) {
        this.hip = hip;
    }

    public Float getWeight() {
        return weight;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Float getBodyFat() {
        return bodyFat;
    }

    public void setBodyFat(Float bodyFat) {
        this.bodyFat = bodyFat;
    }

    public Integer getAthleteMode() {
        return athleteMode;
    }

    public void setAthleteMode(Integer athleteMode) {
        this.athleteMode = athleteMode;
    }

    public Float getHeightInch() {
        return heightInch;
    }

    /**
     * Independent of heightFeet and height; no method here combines them into one length.
     */
    public void setHeightInch(Float heightInch) {
        this.heightInch = heightInch;
    }

    public Integer getWaistUnit() {
        return waistUnit;
    }

    public void setWaistUnit(Integer waistUnit) {
        this.waistUnit = waistUnit;
    }

    public Integer getHeightFeet() {
        return heightFeet;
    }

    public void setHeightFeet(Integer heightFeet) {
        this.heightFeet = heightFeet;
    }

    public Integer getPregnantMode() {
        return pregnantMode;
    }

    public void setPregnantMode(Integer pregnantMode) {
        this.pregnantMode = pregnantMode;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Writes nickname only; getNickName still returns the other field.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getNewBodyageLogicFlag() {
        return newBodyageLogicFlag;
    }

    /**
     * Like every setter in this class, it stores the value as is, null included, with no range or
     * consistency check.
     */
    public void setNewBodyageLogicFlag(Integer newBodyageLogicFlag) {
        this.newBodyageLogicFlag = newBodyageLogicFlag;
    }
}
