package user;

import prefs.SpStore;

/**
 * A user row of the USER table (greenDAO entity). session is not stored in the table: it is the
 * account session key kept in the preferences, loaded on demand by screens that need a login.
 */
public class User {
    /** The shared instance screens use to check the login session. */
    public static final User EMPTY = new User();

    /** local row key (also returned by getUserId) */
    private Long id;
    private Long serverId;
    /** 1 for the logged-in account user */
    private Integer accountType;
    private Integer userType;
    private Integer categoryType;
    private String accountName;
    private String nickName;
    private Integer age;
    private Integer bodyAge;
    private Float weightGoal;
    private String bodyfatGoal;
    private Integer reachGoalWeightFlag;
    private Integer reachGoalBodyfatFlag;
    /** unix seconds */
    private Long setGoalAt;
    private Float initialWeight;
    private Float initialBodyfat;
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

    private transient String session;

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

    public Long getUserId() {
        return id;
    }

    public String getSession() {
        return session;
    }

    /** The account's e-mail, as saved at login (not a column of the table); "" when none. */
    public String getEmail() {
        SpStore store = SpStore.getInstance();
        return store == null ? "" : store.getString("key_user_email", "", true);
    }

    /** Reads the account session key saved at login; stays null when nobody is logged in. */
    public void loadSession() {
        SpStore store = SpStore.getInstance();
        session = store == null ? null : store.getString("session_key", null);
    }
}
