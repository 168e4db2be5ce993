/*
 * Holds one user's profile: identity and account names, body measures, goals and flags, and
 * derives from them the text, scale and avatar values that callers read. toBleUser turns the
 * profile into a BleUser, getHeightText and the date helpers format it by the current unit
 * setting, and getCustomList splits the custom string into six slots. Each instance keeps its own
 * UserRepository, which decides how the avatar path is built. clone gives a shallow copy, and
 * writeToParcel with the Parcel constructor carries every field except customFlag and the
 * repository.
 */
package com.tormenix.app.user.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dravanex.scale.model.BleUser;
import com.tormenix.app.R;
import com.tormenix.app.measure.model.DeviceInfoModel;
import com.tormenix.app.other.image.ImageUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import utils.LocaleUtils;

import unit.UnitUtils;

import repository.UserRepository;

import settings.UnitSettings;

import logging.LogUtils;

import entity.TorraVelDevice;

import repository.DeviceRepository;

import deviceinfo.DeviceInfoRepository;

public class UserModel implements Cloneable, Parcelable {

    public long serverId;

    /** The user's id is its server id. */
    public long getUserId() {
        return serverId;
    }

    public String getUserEmail() {
        return email;
    }

    /** The server's custom_flag for this user (1 = set); not parcelled. */
    public transient int customFlag;

    public boolean isCustomFlag() {
        return customFlag == 1;
    }

    /** 1 for a baby user (categoryType 1), as UserManager.isBabyUser reads it. */
    public int getBabyFlag() {
        return categoryType;
    }

    public boolean isBaby() {
        return categoryType == 1;
    }

    /** The user's relation to the account, held in userType: 0 the account's own (master) user, 2 a friend. */
    public int getRelationType() {
        return userType;
    }

    public boolean isMaster() {
        return userType == 0;
    }

    public String email;

    public String accountName;

    /**
     * Defaults to 1, which isMale and loadAvatar read as male, so a new user with no gender set
     * shows as male.
     */
    public int gender = 1;

    public int height;

    public float stature;

    public int heightUnit;

    public int waistline;

    public int hip;

    public int personType;

    public int categoryType;

    public int weightUnit = 2;

    public float weight;

    public float setGoalWeight;

    public float goalWeight;

    /** The body-fat goal in percent; 0 when none is set. */
    public float goalBodyfat;

    public int goalWeightUnit;

    public String avatar;

    public String nickName;

    public int userType;

    public Date birthday;

    public Date measureTime;

    public Date setGoalWeightDate;

    public String facebookAccount;

    public String twitterAccount;

    public String lineAccount;

    public int accountType;

    public String bodyfatGoal;

    public int reachWeightGoalFlag;

    public int reachBodyFatGoalFlag;

    public long setGoalAt;

    public float initialWeight;

    public float initialBodyfat;

    public int sellFlag;

    public int allowNotificationFlag;

    public String custom;

    public int weighingMode;

    public boolean isSelected;


    public int newBodyageLogicFlag;


    public int accuracyFlag;

    public float getBodyfatGoalValue() {
        // Null or empty text gives 0. Any other text goes to Float.valueOf, which throws
        // NumberFormatException if it is not a number; for example, "22.5" gives 22.5f.
        if (bodyfatGoal != null && !bodyfatGoal.isEmpty()) {
            return Float.valueOf(bodyfatGoal);
        }
        return 0.0f;
    }

    public boolean hasGoalWeight() {
        // This is an exact comparison with 0, so only a goal of exactly 0 means none is set.
        return goalWeight != 0;
    }

    public UserModel() {

    }

    /**
     * The field initializer runs in every constructor, the Parcel one included, so a rebuilt user
     * gets a fresh repository, while clone copies the reference.
     */
    private UserRepository userRepository = new UserRepository();

    @Override
    public Object clone() {
        Object stu = null;
        try {
            // Object.clone copies fields one by one, so the clone shares the Date objects and
            // userRepository with the original. CloneNotSupportedException cannot occur because
            // the class is Cloneable; if it were thrown, null would be returned.
            stu = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return stu;
    }

    public int getAge() {
        return LocaleUtils.getAge(birthday);
    }

    public BleUser toBleUser() {
        BleUser bleUser = new BleUser();

        bleUser.setHeight(this.height);
        bleUser.setGender(this.gender);
        bleUser.setBirthday(this.birthday);
        // The scale takes the user id as text, so the server id is sent as its decimal string; for
        // example, 42 becomes "42".
        bleUser.setUserId("" + this.serverId);
        // minors are always passed to the scale with type 0
        int scaleUserType = this.getAge() < 18 ? 0 : personType;
        // For example, a user aged 17 gets 0 whatever personType holds, and at 18 personType is
        // passed as it is.
        bleUser.setAthleteType(scaleUserType);

        return bleUser;
    }

    /** The device info of the current scale (company, model, ...); null when no scale is bound. */
    public DeviceInfoModel getDeviceInfo() {
        // Each call looks up the current device afresh with new repositories; nothing is cached in
        // the model.
        TorraVelDevice device = new DeviceRepository().getCurrentDevice();
        if (device == null) return null;
        // The device info is found by the device's scale name together with its internal model.
        return new DeviceInfoRepository().findDeviceInfoModel(device.getScaleName(), device.getInternalModel());
    }

    public float getBodyfatTarget() {
        // The result is always 60 kg given in the display unit. kg is checked first, then lb, and
        // any other unit falls through to stone.
        if (UnitSettings.isKgUnit()) {
            return 60f;
        } else if (UnitSettings.isLbUnit()) {
            return UnitUtils.kgToLb(60f);
        } else {
            return UnitUtils.kgToSt(60f);
        }
    }

    public boolean isMale() {
        return this.gender == 1;
    }

    public boolean isLocalUser() {
        // This is the same test as isMaster: userType 0.
        return userType == 0;
    }

    public String getBirthdayText(Context context) {
        return birthday == null
                ? "" :
                LocaleUtils.formatDate(birthday, context.getResources()
                        .getString(R.string.date_format_day));
    }

    public String getMeasureTimeText(Context context) {
        if (measureTime == null) {
            return "";
        } else {
            return LocaleUtils.formatDateStyle(measureTime, DateFormat.MEDIUM);
        }
    }

    public String getDisplayName() {
        // userType picks the name: 1 uses nickName, 0 uses accountName, and 2 uses accountName
        // with nickName as fallback only when it is null, so an empty name is kept. Any other
        // value uses nickName.
        switch (userType) {
            case 1:
                return nickName;
            case 0:
                return accountName;
            case 2:
                return accountName == null ? nickName : accountName;
            default:
                return nickName;
        }
    }

    public String getHeightText() {
        String unit = UnitSettings.getHeightUnit();
        // With no height in either form, the text is empty whatever the unit.
        if (this.height == 0 && this.stature == 0) {
            return "";
        }
        // Only "cm" shows centimetres; any other unit setting takes the feet-and-inches path.
        if (unit.equals("cm")) {
            // In cm only height counts, so a user with just stature set gets empty text here.
            if (this.height == 0) {
                return "";
            }

            return this.height + "cm";
        } else {

            // feet in [0], remaining inches in [1]
            float[] feet = new float[2];
            // A nonzero stature is treated as total inches and wins over height. For example, 70
            // gives feet[0] of 5.83 and 70 - 5*12 leaves 10 inches; otherwise height in cm is
            // converted by UnitUtils.
            if (this.stature != 0) {
                feet[0] = this.stature / 12.0f;
                feet[1] = this.stature - (int) (feet[0]) * 12;
            } else {
                feet[0] = (float) UnitUtils.cmToFeetAndInches(this.height)[0];
                feet[1] = (float) UnitUtils.cmToFeetAndInches(this.height)[1];
            }

            // The feet are truncated to an int and the inches are rounded and formatted by
            // UnitUtils, so 70 inches reads as 5' followed by the formatted 10 and a double quote.
            return (int) feet[0] + "'"
                    + UnitUtils.formatDecimal(UnitUtils.roundInches(feet[1]))
                    + "\"";
        }
    }

    /** Same as getCustomList (the name the girth lists read). */
    public ArrayList<String> getCustomNames() {
        return getCustomList();
    }

    public ArrayList<String> getCustomGirthNames() {
        return getCustomList();
    }

    /**
     * Returns a new list of exactly six entries on each call, padding missing slots with empty
     * strings and dropping any parts past the sixth.
     */
    public ArrayList<String> getCustomList() {
        ArrayList<String> customList = new ArrayList<>();
        String myCustom = this.custom;
        // A null custom becomes "", which splits to a single empty entry, so the list is six empty
        // strings.
        if (TextUtils.isEmpty(myCustom)) {
            myCustom = "";
        }

        // String.split drops trailing empty parts, so "Arm;Leg;" gives [Arm, Leg]. The loop then
        // pads this to [Arm, Leg, "", "", "", ""].
        String[] customArray = myCustom.split(";");
        final int MAX_CUSTOMIZED_DIMENSION_COUNT = 6;

        for (int i = 0; i < MAX_CUSTOMIZED_DIMENSION_COUNT; i++) {

            if (i < customArray.length) {
                customList.add(customArray[i]);

            } else {
                customList.add("");
            }
        }
        return customList;
    }

    public void loadAvatar(ImageView imageView) {
        int placeholderIcon;
        // Gender 1 takes the male placeholder and 0 the female one; any other value passes 0 as
        // the placeholder id.
        if (this.gender == 1) {
            placeholderIcon = R.drawable.avatar_man;
        } else if (this.gender == 0) {
            placeholderIcon = R.drawable.avatar_woman;
        } else {
            placeholderIcon = 0;
        }
        loadAvatarWithPlaceholder(imageView, placeholderIcon);
    }

    public void loadAvatarWithPlaceholder(ImageView imageView, int placeholderIcon) {
        String avatarTemp;
        if (!userRepository.hasAccountUser()) {
            avatarTemp = "file://" + this.avatar;
        } else {
            avatarTemp = this.avatar;
        }
        LogUtils.d("UserModel", "头像路径为:    " + avatarTemp);
        ImageUtils.displayImage(avatarTemp, imageView, placeholderIcon);
    }

    @Override
    public String toString() {
        return "UserModel{" +
                "serverId=" + serverId +
                ", email='" + email + '\'' +
                ", accountName='" + accountName + '\'' +
                ", gender=" + gender +
                ", height=" + height +
                ", stature=" + stature +
                ", heightUnit=" + heightUnit +
                ", waistline=" + waistline +
                ", hip=" + hip +
                ", personType=" + personType +
                ", categoryType=" + categoryType +
                ", weightUnit=" + weightUnit +
                ", weight=" + weight +
                ", setGoalWeight=" + setGoalWeight +
                ", goalWeight=" + goalWeight +
                ", goalWeightUnit=" + goalWeightUnit +
                ", avatar='" + avatar + '\'' +
                ", nickName='" + nickName + '\'' +
                ", userType=" + userType +
                ", birthday=" + birthday +
                ", measureTime=" + measureTime +
                ", setGoalWeightDate=" + setGoalWeightDate +
                ", facebookAccount='" + facebookAccount + '\'' +
                ", twitterAccount='" + twitterAccount + '\'' +
                ", lineAccount='" + lineAccount + '\'' +
                ", accountType=" + accountType +
                ", initial_weight=" + initialWeight +
                ", initial_bodyfat=" + initialBodyfat +
                ", reachWeightGoalFlag=" + reachWeightGoalFlag +
                ", reachBodyFatGoalFlag=" + reachBodyFatGoalFlag +
                ", setGoalAt=" + setGoalAt +
                ", bodyfat_goal='" + bodyfatGoal + '\'' +
                ", isSelected=" + isSelected +
                ", sell_flag=" + sellFlag +
                ", allow_notification_flag=" + allowNotificationFlag +
                ", custom='" + custom + '\'' +
                ", weighingMode='" + weighingMode + '\'' +
                ", mUserRepository=" + userRepository +
                ", newBodyageLogicFlag=" + newBodyageLogicFlag +
                ", accuracyFlag=" + accuracyFlag +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in one fixed order that the Parcel constructor reads back one for one. A
     * new field must take the same place on both sides, as goalBodyfat does at the end.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.serverId);
        dest.writeString(this.email);
        dest.writeString(this.accountName);
        dest.writeInt(this.gender);
        dest.writeInt(this.height);
        dest.writeFloat(this.stature);
        dest.writeInt(this.heightUnit);
        dest.writeInt(this.waistline);
        dest.writeInt(this.hip);
        dest.writeInt(this.personType);
        dest.writeInt(this.categoryType);
        dest.writeInt(this.weightUnit);
        dest.writeFloat(this.weight);
        dest.writeFloat(this.setGoalWeight);
        dest.writeFloat(this.goalWeight);
        dest.writeInt(this.goalWeightUnit);
        dest.writeString(this.avatar);
        dest.writeString(this.nickName);
        dest.writeInt(this.userType);
        // Dates travel as epoch milliseconds with -1 marking null, so a Date of exactly -1 ms
        // would read back as null.
        dest.writeLong(this.birthday != null ? this.birthday.getTime() : -1);
        dest.writeLong(this.measureTime != null ? this.measureTime.getTime() : -1);
        dest.writeLong(this.setGoalWeightDate != null ? this.setGoalWeightDate.getTime() : -1);
        dest.writeString(this.facebookAccount);
        dest.writeString(this.twitterAccount);
        dest.writeString(this.lineAccount);
        dest.writeInt(this.accountType);
        dest.writeString(this.bodyfatGoal);
        dest.writeInt(this.reachWeightGoalFlag);
        dest.writeInt(this.reachBodyFatGoalFlag);
        dest.writeLong(this.setGoalAt);
        dest.writeFloat(this.initialWeight);
        dest.writeFloat(this.initialBodyfat);
        dest.writeInt(this.sellFlag);
        dest.writeInt(this.allowNotificationFlag);
        dest.writeString(this.custom);
        // isSelected goes as one byte, 1 or 0, and is read back as true for any nonzero byte.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.weighingMode);
        dest.writeInt(this.newBodyageLogicFlag);
        dest.writeInt(this.accuracyFlag);
        dest.writeFloat(this.goalBodyfat);
    }

    protected UserModel(Parcel in) {
        this.serverId = in.readLong();
        this.email = in.readString();
        this.accountName = in.readString();
        this.gender = in.readInt();
        this.height = in.readInt();
        this.stature = in.readFloat();
        this.heightUnit = in.readInt();
        this.waistline = in.readInt();
        this.hip = in.readInt();
        this.personType = in.readInt();
        this.categoryType = in.readInt();
        this.weightUnit = in.readInt();
        this.weight = in.readFloat();
        this.setGoalWeight = in.readFloat();
        this.goalWeight = in.readFloat();
        this.goalWeightUnit = in.readInt();
        this.avatar = in.readString();
        this.nickName = in.readString();
        this.userType = in.readInt();
        long tmpBirthday = in.readLong();
        // -1 is the null marker written by writeToParcel; any other value becomes a new Date.
        this.birthday = tmpBirthday == -1 ? null : new Date(tmpBirthday);
        long tmpMeasureTime = in.readLong();
        this.measureTime = tmpMeasureTime == -1 ? null : new Date(tmpMeasureTime);
        long tmpSetGoalWeightDate = in.readLong();
        this.setGoalWeightDate = tmpSetGoalWeightDate == -1 ? null : new Date(tmpSetGoalWeightDate);
        this.facebookAccount = in.readString();
        this.twitterAccount = in.readString();
        this.lineAccount = in.readString();
        this.accountType = in.readInt();
        this.bodyfatGoal = in.readString();
        this.reachWeightGoalFlag = in.readInt();
        this.reachBodyFatGoalFlag = in.readInt();
        this.setGoalAt = in.readLong();
        this.initialWeight = in.readFloat();
        this.initialBodyfat = in.readFloat();
        this.sellFlag = in.readInt();
        this.allowNotificationFlag = in.readInt();
        this.custom = in.readString();
        this.isSelected = in.readByte() != 0;
        this.weighingMode = in.readInt();
        this.newBodyageLogicFlag = in.readInt();
        this.accuracyFlag = in.readInt();
        this.goalBodyfat = in.readFloat();
    }

    /**
     * Android finds this CREATOR by name to rebuild a UserModel, and it calls the protected Parcel
     * constructor.
     */
    public static final Creator<UserModel> CREATOR = new Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel source) {
            return new UserModel(source);
        }

        @Override
        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };
}
