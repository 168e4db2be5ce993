/*
 * Holds one product, filled by Gson from JSON and passed between components as a Parcelable.
 * @SerializedName maps each JSON key to a field. writeToParcel and the Parcel constructor must
 * handle the seven fields in the same order: id as a long, then six strings.
 */
package com.tormenix.app.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProductModel implements Parcelable {

    /**
     * Gson and callers use this constructor; until set, the strings are null and id is 0.
     */
    public ProductModel() {

    }


    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("image")
    private String image;

    @SerializedName("url")
    private String url;

    @SerializedName("area_code")
    private String areaCode;

    @SerializedName("discount_message")
    private String discountMessage;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.image);
        dest.writeString(this.url);
        dest.writeString(this.areaCode);
        dest.writeString(this.discountMessage);
    }

    /**
     * Reads fields in the order writeToParcel wrote them; reordering only one side shifts each
     * string into the wrong field.
     */
    protected ProductModel(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.description = in.readString();
        this.image = in.readString();
        this.url = in.readString();
        this.areaCode = in.readString();
        this.discountMessage = in.readString();
    }

    /**
     * ProductsModel passes this CREATOR to createTypedArrayList to rebuild its product list.
     */
    public static final Parcelable.Creator<ProductModel> CREATOR = new Parcelable.Creator<ProductModel>() {
        @Override
        public ProductModel createFromParcel(Parcel source) {
            return new ProductModel(source);
        }

        @Override
        public ProductModel[] newArray(int size) {
            return new ProductModel[size];
        }
    };
}
