/*
 * Parcelable record of one feedback message, with ids, text, email, a timestamp and image paths
 * that are relative to a host prefix. Parcel reading and writing use one fixed field order.
 * Helpers turn the record into display data: full image addresses, a localized date-time string,
 * and an avatar chosen by whether the entry counts as the user's own.
 */
package com.tormenix.app.system.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.tormenix.app.R;
import com.tormenix.app.other.image.ImageUtils;
import com.tormenix.health.clubcircle.apiresult.ImageData;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import utils.LocaleUtils;

import session.UserSession;

public class FeedBackModel implements Parcelable {
    public long id;
    public long feedBackId;     //用以区分用户，还是系统反馈，用户好像才有有效的反馈id
    public String content;
    public String email;
    public String timeStamp;
    public String hosts;
    public String[] paths;

    public FeedBackModel(){

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: id, feedBackId, content, email,
     * timeStamp, hosts, paths. A new field has to go in at the same position on both sides.
     */
    protected FeedBackModel(Parcel in) {
        id = in.readLong();
        feedBackId = in.readLong();
        content = in.readString();
        email = in.readString();
        timeStamp = in.readString();
        hosts = in.readString();
        paths = in.createStringArray();
    }

    public static final Creator<FeedBackModel> CREATOR = new Creator<FeedBackModel>() {
        @Override
        public FeedBackModel createFromParcel(Parcel in) {
            return new FeedBackModel(in);
        }

        @Override
        public FeedBackModel[] newArray(int size) {
            return new FeedBackModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds one ImageData per path by prefixing hosts, and passes the same joined string as both
     * arguments, so hosts "h/" with path "a.jpg" gives "h/a.jpg" twice. A null or empty paths
     * array yields an empty list, never null.
     */
    public List<ImageData> getImage(){
        List<ImageData> imageDataList = new ArrayList<>();
        if (paths!=null&&paths.length>0){
            for (String path:paths){
                imageDataList.add(new ImageData(hosts+path, hosts+path));
            }
        }
        return imageDataList;
    }

    /**
     * Treats timeStamp as whole seconds and multiplies by 1000 for Date, so "90" becomes 90000 ms.
     * A null stamp gives an empty string, while non-numeric text makes Long.parseLong throw
     * NumberFormatException.
     */
    public String getTimeString(Context context){
        if (timeStamp == null){
            return "";
        }
        Date date = new Date(Long.parseLong(timeStamp)*1000);
        return LocaleUtils.formatDateStyle(date,DateFormat.MEDIUM)+" "+LocaleUtils.formatTimeStyle(date,DateFormat.MEDIUM);
    }


    /**
     * An entry counts as the user's own only when id is 0 and feedBackId is positive; any nonzero
     * id makes it false.
     */
    public boolean isUserFeed(){
        if (id==0&&feedBackId>0){
            return true;
        }
        return false;
    }

    public void setAvatarInImageView(ImageView imageView) {
        int resId = R.mipmap.ic_launcher;
        String url = null;
        // The avatar comes from the current account only for the user's own feedback; otherwise a null url
        // is passed with the launcher icon as resId.
        if (isUserFeed()) {
            url = UserSession.Companion.getAccount().avatar;
        }
        ImageUtils.displayImage(url, imageView, resId);

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.feedBackId);
        dest.writeString(this.content);
        dest.writeString(this.email);
        dest.writeString(this.timeStamp);
        dest.writeString(this.hosts);
        dest.writeStringArray(this.paths);
    }
}
