/*
 * Holds one user's profile and scale settings (height, birthday, gender, identifiers, body values,
 * display flags and nested config objects) as a mutable bean that can be passed between Android
 * components as a Parcelable. Age is not stored: getAge derives it from the birthday on each call,
 * using either an exact month-and-day calculation or a plain year difference depending on
 * GlobalConfig.token, and never returns less than 3 once a birthday is set. getBirthdayByAge works
 * the other way, building a date from an age while keeping the stored birthday's month and day.
 * writeToParcel and the Parcel constructor must keep the same field order, and clone gives a
 * shallow copy.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravanex.scale.model.vaconfig.VaScaleConfig;

import java.util.Calendar;
import java.util.Date;

import config.GlobalConfig;
import logging.Logger;

/**
 * 用户对象
 * 身高 生日 性别为通用用户信息
 * userId是公共id字段,起到标识的作用
 */

public class BleUser implements Parcelable , Cloneable{

    /**
     * 身高
     */
    private int height;

    /**
     * 生日
     */
    private Date birthday;

    /**
     * 性别
     */
    private int gender;

    /**
     * 用户id
     */
    private String userId;

    /**
     * 秤端存储的用户id
     */
    private String scaleUserId;

    /**
     * 体脂
     */
    private double fat;
    /**
     * bmi
     */
    private double bmi;

    /**
     * 衣物重量
     */
    private double clothesWeight;

    /**
     * 是否需要同步用户信息,默认true
     */
    private boolean needSyncUserInfo = true;

    /**
     * 是否是游客模式,默认false
     */
    private boolean visitorMode = false;

    /**
     * 用户序号,默认-1
     */
    private int userIndex = -1;

    /**
     * 用户标识,默认-1
     */
    private int userKey = -1;

    /**
     * 算法类型
     */
    private int algorithm;

    /**
     * 运动水平
     */
    private int sportLevel;

    /**
     * 运动员模式
     */
    private int athleteType;
    /**
     * 指示设置
     */
    private IndicateConfig indicateConfig;

    /**
     * 脂肪等级
     */
    private int fatGrade;

    /**
     * 是否关闭体脂测量
     */
    private boolean isCloseMeasureBodyFat;

    /**
     * 是否隐藏指示
     */
    private boolean isHideIndicator;

    /**
     * 是否隐藏称重时体重显示
     */
    private boolean isHideWeight;

    /**
     * 是否关闭心率测量
     */
    private boolean isCloseHeartRate;

    /**
     * 是否蓝牙后台自动传输
     */
    private boolean isBleTransfer;

    /**
     * VA秤功能配置
     */
    private VaCustomConfig vaCustomConfig;

    /**
     * VA秤身配置
     */
    private VaScaleConfig vaScaleConfig;

    /**
     * 是否为孕妇
     */
    private boolean isPregnant;

    /**
     * 是否切换 体脂肪 和 身体年龄 的显示
     */
    private boolean changeScaleBodyAge;

    private WspCustomConfig wspCustomConfig;

    /**
     * 8电极设备是否使用四电极阻抗身体数据
     */
    private boolean eightScaleUseQuadMethod;

    /**
     * Leaves the field defaults in place: needSyncUserInfo true, visitorMode false, userIndex and
     * userKey -1. Every object field, birthday included, starts null, so getAge returns 0 until
     * setBirthday is called.
     */
    public BleUser() {

    }

    public void setWspCustomConfig(WspCustomConfig wspCustomConfig) {
        this.wspCustomConfig = wspCustomConfig;
    }

    /**
     * Counts calendar years only, because Date.getYear is years since 1900 for both values and
     * that offset cancels. A birthday that has not yet come this year still counts the full year.
     * The caller must pass a non-null date.
     */
    private int calculateYearDiff(Date birthday){
        Date data = new Date();
        int dataYear = data.getYear() ;
        int birthdayYear = birthday.getYear() ;
        return (dataYear - birthdayYear);
    }

    /**
     * Returns completed years using the default calendar. It starts from the year difference and
     * takes one off when the birthday's month is still ahead, or when the month is the same and
     * the day is still ahead. Example: 40 years apart, today month 3 day 10, birthday month 3 day
     * 12, gives 39; on day 12 it gives 40.
     */
    private int calculateAge(Date birthday) {
        if (birthday == null) {
            return 0;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH) + 1;
        int dayNow = cal.get(Calendar.DAY_OF_MONTH);
        // The same Calendar instance is reused for the birthday, so today's year, month and day
        // must be read out before setTime replaces them.
        cal.setTime(birthday);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH) + 1;
        int dayBirth = cal.get(Calendar.DAY_OF_MONTH);
        int age = yearNow - yearBirth;
        // These nested checks amount to monthNow < monthBirth, or the same month with dayNow <
        // dayBirth. The +1 on both months only makes them 1-based and does not change the
        // comparison.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayNow < dayBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }
        Logger.d("BleUser", "计算的年龄为:" +
                age + "" +
                ";当前时间为:" + System.currentTimeMillis()+
                ";生日为:" + birthday.getTime());
        return age;
    }

    /**
     * Stores the reference as given. Age is recomputed from it on every getAge call, so a new
     * birthday takes effect immediately.
     */
    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public boolean isCloseMeasureBodyFat() {
        return isCloseMeasureBodyFat;
    }

    public boolean isEightScaleUseQuadMethod() {
        return eightScaleUseQuadMethod;
    }

    public boolean isHideIndicator() {
        return isHideIndicator;
    }

    public boolean isHideWeight() {
        return isHideWeight;
    }

    public boolean isVisitorMode() {
        return visitorMode;
    }

    public boolean isNeedSyncUserInfo() {
        return needSyncUserInfo;
    }

    public void setAlgorithm(int algorithm) {
        this.algorithm = algorithm;
    }

    public void setAthleteType(int athleteType) {
        this.athleteType = athleteType;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public void setClothesWeight(double clothesWeight) {
        this.clothesWeight = clothesWeight;
    }

    public void setEightScaleUseQuadMethod(boolean eightScaleUseQuadMethod) {
        this.eightScaleUseQuadMethod = eightScaleUseQuadMethod;
    }

    public void setFat(double fat) {
        this.fat = fat;
    }

    public void setFatGrade(int fatGrade) {
        this.fatGrade = fatGrade;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setUserIndex(int userIndex) {
        this.userIndex = userIndex;
    }

    public void setNeedSyncUserInfo(boolean needSyncUserInfo) {
        this.needSyncUserInfo = needSyncUserInfo;
    }

    public void setHeight(int height) {
        this.height = height;
    }


    public void setScaleUserId(String scaleUserId) {
        this.scaleUserId = scaleUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVaCustomConfig(VaCustomConfig vaCustomConfig) {
        this.vaCustomConfig = vaCustomConfig;
    }

    public void setUserKey(int userKey) {
        this.userKey = userKey;
    }

    public void setVisitorMode(boolean visitorMode) {
        this.visitorMode = visitorMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 获取用户年龄
     *
     * @return
     */
    public int getAge() {
        // A null birthday is the only way to get 0 here. Every other path goes through the
        // minimum-of-3 clamp below.
        if (birthday == null) {
            return 0;
        }
        int age = calculateAge(birthday);
        // When the token equals this one fixed value, the exact age is replaced by the plain year
        // difference. A user whose birthday is still ahead this year then reads one year older.
        if("Qardio202107".equals(GlobalConfig.token)) {
            Logger.d("精确到年计算");
            age = calculateYearDiff(birthday);
        }
        Logger.d("计算得到年龄 " + age);
        // Any age below 3, including a negative one from a birthday in the future, is raised to 3.
        // Example: a computed 1 returns 3, while 5 returns 5.
        if(age < 3) {
            return 3;
        } else {
            return age;
        }
    }

    public String getUserId() {
        return userId;
    }

    public int getUserIndex() {
        return userIndex;
    }

    /**
     * 根据年龄获取生日
     *
     * @param age
     * @return
     */
    public Date getBirthdayByAge(int age) {
        // getYear() + 1900 is the full current year, so the year set is this year minus age.
        // Calendar.getInstance starts at the current moment, so time of day always comes from now;
        // without a stored birthday, month and day do too. getMonth is 0-based like
        // Calendar.MONTH. Example: age 30 with birthday month index 4 day 15 gives day 15 of that
        // month, 30 years back. A day 29 of month index 1 rolls into the next month in a non-leap
        // target year, because the default Calendar is lenient.
        Date currentDate = new Date();
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, currentDate.getYear() + 1900 - age);
        if (birthday != null) {
            cal.set(Calendar.MONTH, birthday.getMonth());
            cal.set(Calendar.DATE, birthday.getDate());
        }
        return cal.getTime();
    }

    public int getUserKey() {
        return userKey;
    }

    public VaCustomConfig getVaCustomConfig() {
        return vaCustomConfig;
    }

    public WspCustomConfig getWspCustomConfig() {
        return wspCustomConfig;
    }

    public boolean isBleTransfer() {
        return isBleTransfer;
    }

    public VaScaleConfig getVaScaleConfig() {
        return vaScaleConfig;
    }

    public boolean isChangeScaleBodyAge() {
        return changeScaleBodyAge;
    }

    public boolean isCloseHeartRate() {
        return isCloseHeartRate;
    }

    /**
     * Object.clone copies each field as it stands, so the copy shares the same Date and config
     * objects with this user. Reassigning a field on one side does not affect the other, but
     * mutating a shared object does. If super.clone threw, the trace is printed and null is
     * returned.
     */
    @Override
    public BleUser clone() {
        BleUser user = null;
        try {
            user = (BleUser) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * 将用户算法类型转换为秤端算法类型
     *
     * @return
     */
    int getScaleAlgorithmType() {
        // Maps pairs of user algorithm codes onto one scale code: 3 and 13 give 2, 1 and 11 give
        // 3, 4 and 14 give 5. Any other value, for example 0 or 2, falls through to 4. The three
        // sets do not overlap, so the order of the checks does not change the result.
        if (algorithm == 3 || algorithm == 13) {
            return 2;
        }
        if (algorithm == 1 || algorithm == 11) {
            return 3;
        }
        if (algorithm == 4 || algorithm == 14) {
            return 5;
        }
        //其他算法都归为4
        return 4;
    }

    /**
     * 算法类型
     *
     * @return
     */
    public int getAlgorithm() {
        return algorithm;
    }

    /**
     * 运动员模式
     *
     * @return
     */
    public int getAthleteType() {
        return athleteType;
    }

    public Date getBirthday() {
        return birthday;
    }

    /**
     * 衣物重量
     *
     * @return
     */
    public double getClothesWeight() {
        return clothesWeight;
    }

    /**
     * 脂肪等级
     *
     * @return
     */
    public int getFatGrade() {
        return fatGrade;
    }

    /**
     * 用户性别
     *
     * @return
     */
    public int getGender() {
        return gender;
    }


    /**
     * 身高
     *
     * @return
     */
    public int getHeight() {
        return height;
    }

    /**
     * Lists every field in declaration order. Nested configs appear through their own toString, or
     * as null.
     */
    @Override
    public String toString() {
        return "BleUser{" +
                "height=" + height +
                ", birthday=" + birthday +
                ", gender=" + gender +
                ", userId='" + userId + '\'' +
                ", scaleUserId='" + scaleUserId + '\'' +
                ", fat=" + fat +
                ", bmi=" + bmi +
                ", clothesWeight=" + clothesWeight +
                ", needSyncUserInfo=" + needSyncUserInfo +
                ", visitorMode=" + visitorMode +
                ", userIndex=" + userIndex +
                ", userKey=" + userKey +
                ", algorithm=" + algorithm +
                ", sportLevel=" + sportLevel +
                ", athleteType=" + athleteType +
                ", indicateConfig=" + indicateConfig +
                ", fatGrade=" + fatGrade +
                ", isCloseMeasureBodyFat=" + isCloseMeasureBodyFat +
                ", isHideIndicator=" + isHideIndicator +
                ", isHideWeight=" + isHideWeight +
                ", isCloseHeartRate=" + isCloseHeartRate +
                ", isBleTransfer=" + isBleTransfer +
                ", vaCustomConfig=" + vaCustomConfig +
                ", vaScaleConfig=" + vaScaleConfig +
                ", isPregnant=" + isPregnant +
                ", changeScaleBodyAge=" + changeScaleBodyAge +
                ", wspCustomConfig=" + wspCustomConfig +
                ", eightScaleUseQuadMethod=" + eightScaleUseQuadMethod +
                '}';
    }

    /**
     * 设备存储的用户标记识别码
     *
     * @return
     */

    public String getScaleUserId() {
        return scaleUserId;
    }

    /**
     * 运动等级
     *
     * @return
     */
    public int getSportLevel() {
        return sportLevel;
    }

    /**
     * 获取显示内容设置
     *
     * @return
     */
    public IndicateConfig getIndicateConfig() {
        return indicateConfig;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back one for one.
        // Adding, removing or reordering a write without the matching read shifts every later
        // value. Booleans go as single bytes 1 or 0.
        dest.writeInt(this.height);
        // A null birthday is encoded as -1 and read back as null. A Date whose time is exactly -1
        // ms would also come back as null.
        dest.writeLong(this.birthday != null ? this.birthday.getTime() : -1);
        dest.writeInt(this.gender);
        dest.writeString(this.userId);
        dest.writeString(this.scaleUserId);
        dest.writeDouble(this.fat);
        dest.writeDouble(this.bmi);
        dest.writeDouble(this.clothesWeight);
        dest.writeByte(this.needSyncUserInfo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.visitorMode ? (byte) 1 : (byte) 0);
        dest.writeInt(this.userIndex);
        dest.writeInt(this.userKey);
        dest.writeInt(this.algorithm);
        dest.writeInt(this.sportLevel);
        dest.writeInt(this.athleteType);
        dest.writeInt(this.fatGrade);
        // Here indicateConfig comes after fatGrade, while toString lists it before. Only this
        // order and the reader's order matter. writeParcelable also accepts a null config.
        dest.writeParcelable(this.indicateConfig, flags);
        dest.writeByte(this.isCloseMeasureBodyFat ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHideIndicator ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHideWeight ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCloseHeartRate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBleTransfer ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.vaCustomConfig, flags);
        dest.writeParcelable(this.vaScaleConfig, flags);
        dest.writeByte(this.isPregnant ? (byte) 1 : (byte) 0);
        dest.writeByte((byte) (changeScaleBodyAge ? 1 : 0));
        dest.writeParcelable(this.wspCustomConfig, flags);
        dest.writeByte((byte) (this.eightScaleUseQuadMethod ? 1 : 0));
    }

    /**
     * Android looks up this static field by name to rebuild a BleUser from a Parcel.
     * createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Creator<BleUser> CREATOR = new Creator<BleUser>() {
        @Override
        public BleUser createFromParcel(Parcel source) {
            return new BleUser(source);
        }

        @Override
        public BleUser[] newArray(int size) {
            return new BleUser[size];
        }
    };

    /**
     * Must read in exactly the order writeToParcel writes. Any nonzero byte reads as true. Each
     * nested config is read with its own class's loader so the app class can be found while
     * unparcelling.
     */
    protected BleUser(Parcel in) {
        this.height = in.readInt();
        long tmpBirthday = in.readLong();
        this.birthday = tmpBirthday == -1 ? null : new Date(tmpBirthday);
        this.gender = in.readInt();
        this.userId = in.readString();
        this.scaleUserId = in.readString();
        this.fat = in.readDouble();
        this.bmi = in.readDouble();
        this.clothesWeight = in.readDouble();
        this.needSyncUserInfo = in.readByte() != 0;
        this.visitorMode = in.readByte() != 0;
        this.userIndex = in.readInt();
        this.userKey = in.readInt();
        this.algorithm = in.readInt();
        this.sportLevel = in.readInt();
        this.athleteType = in.readInt();
        this.fatGrade = in.readInt();
        this.indicateConfig = in.readParcelable(IndicateConfig.class.getClassLoader());
        this.isCloseMeasureBodyFat = in.readByte() != 0;
        this.isHideIndicator = in.readByte() != 0;
        this.isHideWeight = in.readByte() != 0;
        this.isCloseHeartRate = in.readByte() != 0;
        this.isBleTransfer = in.readByte() != 0;
        this.vaCustomConfig = in.readParcelable(VaCustomConfig.class.getClassLoader());
        this.vaScaleConfig = in.readParcelable(VaScaleConfig.class.getClassLoader());
        this.isPregnant = in.readByte() != 0;
        this.changeScaleBodyAge = in.readByte() != 0;
        this.wspCustomConfig = in.readParcelable(WspCustomConfig.class.getClassLoader());
        this.eightScaleUseQuadMethod = in.readByte() != 0;
    }
}
