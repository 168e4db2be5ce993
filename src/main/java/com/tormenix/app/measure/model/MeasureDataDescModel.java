/*
 * Pairs a description string with a MeasuredDataModel as an Android Parcelable, so the two can
 * travel together in a Parcel; writeToParcel and the Parcel constructor handle the fields in the
 * same order.
 */
package com.tormenix.app.measure.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MeasureDataDescModel implements Parcelable {
	private String desc;
	private MeasuredDataModel mModel;

	public static final Creator<MeasureDataDescModel> CREATOR = new Creator<MeasureDataDescModel>() {

		@Override
		public MeasureDataDescModel createFromParcel(Parcel source) {
			return new MeasureDataDescModel(source);
		}

		@Override
		public MeasureDataDescModel[] newArray(int size) {
			return new MeasureDataDescModel[size];
		}
	};

	public MeasureDataDescModel() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return the desc
	 */
	public String getDesc() {
		return desc;
	}

	/**
	 * @return the mModel
	 */
	public MeasuredDataModel getModel() {
		return mModel;
	}

	/**
	 * @param desc
	 *            the desc to set
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * @param mModel
	 *            the mModel to set
	 */
	public void setModel(MeasuredDataModel mModel) {
		this.mModel = mModel;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The desc string is written first and the model second; the Parcel constructor reads them
		// back in this order, so a new field must go at the same place in both.
		dest.writeString(this.desc);
		dest.writeParcelable(this.mModel, flags);
	}

	protected MeasureDataDescModel(Parcel in) {
		this.desc = in.readString();
		// Passing MeasuredDataModel's class loader lets readParcelable find that type's CREATOR.
		this.mModel = in.readParcelable(MeasuredDataModel.class.getClassLoader());
	}

}
