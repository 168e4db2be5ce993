/*
 * Wraps the list of product types found under the "product_types_ary" JSON key and parcels it as
 * one typed list, using ProductTypeModel's CREATOR to rebuild each item.
 */
package com.tormenix.app.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductTypesModel implements Parcelable {

    public ProductTypesModel() {
    }


    @SerializedName("product_types_ary")
    private ArrayList<ProductTypeModel> productTypes;

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a length of -1 and read back as null; an empty list stays
        // empty.
        dest.writeTypedList(this.productTypes);
    }

    protected ProductTypesModel(Parcel in) {
        // Each element is rebuilt by ProductTypeModel's Parcel constructor.
        this.productTypes = in.createTypedArrayList(ProductTypeModel.CREATOR);
    }

    public static final Parcelable.Creator<ProductTypesModel> CREATOR = new Parcelable.Creator<ProductTypesModel>() {
        @Override
        public ProductTypesModel createFromParcel(Parcel source) {
            return new ProductTypesModel(source);
        }

        @Override
        public ProductTypesModel[] newArray(int size) {
            return new ProductTypesModel[size];
        }
    };

}
