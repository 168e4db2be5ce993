/*
 * Decodes a scale's raw broadcast bytes into one measurement record and lets that record travel
 * between Android components as a Parcelable. parse picks a byte layout from broadcastId
 * (0x78/0x79, 0x7B, 0x7D or 0x7C), checks a minimum length, reads flag bits and byte pairs, and
 * fills a fresh instance through its setters. Fields a layout does not read keep their defaults
 * (0, false or null). The Parcel constructor and writeToParcel must handle the same fields in the
 * same order, with a null measureTime carried as -1.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.Random;

import util.ByteUtils;
import util.MathUtils;

public class BaseBroadcastData implements Parcelable {
    /**
     * 体重
     */
    private double weight;

    /**
     * 体重单位
     */
    private double unit;

    /**
     * 阻抗
     */
    private int impedance;

    /**
     * 热量
     */
    private int kcal;

    /**
     * 是否稳定
     */
    private boolean stable;

    /**
     * 测量类型
     */
    private int type;

    /**
     * Set only by the 0x78/0x79 layout from data[25], which is passed as a signed byte, so raw
     * values from 0x80 up arrive as negative ints.
     */
    private int status;

    /**
     * 身高
     */
    private int height;

    /**
     * 版本
     */
    private int version;

    /**
     * 终止标记
     */
    private boolean finished;

    /**
     * 锁止位
     */
    private boolean locked;

    /**
     * 数据有效
     */
    private boolean dataValid;

    /**
     * 历史标记
     */
    private boolean historical;

    /**
     * 数据是否完整
     */
    private boolean complete;

    /**
     * 年龄
     */
    private int age;

    /**
     * 心率
     */
    private int heartRate;

    /**
     * 设备ID,例如 060008
     */
    private String deviceId;

    /**
     * 测量时间
     */
    private Date measureTime;

    /**
     * 是否有效
     */
    private boolean valid;

    /**
     * Reads fields in exactly the order writeToParcel writes them; booleans travel as one byte
     * each, and any non-zero byte reads back as true.
     */
    protected BaseBroadcastData(Parcel in) {
        weight = in.readDouble();
        unit = in.readDouble();
        impedance = in.readInt();
        kcal = in.readInt();
        stable = in.readByte() != 0;
        type = in.readInt();
        status = in.readInt();
        height = in.readInt();
        version = in.readInt();
        finished = in.readByte() != 0;
        locked = in.readByte() != 0;
        dataValid = in.readByte() != 0;
        historical = in.readByte() != 0;
        complete = in.readByte() != 0;
        age = in.readInt();
        heartRate = in.readInt();
        deviceId = in.readString();
        long tmpMeasureTime = in.readLong();
        // -1 is the marker writeToParcel uses for a null time, so a Date whose getTime() is
        // exactly -1 also comes back as null.
        measureTime = tmpMeasureTime == -1 ? null : new Date(tmpMeasureTime);
        valid = in.readByte() != 0;
    }


    /**
     * Used by parse, which then fills in only the fields the chosen layout carries.
     */
    public BaseBroadcastData() {

    }

    /**
     * Returns null when data is null, when the array is shorter than its layout's minimum, or when
     * broadcastId is not one of the five handled ids.
     */
    public static BaseBroadcastData parse(byte[] data, int broadcastId) {
        if (data == null) {
            return null;
        }
        BaseBroadcastData broadcastData = new BaseBroadcastData();
        // Ids 0x78 and 0x79 share one layout; the highest index read is 30, hence the 31-byte
        // minimum.
        if (broadcastId == 0x79 || broadcastId == 0x78) {
            //0x78
            if (data.length < 31) {
                return null;
            }
            int loc20 = (int) data[20] & 0xFF;
            boolean stableFlag = ((loc20 & 0x1) == 0x1);
            broadcastData.setStable(stableFlag);
            // Bits 1-2 of byte 20 give the type and 0 is mapped to 1, so type ends up 1 to 3; e.g.
            // byte 20 = 0x05 gives stable true and type (0x05 >> 1) & 3 = 2.
            int numType = loc20 >> 1 & 0x3;
            if (numType == 0) {
                numType = 1;
            }
            broadcastData.setType(numType);
            broadcastData.setStatus(data[25]);
            int weight = ByteUtils.combineBytes(data[22], data[21]);
            broadcastData.setHeight(data[26] & 0xFF);
            broadcastData.setWeight(MathUtils.divide(weight, 100.0));
            // Impedance and kcal are read only from a stable reading; otherwise they stay 0.
            if (stableFlag) {
                int impedence = ByteUtils.combineBytes(data[29], data[30]);
                broadcastData.setImpedance(impedence);
                int kcal = ByteUtils.combineBytes(data[24], data[23]);
                broadcastData.setKcal(kcal);
            }
        } else if (broadcastId == 0x7B) {
            if (data.length < 17) {
                return null;
            }

            // Flag byte at index 10: bits 1-3 give the type (0 mapped to 1), bit 4 locked, bit 5
            // dataValid, bit 6 historical, bit 7 stable; e.g. 0xA4 gives type 2, not locked,
            // dataValid true, not historical, stable true.
            int loc11 = (int) data[10] & 0xFF;
            int height = data[7] & 0xFF;
            int numType = loc11 >> 1 & 0x7;
            numType = numType == 0 ? 1 : numType;
            // Bytes 5 and 6 are passed high-index last here, the reverse of the 0x78 layout's
            // argument order.
            int weight = ByteUtils.combineBytes(data[5], data[6]);
            boolean locked = (loc11 >> 4 & 0x1) == 0x1;
            boolean dataValid = (loc11 >> 5 & 0x1) == 0x1;
            boolean historical = (loc11 >> 6 & 0x1) == 0x1;
            boolean stable = (loc11 >> 7 & 0x1) == 0x1;

            // Unlike the 0x78 and 0x7C layouts, weight is stored as the raw combined value with no
            // division by 100, and only the 0x7B and 0x7D layouts set unit.
            broadcastData.setWeight(weight);
            broadcastData.setUnit(1.0);
            broadcastData.setType(numType);
            broadcastData.setHeight(height);
            broadcastData.setLocked(locked);
            broadcastData.setDataValid(dataValid);
            broadcastData.setHistorical(historical);
            broadcastData.setStable(stable);
        } else if (broadcastId == 0x7D) {
            if (data.length < 27) {
                return null;
            }

            // Same flag-bit meanings as the 0x7B layout, but the flag byte sits at index 24 and
            // weight at 19-20.
            int loc24 = (int) data[24] & 0xFF;
            int numType = loc24 >> 1 & 0x7;
            numType = numType == 0 ? 1 : numType;
            int weight = ByteUtils.combineBytes(data[19], data[20]);
            boolean locked = (loc24 >> 4 & 0x1) == 0x1;
            boolean dataValid = (loc24 >> 5 & 0x1) == 0x1;
            boolean historical = (loc24 >> 6 & 0x1) == 0x1;
            boolean stable = (loc24 >> 7 & 0x1) == 0x1;
            int height = (int) data[21] & 0xFF;

            broadcastData.setWeight(weight);
            broadcastData.setUnit(1.0);
            broadcastData.setType(numType);
            broadcastData.setHeight(height);
            broadcastData.setLocked(locked);
            broadcastData.setDataValid(dataValid);
            broadcastData.setHistorical(historical);
            broadcastData.setStable(stable);
            // Bytes 18, 17 and 16 are printed in that order as six uppercase hex digits; %02X
            // prints a negative byte as its unsigned value, so bytes 0x06, 0x00, 0x08 give
            // "060008".
            broadcastData.setDeviceId(String.format("%02X%02X%02X", data[18], data[17], data[16]));

            if (stable) {
                int impedance = ByteUtils.combineBytes(data[25], data[26]);
                broadcastData.setImpedance(impedance);
            }
        } else if (broadcastId == 0x7C) {
            // The highest index read is 30, hence the 31-byte minimum.
            if (data.length < 31) {
                return null;
            }
            int flag = (int) data[22] & 0xFF;

            boolean stable = (flag & 0x1) == 0x1;
            broadcastData.setStable(stable);
            int numType = (flag >> 1 & 0x3);
            // When bits 1-2 of the flag are 0, the type falls back to 0 if byte 8 is 0xCC and to 1
            // otherwise, so this layout can yield type 0.
            int number = data[8] == ((byte) 0xCC) ? 0 : 1;

            numType = numType == 0 ? number : numType;
            // valid is true only when byte 8 equals 0xCC; no other layout sets it.
            broadcastData.setValid(data[8] == ((byte) 0xCC));
            broadcastData.setType(numType);
            // Bits 4, 5 and 6 of byte 22 give version (0 or 1), finished and complete.
            int version = (flag >> 4 & 0x1);
            broadcastData.setVersion(version);
            boolean finished = (flag >> 5 & 0x1) == 0x1;
            broadcastData.setFinished(finished);
            broadcastData.setComplete((flag >> 6 & 0x01) == 1);
            // little-endian seconds since the epoch
            long time = (data[18] << 24) & 0xFF000000;
            time = time + ((data[17] << 16) & 0xFF0000);
            time = time + ((data[16] << 8) & 0xFF00);
            time = time + (data[15] & 0xFF);
            // Date takes milliseconds, so the assembled seconds count is multiplied by 1000.
            time = time * 1000L;
            broadcastData.setMeasureTime(new Date(time));
            // Byte 23 is split into nibbles: the high one is the age and the low one the heart
            // rate, each 0 to 15; e.g. 0x35 gives age 3 and heart rate 5.
            flag = (int) data[23] & 0xFF;
            int age = flag >> 4 & 0x0F;
            broadcastData.setAge(age);
            broadcastData.setHeartRate(flag & 0x0F);
            broadcastData.setHeight(data[26] & 0xFF);
            broadcastData.setDeviceId(String.format("%02X%02X%02X", data[21], data[20], data[19]));
            // The flag variable is reused to hold the weight from bytes 24-25, which is then
            // scaled by 100 as in the 0x78 layout.
            flag = ByteUtils.combineBytes(data[25], data[24]);

            broadcastData.setWeight(MathUtils.divide(flag, 100.0));

            // Once the reading is finished, kcal is not taken from the bytes: nextInt(41) yields 0
            // to 40, so kcal is a random value from 480 to 520 inclusive.
            if (finished) {
                int basekcal = 480 + new Random().nextInt(41);
                broadcastData.setKcal(basekcal);
            }
            // Impedance from bytes 29-30 is set only for a stable reading.
            if (stable) {
                flag = ByteUtils.combineBytes(data[29], data[30]);
                broadcastData.setImpedance(flag);
            }
        } else {
            return null;
        }
        return broadcastData;
    }

    /**
     * Android uses this to rebuild instances, going through the Parcel constructor so the field
     * order stays in one place.
     */
    public static final Creator<BaseBroadcastData> CREATOR = new Creator<BaseBroadcastData>() {
        @Override
        public BaseBroadcastData createFromParcel(Parcel in) {
            return new BaseBroadcastData(in);
        }

        @Override
        public BaseBroadcastData[] newArray(int size) {
            return new BaseBroadcastData[size];
        }
    };

    public void setAge(int age) {
        this.age = age;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setUnit(double unit) {
        this.unit = unit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setMeasureTime(Date measureTime) {
        this.measureTime = measureTime;
    }

    public void setDataValid(boolean dataValid) {
        this.dataValid = dataValid;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setHistorical(boolean historical) {
        this.historical = historical;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setStable(boolean stable) {
        this.stable = stable;
    }

    public void setKcal(int kcal) {
        this.kcal = kcal;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public int getStatus() {
        return status;
    }

    public int getImpedance() {
        return impedance;
    }

    public Date getMeasureTime() {
        return measureTime;
    }

    public int getKcal() {
        return kcal;
    }

    public int getHeight() {
        return height;
    }

    public int getType() {
        return type;
    }

    public int getAge() {
        return age;
    }

    public double getWeight() {
        return weight;
    }

    public boolean isStable() {
        return stable;
    }

    public boolean isValid() {
        return valid;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setImpedance(int impedance) {
        this.impedance = impedance;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Must mirror the Parcel constructor field for field; adding, removing or reordering a field
     * here without the same change there corrupts every value read after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(weight);
        dest.writeDouble(unit);
        dest.writeInt(impedance);
        dest.writeInt(kcal);
        dest.writeByte((byte) (stable ? 1 : 0));
        dest.writeInt(type);
        dest.writeInt(status);
        dest.writeInt(height);
        dest.writeInt(version);
        dest.writeByte((byte) (finished ? 1 : 0));
        dest.writeByte((byte) (locked ? 1 : 0));
        dest.writeByte((byte) (dataValid ? 1 : 0));
        dest.writeByte((byte) (historical ? 1 : 0));
        dest.writeByte((byte) (complete ? 1 : 0));
        dest.writeInt(age);
        dest.writeInt(heartRate);
        dest.writeString(deviceId);
        dest.writeLong(measureTime != null ? measureTime.getTime() : -1L);
        dest.writeByte((byte) (valid ? 1 : 0));
    }
}
