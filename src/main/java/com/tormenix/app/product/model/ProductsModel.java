/*
 * Wraps the list of products found under the "products_ary" JSON key and parcels it as one typed
 * list, using ProductModel's CREATOR to rebuild each item.
 */
package com.tormenix.app.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductsModel implements Parcelable {

    public ProductsModel() {
    }

    @SerializedName("products_ary")
    private List<ProductModel> products;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the held list itself, which is null when the JSON had no "products_ary" key.
     */
    public List<ProductModel> getProducts() {
        return products;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a length of -1 and read back as null.
        dest.writeTypedList(this.products);
    }

    protected ProductsModel(Parcel in) {
        // The list comes back as an ArrayList, whatever List type was written.
        this.products = in.createTypedArrayList(ProductModel.CREATOR);
    }

    public static final Parcelable.Creator<ProductsModel> CREATOR = new Parcelable.Creator<ProductsModel>() {
        @Override
        public ProductsModel createFromParcel(Parcel source) {
            return new ProductsModel(source);
        }

        @Override
        public ProductsModel[] newArray(int size) {
            return new ProductsModel[size];
        }
    };
}
