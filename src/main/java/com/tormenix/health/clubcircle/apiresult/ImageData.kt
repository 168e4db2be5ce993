/*
 * Carries an image's enlarge and thumb strings, which Gson fills from the JSON keys of the same
 * names, plus bitmap width and height, and passes the object through a Parcel. Only enlarge and
 * thumb are parceled, so an instance read back always has bmWidth and bmHeight at 0.
 */
package com.tormenix.health.clubcircle.apiresult

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ImageData(
    @SerializedName(value = "enlarge")
    var enlarge: String?,
    @SerializedName(value = "thumb")
    var thumb: String,
    var bmWidth: Int = 0,
    var bmHeight: Int = 0
) : Parcelable {

    constructor(enlarge: String?, thumb: String) : this(enlarge, thumb, 0, 0)

    // A missing thumb is read back as an empty string
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString().orEmpty()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The write order, enlarge then thumb, must match the order in which the Parcel
        // constructor reads them.
        writeString(enlarge)
        writeString(thumb)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageData> = object : Parcelable.Creator<ImageData> {
            override fun createFromParcel(source: Parcel): ImageData = ImageData(source)
            override fun newArray(size: Int): Array<ImageData?> = arrayOfNulls(size)
        }
    }
}
