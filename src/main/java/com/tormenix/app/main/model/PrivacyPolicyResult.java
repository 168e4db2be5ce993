/*
 * Maps the server's privacy-policy reply from JSON through Gson's @SerializedName keys and makes
 * it Parcelable. The outer object holds a status code and message, a display flag and a nested
 * DataBean with a title, content text and two URLs. isSuccess decides the outcome from the status
 * code alone. In both classes the Parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.tormenix.app.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PrivacyPolicyResult implements Parcelable {

    @SerializedName("status_code")
    private String statusCode;
    @SerializedName("status_message")
    private String statusMessage;
    @SerializedName("show_privacy_policy_flag")
    private int showPrivacyPolicyFlag;
    @SerializedName("privacy_item")
    private DataBean privacyItem;

    protected PrivacyPolicyResult(Parcel in) {
        statusCode = in.readString();
        statusMessage = in.readString();
        showPrivacyPolicyFlag = in.readInt();
        // DataBean's own class loader is passed so the nested object can be rebuilt. A null
        // privacyItem written by writeParcelable reads back as null.
        privacyItem = in.readParcelable(DataBean.class.getClassLoader());
    }

    public boolean isSuccess(){
        // The literal is the receiver of equals, so a missing or null status code gives false
        // instead of throwing. Only the exact string "20000" counts as success; for example,
        // "20001" or " 20000" both give false.
        return "20000".equals(statusCode);
    }

    public DataBean getPrivacyItem() {
        return privacyItem;
    }

    public int getShowPrivacyPolicyFlag() {
        // Returns the raw int from show_privacy_policy_flag without interpreting it.
        return showPrivacyPolicyFlag;
    }

    public static final Creator<PrivacyPolicyResult> CREATOR = new Creator<PrivacyPolicyResult>() {
        @Override
        public PrivacyPolicyResult createFromParcel(Parcel in) {
            return new PrivacyPolicyResult(in);
        }

        @Override
        public PrivacyPolicyResult[] newArray(int size) {
            return new PrivacyPolicyResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(statusCode);
        dest.writeString(statusMessage);
        dest.writeInt(showPrivacyPolicyFlag);
        // writeParcelable writes the DataBean class name first, then calls DataBean.writeToParcel,
        // which is what readParcelable in the constructor expects.
        dest.writeParcelable(privacyItem, flags);
    }

    /**
     * Nested policy text record. It follows the same rule: the four strings are written and read
     * in the same order.
     */
    public static class DataBean implements Parcelable{
        @SerializedName("title")
        private String title;
        @SerializedName("content")
        private String content;

        @SerializedName("terms_of_use_url")
        private String termsOfUseUrl;
        @SerializedName("private_policy_url")
        private String privacyPolicyUrl;

        protected DataBean(Parcel in) {
            title = in.readString();
            content = in.readString();
            termsOfUseUrl = in.readString();
            privacyPolicyUrl = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(content);
            dest.writeString(termsOfUseUrl);
            dest.writeString(privacyPolicyUrl);
        }
    }
}
