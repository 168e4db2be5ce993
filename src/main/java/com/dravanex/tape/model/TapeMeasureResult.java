/*
 * Holds one tape measurement (device MAC, Bluetooth name and internal model, value, unit, user id,
 * measure time and a saved marker) and parcels it. equals and hashCode look at every field except
 * measureDate, so two readings differing only in time count as equal. The date travels as epoch
 * milliseconds with -1 for null, and writeToParcel and the protected constructor, reached through
 * CREATOR, must keep the same order.
 */
package com.dravanex.tape.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.Objects;

public class TapeMeasureResult implements Parcelable {

    public static final Creator<TapeMeasureResult> CREATOR = new Creator<TapeMeasureResult>() {
        @Override
        public TapeMeasureResult createFromParcel(Parcel source) {
            return new TapeMeasureResult(source);
        }

        @Override
        public TapeMeasureResult[] newArray(int size) {
            return new TapeMeasureResult[size];
        }
    };

    //蓝牙Mac地址
    private String mac;

    //实际的测量值
    private double value;

    //当前测量的单位
    private int unit;

    //测量的用户id
    private String userId;

    //测量时间
    private Date measureDate;

    //蓝牙广播名称
    private String bluetoothName;

    //设备型号
    private String internalModel;

    //是否已经保存
    private boolean save;



    public TapeMeasureResult() {
    }

    /**
     * Strings written as null read back as null; each read mirrors the matching write in
     * writeToParcel.
     */
    protected TapeMeasureResult(Parcel in) {
        this.mac = in.readString();
        this.value = in.readDouble();
        this.unit = in.readInt();
        this.userId = in.readString();
        long tmpMeasureDate = in.readLong();
        // A long of -1 restores a null measureDate; any other value becomes a Date.
        this.measureDate = tmpMeasureDate == -1 ? null : new Date(tmpMeasureDate);
        this.bluetoothName = in.readString();
        this.internalModel = in.readString();
        this.save = in.readByte() != 0;
    }

    /**
     * Any instance of this class or a subclass can match. value is compared with ==, so a NaN
     * value never equals even itself. Example: two results with mac "A", unit 1, value 12.5 and
     * the same model, name, user and save flag are equal even with different measureDate.
     */
    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TapeMeasureResult)) {
            return false;
        }
        TapeMeasureResult mResult = (TapeMeasureResult) obj;

        return Objects.equals(mResult.getMac(), getMac())
                && mResult.getUnit() == getUnit()
                && mResult.isSave() == isSave()
                && mResult.getValue() == getValue()
                && Objects.equals(mResult.getInternalModel(), getInternalModel())
                && Objects.equals(mResult.getBluetoothName(), getBluetoothName())
                && Objects.equals(mResult.getUserId(), getUserId());
    }

    /**
     * Hashes the same seven fields that equals compares, leaving out measureDate, so equal results
     * always give equal hashes; Objects.hash accepts the null strings.
     */
    @Override
    public int hashCode() {
        // 0.0 and -0.0 compare equal with ==, so they must hash alike
        double hashValue = value == 0.0 ? 0.0 : value;
        return Objects.hash(mac, unit, save, hashValue, internalModel, bluetoothName, userId);
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public String getInternalModel() {
        return internalModel;
    }

    public int getUnit() {
        return unit;
    }

    public String getMac() {
        return mac;
    }

    public String getUserId() {
        return userId;
    }

    public double getValue() {
        return value;
    }

    public boolean isSave() {
        return save;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setInternalModel(String internalModel) {
        this.internalModel = internalModel;
    }

    /**
     * measureDate has no getter here; only toString and writeToParcel read it.
     */
    public void setMeasureDate(Date measureDate) {
        this.measureDate = measureDate;
    }

    public void setSave(boolean save) {
        this.save = save;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setValue(double value) {
        this.value = value;
    }

    /**
     * Prints measureDate even though equals ignores it, and shows null fields as the word null.
     */
    @Override
    public String toString() {
        return "TapeMeasureResult{" +
                "mac='" + mac + '\'' +
                ", value=" + value +
                ", unit=" + unit +
                ", userId='" + userId + '\'' +
                ", measureDate=" + measureDate +
                ", bluetoothName='" + bluetoothName + '\'' +
                ", internalModel='" + internalModel + '\'' +
                ", isSave=" + save +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * measureDate goes out as epoch milliseconds or -1 when null, and save as one byte, 1 for
     * true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mac);
        dest.writeDouble(this.value);
        dest.writeInt(this.unit);
        dest.writeString(this.userId);
        dest.writeLong(this.measureDate != null ? this.measureDate.getTime() : -1);
        dest.writeString(this.bluetoothName);
        dest.writeString(this.internalModel);
        dest.writeByte(this.save ? (byte) 1 : (byte) 0);
    }

}
