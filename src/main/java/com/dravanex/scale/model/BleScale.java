/*
 * Carries the properties of one Bluetooth scale (identity, algorithm, capability flags, location
 * strings, nested Wi-Fi, OTA and function objects, and display units) so the object can be passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor share one
 * fixed field order, and that order is the real format: a field added, removed or moved in one of
 * them must be matched in the other. Booleans travel as single bytes, the nullable Boolean goes
 * through writeValue, nested objects go through writeParcelable, and the two unit enums travel as
 * ordinals with -1 for null. Most fields have no setter here, so they only get values through the
 * Parcel constructor.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravanex.heightscale.model.HeightScaleWiFIInfo;
import com.dravanex.scale.wsp.model.fuction.NewWspSupportFunction;

import java.util.Arrays;

import model.LengthUnit;
import model.WeightUnit;

public class BleScale implements Parcelable {
    /**
     * Android calls createFromParcel to rebuild an instance through the protected Parcel
     * constructor; newArray returns an array whose slots are all null.
     */
    public static final Creator<BleScale> CREATOR = new Creator<BleScale>() {
        @Override
        public BleScale createFromParcel(Parcel source) {
            return new BleScale(source);
        }

        @Override
        public BleScale[] newArray(int size) {
            return new BleScale[size];
        }
    };
    private int scaleCategory;
    private String mac;
    private int algorithm;
    private String modelId;
    private boolean resistanceDisrupt;
    private boolean supportWspEight;
    private boolean supportWspReadDeviceInfo;
    private boolean supportWspReadSn;
    private byte[] firmwareData;
    private boolean supportBow;
    private boolean qardioScale;
    private String longitude;
    private String latitude;
    private String deviceName;
    /**
     * Both Wi-Fi info objects are nested Parcelables: they are written with the caller's flags and
     * read back with their own class loaders.
     */
    private WSPWiFIInfo wspWiFIInfo;
    private HeightScaleWiFIInfo heightScaleWiFIInfo;
    private boolean readSn;
    private boolean delayScreenOff;
    private boolean startWifiScan;
    private boolean supportVisitorResistanceAdjust;
    private boolean supportIdentifyWeight;
    private boolean supportOverwriteResistance;
    private boolean tryJapanRouterMode;
    /**
     * A Boolean rather than a boolean, so null ("not set") stays distinct from false, both in
     * memory and after a Parcel round trip.
     */
    private Boolean openMeasureFat;
    private boolean supportUpdateUserInfoWithoutVisit;
    private boolean cp30A;
    private boolean supportChangeScaleBodyAge;
    private boolean useResistanceEncrypt;
    private boolean vaSupportEvreVik;
    private boolean vaSupportBuzzer;
    /**
     * Deprecated but still written and read at its own position, so the parcel layout around it
     * stays the same.
     */
    @Deprecated
    private boolean is18888Screen;
    private int screenType;
    private boolean supportSwitchMeasureFat;
    private boolean eightScaleSupportQuadMethod;
    private boolean vaSupportReadBattery;
    private boolean vaSupportReadScaleUserInfo;
    private boolean vaSupportSendRecentMeasureData;
    private boolean vaSupportSwitchStripLight;
    private boolean supportGravityPrecision;
    /**
     * Parceled as its own double whatever supportGravityPrecision holds, so a value may be present
     * even when that flag is false.
     */
    private double gravityPrecision;
    private WspOTAInfo wspOTAInfo;
    /**
     * Whether this is null is itself the flag that isNewWspSupportFunction reports.
     */
    private NewWspSupportFunction newWspSupportFunction;
    /**
     * The two display units are parceled as enum ordinals, with -1 for null.
     */
    private WeightUnit curShowWeightUnit;
    private LengthUnit curShowLengthUnit;

    /**
     * Leaves every boolean false, every int and the double zero, and every reference null,
     * including openMeasureFat and both units.
     */
    public BleScale() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; one read out of step misaligns every later
     * field rather than failing at once.
     */
    protected BleScale(Parcel in) {
        this.scaleCategory = in.readInt();
        this.mac = in.readString();
        this.algorithm = in.readInt();
        this.modelId = in.readString();
        // Any nonzero byte counts as true; writeToParcel itself only ever writes 1 or 0.
        this.resistanceDisrupt = in.readByte() != 0;
        this.supportWspEight = in.readByte() != 0;
        this.supportWspReadDeviceInfo = in.readByte() != 0;
        this.supportWspReadSn = in.readByte() != 0;
        // createByteArray returns null when writeByteArray was given null, so firmwareData keeps
        // its null state.
        this.firmwareData = in.createByteArray();
        this.supportBow = in.readByte() != 0;
        this.qardioScale = in.readByte() != 0;
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.deviceName = in.readString();
        // Uses the nested type's class loader to instantiate it; if null was written, null comes
        // back.
        this.wspWiFIInfo = in.readParcelable(WSPWiFIInfo.class.getClassLoader());
        this.heightScaleWiFIInfo = in.readParcelable(HeightScaleWiFIInfo.class.getClassLoader());
        this.readSn = in.readByte() != 0;
        this.delayScreenOff = in.readByte() != 0;
        this.startWifiScan = in.readByte() != 0;
        this.supportVisitorResistanceAdjust = in.readByte() != 0;
        this.supportIdentifyWeight = in.readByte() != 0;
        this.supportOverwriteResistance = in.readByte() != 0;
        this.tryJapanRouterMode = in.readByte() != 0;
        // readValue returns Boolean.TRUE, Boolean.FALSE or null, matching whatever writeValue
        // stored.
        this.openMeasureFat = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.supportUpdateUserInfoWithoutVisit = in.readByte() != 0;
        this.cp30A = in.readByte() != 0;
        this.supportChangeScaleBodyAge = in.readByte() != 0;
        this.useResistanceEncrypt = in.readByte() != 0;
        this.vaSupportEvreVik = in.readByte() != 0;
        this.vaSupportBuzzer = in.readByte() != 0;
        // Deprecated flag still consumed here; without this read, screenType and every later field
        // would be misread.
        this.is18888Screen = in.readByte() != 0;
        this.screenType = in.readInt();
        this.supportSwitchMeasureFat = in.readByte() != 0;
        this.eightScaleSupportQuadMethod = in.readByte() != 0;
        this.vaSupportReadBattery = in.readByte() != 0;
        this.vaSupportReadScaleUserInfo = in.readByte() != 0;
        // Strip-light comes before send-recent-data here, following the write order and not the
        // order of the field declarations.
        this.vaSupportSwitchStripLight = in.readByte() != 0;
        this.vaSupportSendRecentMeasureData = in.readByte() != 0;
        this.supportGravityPrecision = in.readByte() != 0;
        this.gravityPrecision = in.readDouble();
        this.wspOTAInfo = in.readParcelable(WspOTAInfo.class.getClassLoader());
        this.newWspSupportFunction = in.readParcelable(NewWspSupportFunction.class.getClassLoader());
        // -1 stands for null; any other value indexes WeightUnit.values(), so a stored 2 becomes
        // the third constant. An index outside the array throws ArrayIndexOutOfBoundsException,
        // and reordering the enum constants changes which unit comes back.
        int tmpCurShowWeightUnit = in.readInt();
        this.curShowWeightUnit = tmpCurShowWeightUnit == -1 ? null : WeightUnit.values()[tmpCurShowWeightUnit];
        // Same ordinal scheme as the weight unit, applied to LengthUnit.values().
        int tmpCurShowLengthUnit = in.readInt();
        this.curShowLengthUnit = tmpCurShowLengthUnit == -1 ? null : LengthUnit.values()[tmpCurShowLengthUnit];
    }

    public void setAlgorithm(int algorithm) {
        this.algorithm = algorithm;
    }

    public boolean isTryJapanRouterMode() {
        return tryJapanRouterMode;
    }

    public boolean isUseResistanceEncrypt() {
        return useResistanceEncrypt;
    }

    public boolean isVaSupportEvreVik() {
        return vaSupportEvreVik;
    }

    public boolean isVaSupportBuzzer() {
        return vaSupportBuzzer;
    }

    public boolean isVaSupportSendRecentMeasureData() {
        return vaSupportSendRecentMeasureData;
    }

    public boolean isVaSupportReadBattery() {
        return vaSupportReadBattery;
    }

    public boolean isVaSupportSwitchStripLight() {
        return vaSupportSwitchStripLight;
    }

    /**
     * Deprecated; the value is still written and read in the parcel.
     */
    @Deprecated
    public void set18888Screen(boolean is18888Screen) {
        this.is18888Screen = is18888Screen;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    /**
     * Accepts null to put the value back into its "not set" state.
     */
    public void setOpenMeasureFat(Boolean openMeasureFat) {
        this.openMeasureFat = openMeasureFat;
    }

    public void setSupportIdentifyWeight(boolean supportIdentifyWeight) {
        this.supportIdentifyWeight = supportIdentifyWeight;
    }

    public void setScaleCategory(int scaleCategory) {
        this.scaleCategory = scaleCategory;
    }

    public void setSupportOverwriteResistance(boolean supportOverwriteResistance) {
        this.supportOverwriteResistance = supportOverwriteResistance;
    }

    public void setSupportSwitchMeasureFat(boolean supportSwitchMeasureFat) {
        this.supportSwitchMeasureFat = supportSwitchMeasureFat;
    }

    public void setSupportWspReadDeviceInfo(boolean supportWspReadDeviceInfo) {
        this.supportWspReadDeviceInfo = supportWspReadDeviceInfo;
    }

    public void setSupportUpdateUserInfoWithoutVisit(boolean supportUpdateUserInfoWithoutVisit) {
        this.supportUpdateUserInfoWithoutVisit = supportUpdateUserInfoWithoutVisit;
    }

    public void setUseResistanceEncrypt(boolean useResistanceEncrypt) {
        this.useResistanceEncrypt = useResistanceEncrypt;
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getAlgorithm() {
        return algorithm;
    }

    public boolean isSupportBow() {
        return supportBow;
    }

    public boolean isSupportChangeScaleBodyAge() {
        return supportChangeScaleBodyAge;
    }

    @Deprecated
    public boolean is18888Screen() {
        return is18888Screen;
    }

    public boolean isSupportGravityPrecision() {
        return supportGravityPrecision;
    }

    public boolean isSupportIdentifyWeight() {
        return supportIdentifyWeight;
    }

    public boolean isSupportUpdateUserInfoWithoutVisit() {
        return supportUpdateUserInfoWithoutVisit;
    }

    public boolean isSupportWspEight() {
        return supportWspEight;
    }

    /** Whether the WSP scale reported its newer function set: its body records then come in three packets. */
    public boolean isNewWspSupportFunction() {
        // No stored flag: true whenever a NewWspSupportFunction object is present, and within this
        // class that object only comes from a Parcel.
        return newWspSupportFunction != null;
    }

    /** Whether the WSP scale's body records come in four packets (with the raw resistances): its eight-electrode ones. */
    public boolean isFourPacketBodyData() {
        // Returns the same field as isSupportWspEight, so the two methods can never disagree.
        return supportWspEight;
    }

    public boolean isSupportOverwriteResistance() {
        return supportOverwriteResistance;
    }

    public boolean isSupportWspReadDeviceInfo() {
        return supportWspReadDeviceInfo;
    }

    public boolean isSupportWspReadSn() {
        return supportWspReadSn;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public double getGravityPrecision() {
        return gravityPrecision;
    }

    /**
     * Returns the stored array itself, so a caller that changes its bytes also changes this
     * object's data.
     */
    public byte[] getFirmwareData() {
        return firmwareData;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMac() {
        return mac;
    }

    public String getModelId() {
        return modelId;
    }

    public int getScaleCategory() {
        return scaleCategory;
    }

    /**
     * May return null when the value was never set.
     */
    public Boolean getOpenMeasureFat() {
        return openMeasureFat;
    }

    public WspOTAInfo getWspOTAInfo() {
        return wspOTAInfo;
    }

    public WSPWiFIInfo getWspWiFIInfo() {
        return wspWiFIInfo;
    }

    public boolean isDelayScreenOff() {
        return delayScreenOff;
    }

    public boolean isEightScaleSupportQuadMethod() {
        return eightScaleSupportQuadMethod;
    }

    public boolean isQardioScale() {
        return qardioScale;
    }

    public boolean isReadSn() {
        return readSn;
    }

    public boolean isResistanceDisrupt() {
        return resistanceDisrupt;
    }

    public boolean isStartWifiScan() {
        return startWifiScan;
    }

    public boolean isSupportVisitorResistanceAdjust() {
        return supportVisitorResistanceAdjust;
    }

    @Override
    public String toString() {
        // Builds a JSON-like string by plain concatenation, and quote characters inside values are
        // not escaped. String fields and the units are wrapped in quotes, so a null one prints as
        // "null" in quotes, while openMeasureFat and the nested objects print bare null. Nested
        // objects show their own toString output, and firmwareData prints as, for example, [1, 2]
        // or null.
        return "{\"BleScale\": {\"scaleCategory\":" + scaleCategory +
                ", \"mac\": \"" + mac + "\"" +
                ", \"algorithm\":" + algorithm +
                ", \"modelId\": \"" + modelId + "\"" +
                ", \"isResistanceDisrupt\":" + resistanceDisrupt +
                ", \"isSupportWSPEight\":" + supportWspEight +
                ", \"isSupportWSPReadDeviceInfo\":" + supportWspReadDeviceInfo +
                ", \"isSupportWSPReadSN\":" + supportWspReadSn +
                ", \"firmwareData\":" + Arrays.toString(firmwareData) +
                ", \"isSupportBow\":" + supportBow +
                ", \"isQardioScale\":" + qardioScale +
                ", \"longitude\": \"" + longitude + "\"" +
                ", \"latitude\": \"" + latitude + "\"" +
                ", \"deviceName\": \"" + deviceName + "\"" +
                ", \"wspWiFIInfo\":" + wspWiFIInfo +
                ", \"heightScaleWiFIInfo\":" + heightScaleWiFIInfo +
                ", \"isReadSN\":" + readSn +
                ", \"isDelayScreenOff\":" + delayScreenOff +
                ", \"isStartWifiScan\":" + startWifiScan +
                ", \"isSupportVisitorResistanceAdjust\":" + supportVisitorResistanceAdjust +
                ", \"isSupportIdentifyWeight\":" + supportIdentifyWeight +
                ", \"isSupportOverwriteResistance\":" + supportOverwriteResistance +
                ", \"tryJapanRouterMode\":" + tryJapanRouterMode +
                ", \"isOpenMeasureFat\":" + openMeasureFat +
                ", \"isSupportUpdateUserInfoWithoutVisit\":" + supportUpdateUserInfoWithoutVisit +
                ", \"isCP30A\":" + cp30A +
                ", \"isSupportChangeScaleBodyAge\":" + supportChangeScaleBodyAge +
                ", \"isUseResistanceEncrypt\":" + useResistanceEncrypt +
                ", \"isVaSupportEvreVik\":" + vaSupportEvreVik +
                ", \"isVaSupportBuzzer\":" + vaSupportBuzzer +
                ", \"is18888Screen\":" + is18888Screen +
                ", \"screenType\":" + screenType +
                ", \"isSupportSwitchMeasureFat\":" + supportSwitchMeasureFat +
                ", \"isEightScaleSupportQuadMethod\":" + eightScaleSupportQuadMethod +
                ", \"isVaSupportReadBattery\":" + vaSupportReadBattery +
                ", \"isVaSupportReadScaleUserInfo\":" + vaSupportReadScaleUserInfo +
                ", \"isVaSupportSwitchStripLight\":" + vaSupportSwitchStripLight +
                ", \"isVaSupportSendRecentMeasureData\":" + vaSupportSendRecentMeasureData +
                ", \"isSupportGravityPrecision\":" + supportGravityPrecision +
                ", \"gravityPrecision\":" + gravityPrecision +
                ", \"wspOTAInfo\":" + wspOTAInfo +
                ", \"newWspSupportFunction\":" + newWspSupportFunction +
                ", \"curShowWeightUnit\": \"" + curShowWeightUnit + "\"" +
                ", \"curShowLengthUnit\": \"" + curShowLengthUnit + "\"" +
                "}}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel format that the Parcel constructor reads back.
        dest.writeInt(this.scaleCategory);
        dest.writeString(this.mac);
        dest.writeInt(this.algorithm);
        dest.writeString(this.modelId);
        // Each boolean becomes one byte, 1 for true and 0 for false.
        dest.writeByte(this.resistanceDisrupt ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportWspEight ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportWspReadDeviceInfo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportWspReadSn ? (byte) 1 : (byte) 0);
        // writeByteArray accepts null, and createByteArray later restores it as null.
        dest.writeByteArray(this.firmwareData);
        dest.writeByte(this.supportBow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.qardioScale ? (byte) 1 : (byte) 0);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.deviceName);
        // The caller's flags are passed on to each nested Parcelable.
        dest.writeParcelable(this.wspWiFIInfo, flags);
        dest.writeParcelable(this.heightScaleWiFIInfo, flags);
        dest.writeByte(this.readSn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.delayScreenOff ? (byte) 1 : (byte) 0);
        dest.writeByte(this.startWifiScan ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportVisitorResistanceAdjust ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportIdentifyWeight ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportOverwriteResistance ? (byte) 1 : (byte) 0);
        dest.writeByte(this.tryJapanRouterMode ? (byte) 1 : (byte) 0);
        // writeValue records the value's type along with it, so null, true and false all
        // round-trip.
        dest.writeValue(this.openMeasureFat);
        dest.writeByte(this.supportUpdateUserInfoWithoutVisit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cp30A ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportChangeScaleBodyAge ? (byte) 1 : (byte) 0);
        dest.writeByte(this.useResistanceEncrypt ? (byte) 1 : (byte) 0);
        dest.writeByte(this.vaSupportEvreVik ? (byte) 1 : (byte) 0);
        dest.writeByte(this.vaSupportBuzzer ? (byte) 1 : (byte) 0);
        // Deprecated flag still written so the later positions do not shift.
        dest.writeByte(this.is18888Screen ? (byte) 1 : (byte) 0);
        dest.writeInt(this.screenType);
        dest.writeByte(this.supportSwitchMeasureFat ? (byte) 1 : (byte) 0);
        dest.writeByte(this.eightScaleSupportQuadMethod ? (byte) 1 : (byte) 0);
        dest.writeByte(this.vaSupportReadBattery ? (byte) 1 : (byte) 0);
        dest.writeByte(this.vaSupportReadScaleUserInfo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.vaSupportSwitchStripLight ? (byte) 1 : (byte) 0);
        dest.writeByte(this.vaSupportSendRecentMeasureData ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportGravityPrecision ? (byte) 1 : (byte) 0);
        // Written unconditionally, like every other field, so the layout does not depend on any
        // flag.
        dest.writeDouble(this.gravityPrecision);
        dest.writeParcelable(this.wspOTAInfo, flags);
        dest.writeParcelable(this.newWspSupportFunction, flags);
        // Ordinal or -1; must stay paired with the values() lookups in the Parcel constructor.
        dest.writeInt(this.curShowWeightUnit == null ? -1 : this.curShowWeightUnit.ordinal());
        dest.writeInt(this.curShowLengthUnit == null ? -1 : this.curShowLengthUnit.ordinal());
    }
}
