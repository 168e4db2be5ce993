/*
 * Holds one message-center entry and turns it into a view Intent. getJumpUrl joins host, path and
 * msgId into a URI, and isHandled checks that some activity resolves it before openAction starts
 * it with the content, time and id as extras. The time text helpers parse the time string and
 * reformat it through LocaleUtils. The Parcel methods carry every field except feedbackTag.
 */
package com.tormenix.app.user.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.tormenix.app.R;

import java.text.DateFormat;
import utils.LocaleUtils;

import toast.ToastUtils;

public class MessageModel implements Parcelable {

    public long msgId;
    public String host;
    public String path;
    public long createTime;
    public int priority;
    public int actionType;
    public String content;
    public String time;

    public int deleteFlag;
    public String feedbackTag = "feedbacks";

    public String getTimeDisplay(Context context) {
        // Parses time twice with the pattern yyyy-MM-dd HH:mm:ss, formats the first result as a
        // medium date and the second as a medium time, and joins them with a space.
        return LocaleUtils.formatDateStyle(LocaleUtils.parseDateWithPattern(time, "yyyy-MM-dd HH:mm:ss"), DateFormat.MEDIUM)
                + " " + LocaleUtils.formatTimeStyle(LocaleUtils.parseDateWithPattern(time, "yyyy-MM-dd HH:mm:ss"), DateFormat.MEDIUM);
    }

    public String getCreateTimeDisplay(Context context) {
        return LocaleUtils.formatDateStyle(LocaleUtils.parseDateWithPattern(time, "yyyy-MM-dd HH:mm:ss"), DateFormat.MEDIUM)
                + " " + LocaleUtils.formatTimeStyle(LocaleUtils.parseDateWithPattern(time, "yyyy-MM-dd HH:mm:ss"), DateFormat.MEDIUM);
    }

    public boolean isActionVisible() {
        // A message shows an action only when it is not deleted (deleteFlag 0) and its actionType
        // is 1.
        return deleteFlag == 0 && actionType == 1;
    }

    public String getJumpUrl() {
        return "kitnew://" + host + "/" + path + "?msg_id=" + msgId;
    }

    /**
     * Opens the message's jump link when some screen takes it; false (no toast) lets the caller show the message list.
     */
    public boolean isHandled(Context context) {
        // The && short-circuits, so openAction runs only when resolveActivity finds a target; a
        // failure inside openAction still shows its toast before returning false.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(getJumpUrl())).resolveActivity(context.getPackageManager()) != null && openAction(context);
    }

    public boolean openAction(Context context) {
        Uri uri = Uri.parse(getJumpUrl());
        // Uri.parse stays outside the try; any exception from building or starting the Intent
        // shows the no-handler toast and returns false.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.putExtra("message_content", content);
            intent.putExtra("message_time", time);
            intent.putExtra("message_id", msgId);

            context.startActivity(intent);
            return true;
        } catch (Exception e) {

            ToastUtils.show(context, context.getResources().getString(R.string.messageCenter_no_hand));
            return false;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor read for read; feedbackTag is not
        // written, so a rebuilt message gets the field's initial value again.
        dest.writeLong(this.msgId);
        dest.writeString(this.host);
        dest.writeString(this.path);
        dest.writeInt(this.priority);
        dest.writeInt(this.actionType);
        dest.writeInt(this.deleteFlag);
        dest.writeLong(this.createTime);
        dest.writeString(this.content);
        dest.writeString(this.time);
    }

    public MessageModel() {
    }

    protected MessageModel(Parcel in) {
        this.msgId = in.readLong();
        this.host = in.readString();
        this.path = in.readString();
        this.priority = in.readInt();
        this.actionType = in.readInt();
        this.deleteFlag = in.readInt();
        this.createTime = in.readLong();
        this.content = in.readString();
        this.time = in.readString();
    }

    public static final Parcelable.Creator<MessageModel> CREATOR = new Parcelable.Creator<MessageModel>() {
        @Override
        public MessageModel createFromParcel(Parcel source) {
            return new MessageModel(source);
        }

        @Override
        public MessageModel[] newArray(int size) {
            return new MessageModel[size];
        }
    };
}
