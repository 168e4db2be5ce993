/*
 * Carries one page of an incremental sync of growth records: the last update time, a finish flag,
 * the new or changed records and the ids of deleted ones. Gson fills the fields from the JSON keys
 * named in the annotations. The Parcelable methods let the result pass between Android components.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, because a
 * Parcel stores values without names.
 */
package com.tormenix.app.measure.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.tormenix.app.measure.model.EvreVikDataModel;

import java.util.List;

/**
 * 下载宝宝测量记录数据
 */
public class DownloadEvreVikDataBean implements Parcelable {
    /**
     * 最后更新时间
     */
    @SerializedName("last_updated_at")
    private long lastUpdatedAt;
    /**
     * 是否还有更多的数据标记
     */
    @SerializedName("finish_flag")
    private int finishFlag;
    /**
     * 增量成长记录数据
     */
    @SerializedName("growth_records")
    private List<EvreVikDataModel> growthRecords;
    /**
     * 删除的成长记录id列表
     */
    @SerializedName("deleted_growth_record_ids")
    private long[] deletedGrowthRecordIds;

    /**
     * Builds an empty instance: until the setters or Gson fill it, the list and the array stay
     * null and the two numbers stay 0.
     */
    public DownloadEvreVikDataBean() {
    }

    public long[] getDeletedGrowthRecordIds() {
        return deletedGrowthRecordIds;
    }

    public int getFinishFlag() {
        return finishFlag;
    }

    public List<EvreVikDataModel> getGrowthRecords() {
        return growthRecords;
    }

    public long getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public void setDeletedGrowthRecordIds(long[] deletedGrowthRecordIds) {
        this.deletedGrowthRecordIds = deletedGrowthRecordIds;
    }

    public void setFinishFlag(int finishFlag) {
        this.finishFlag = finishFlag;
    }

    public void setGrowthRecords(List<EvreVikDataModel> growthRecords) {
        this.growthRecords = growthRecords;
    }

    public void setLastUpdatedAt(long lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a long, an int, a typed list and then a long array, the order the Parcel
        // constructor reads them back; changing one side alone shifts every later value.
        dest.writeLong(this.lastUpdatedAt);
        dest.writeInt(this.finishFlag);
        // writeTypedList writes each record through its own writeToParcel, and a null list is
        // written as a marker so that it reads back as null.
        dest.writeTypedList(this.growthRecords);
        dest.writeLongArray(this.deletedGrowthRecordIds);
    }

    protected DownloadEvreVikDataBean(Parcel in) {
        this.lastUpdatedAt = in.readLong();
        this.finishFlag = in.readInt();
        // Every element is rebuilt through EvreVikDataModel.CREATOR. The result is always an
        // ArrayList, whatever List type was written.
        this.growthRecords = in.createTypedArrayList(EvreVikDataModel.CREATOR);
        this.deletedGrowthRecordIds = in.createLongArray();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances; newArray only
     * allocates the array, with every slot null.
     */
    public static final Parcelable.Creator<DownloadEvreVikDataBean> CREATOR = new Parcelable.Creator<DownloadEvreVikDataBean>() {
        @Override
        public DownloadEvreVikDataBean createFromParcel(Parcel source) {
            return new DownloadEvreVikDataBean(source);
        }

        @Override
        public DownloadEvreVikDataBean[] newArray(int size) {
            return new DownloadEvreVikDataBean[size];
        }
    };
}
