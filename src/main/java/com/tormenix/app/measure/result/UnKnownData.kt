/*
 * Holds one weight reading with its id, timestamp and accuracy flag, which Gson maps by the
 * serialized keys and Android passes through a Parcel. The parcel constructor and writeToParcel
 * must use the same field order, with pending written last as a byte.
 */
package com.tormenix.app.measure.result

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UnKnownData(
    @SerializedName("id") val id: Long,
    @SerializedName("weight") val weight: Float,
    @SerializedName("timestamp") val timestamp: Long,
    @SerializedName("accuracy_flag") val accuracyFlag: Int
) : Parcelable {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var pending: Boolean = false

    /** Whether the row is ticked in the unknown-data list; like pending, not parcelled or compared. */
    var selected: Boolean = false

    /**
     * Reads in the exact order writeToParcel writes; reordering one side alone shifts every later
     * value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readFloat(),
        parcel.readLong(),
        parcel.readInt()
    ) {
        // Any nonzero byte restores true; writeToParcel writes 1 or 0.
        pending = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeFloat(weight)
        parcel.writeLong(timestamp)
        parcel.writeInt(accuracyFlag)
        parcel.writeByte(if (pending) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UnKnownData> {
        override fun createFromParcel(parcel: Parcel): UnKnownData {
            return UnKnownData(parcel)
        }

        override fun newArray(size: Int): Array<UnKnownData?> {
            return arrayOfNulls(size)
        }
    }
}
