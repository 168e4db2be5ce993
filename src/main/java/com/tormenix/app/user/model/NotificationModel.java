/*
 * Holds one notification as Gson maps it from JSON, with each field bound to the key in its
 * SerializedName, and carries it through a Parcel. Only readFlag has a setter, so it is the one
 * value callers can change after loading.
 */
package com.tormenix.app.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NotificationModel implements Parcelable {

    /**
     * Gson matches the JSON keys named in these annotations, so renaming a field does not change
     * the key it is read from.
     */
    @SerializedName("category")
    private int category;

    @SerializedName("notification_id")
    private long notificationId;

    @SerializedName("picture")
    private String picture;

    @SerializedName("title")
    private String title;

    @SerializedName("jump_link")
    private String jumpLink;

    @SerializedName("send_at")
    private long sendAt;

    @SerializedName("read_flag")
    private int readFlag;

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCategory() {
        return category;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public String getPicture() {
        return picture;
    }

    public long getNotificationId() {
        return notificationId;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public long getSendAt() {
        return sendAt;
    }

    public String getTitle() {
        return title;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    @Override
    public String toString() {
        return "NotificationModel{" +
                "notificationId=" + notificationId +
                ", picture='" + picture + '\'' +
                ", title='" + title + '\'' +
                ", category=" + category +
                ", jumpLink='" + jumpLink + '\'' +
                ", sendAt=" + sendAt +
                ", readFlag=" + readFlag +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (id, picture, title, category, link, sendAt, readFlag) differs from the
        // declaration order and must match the Parcel constructor read for read; a mismatch
        // misreads every later value.
        dest.writeLong(this.notificationId);
        dest.writeString(this.picture);
        dest.writeString(this.title);
        dest.writeInt(this.category);
        dest.writeString(this.jumpLink);
        dest.writeLong(this.sendAt);
        dest.writeInt(this.readFlag);
    }

    public NotificationModel() {
    }

    protected NotificationModel(Parcel in) {
        this.notificationId = in.readLong();
        this.picture = in.readString();
        this.title = in.readString();
        this.category = in.readInt();
        this.jumpLink = in.readString();
        this.sendAt = in.readLong();
        this.readFlag = in.readInt();
    }

    /**
     * Android looks up this CREATOR field to rebuild a NotificationModel from a Parcel, so it must
     * stay public static final under this name.
     */
    public static final Parcelable.Creator<NotificationModel> CREATOR = new Parcelable.Creator<NotificationModel>() {
        @Override
        public NotificationModel createFromParcel(Parcel source) {
            return new NotificationModel(source);
        }

        @Override
        public NotificationModel[] newArray(int size) {
            return new NotificationModel[size];
        }
    };
}
