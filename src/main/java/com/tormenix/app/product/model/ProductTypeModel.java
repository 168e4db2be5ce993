/*
 * Holds one product type, filled by Gson from JSON and passed between components as a Parcelable.
 * Besides id, name and image, it carries a jump link and an empty-state image and description.
 * writeToParcel and the Parcel constructor must handle the six fields in the same order: id as a
 * long, then five strings.
 */
package com.tormenix.app.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProductTypeModel implements Parcelable {

    /**
     * Used by Gson; until set, the strings are null and id is 0.
     */
    public ProductTypeModel() {

    }

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("image")
    private String image;

    @SerializedName("jump_link")
    private String jumpLink;

    @SerializedName("empty_image")
    private String emptyImage;

    @SerializedName("empty_description")
    private String emptyDescription;


    @Override
    public int describeContents() {
        return 0;

    }

    public String getEmptyDescription() {
        return emptyDescription;
    }

    public String getEmptyImage() {
        return emptyImage;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeString(this.jumpLink);
        dest.writeString(this.emptyImage);
        dest.writeString(this.emptyDescription);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them.
     */
    protected ProductTypeModel(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.image = in.readString();
        this.jumpLink = in.readString();
        this.emptyImage = in.readString();
        this.emptyDescription = in.readString();
    }

    /**
     * ProductTypesModel passes this CREATOR to createTypedArrayList to rebuild its list.
     */
    public static final Parcelable.Creator<ProductTypeModel> CREATOR = new Parcelable.Creator<ProductTypeModel>() {
        @Override
        public ProductTypeModel createFromParcel(Parcel source) {
            return new ProductTypeModel(source);
        }

        @Override
        public ProductTypeModel[] newArray(int size) {
            return new ProductTypeModel[size];
        }
    };
}
