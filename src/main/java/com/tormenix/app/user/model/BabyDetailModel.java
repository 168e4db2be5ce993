package com.tormenix.app.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tormenix.app.measure.model.EvreVikDataModel;

/**
 * writeToParcel and the Parcel constructor must use the same field order: measureData, label,
 * value, unit, weightChange, heightChange, headChange. Changing one side alone misreads every later field.
 */
public class BabyDetailModel implements Parcelable {
    private EvreVikDataModel measureData;
    private String label;
    private String value;
    private String unit;
    /** The changes against the previous record, as shown ("" when there is none). */
    private String weightChange;
    private String heightChange;
    private String headChange;


    public BabyDetailModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUnit() {
        return unit;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public EvreVikDataModel getMeasureData() {
        return measureData;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setMeasureData(EvreVikDataModel measureData) {
        this.measureData = measureData;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getWeightChange() {
        return weightChange;
    }

    public void setWeightChange(String weightChange) {
        this.weightChange = weightChange;
    }

    public String getHeightChange() {
        return heightChange;
    }

    public void setHeightChange(String heightChange) {
        this.heightChange = heightChange;
    }

    public String getHeadChange() {
        return headChange;
    }

    public void setHeadChange(String headChange) {
        this.headChange = headChange;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the concrete class name, so readParcelable needs a class loader
        // that can find EvreVikDataModel. A null measureData reads back as null.
        dest.writeParcelable(this.measureData, flags);
        dest.writeString(this.label);
        dest.writeString(this.value);
        dest.writeString(this.unit);
        dest.writeString(this.weightChange);
        dest.writeString(this.heightChange);
        dest.writeString(this.headChange);
    }

    protected BabyDetailModel(Parcel in) {
        this.measureData = in.readParcelable(EvreVikDataModel.class.getClassLoader());
        this.label = in.readString();
        this.value = in.readString();
        this.unit = in.readString();
        this.weightChange = in.readString();
        this.heightChange = in.readString();
        this.headChange = in.readString();
    }

    public static final Creator<BabyDetailModel> CREATOR = new Creator<BabyDetailModel>() {
        @Override
        public BabyDetailModel createFromParcel(Parcel source) {
            return new BabyDetailModel(source);
        }

        @Override
        public BabyDetailModel[] newArray(int size) {
            return new BabyDetailModel[size];
        }
    };
}
