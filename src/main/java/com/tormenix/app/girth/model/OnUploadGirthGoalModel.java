/*
 * Holds one girth goal for a user and carries it across Android Parcel boundaries. A goal is
 * stored as three value-and-unit readings (the target, the starting reading and the finishing
 * reading), plus timestamps for when the goal was set and when it was finished. writeToParcel
 * writes the ten fields in a fixed sequence. The Parcel constructor, reached through CREATOR,
 * reads them back in that same sequence, so the two lists must always be edited together.
 */
package com.tormenix.app.girth.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OnUploadGirthGoalModel implements Parcelable{

    private long user_id;
    private String girth_type;

    private long setup_goal_at;
    private float goal_value;
    /**
     * Each float reading here is paired with an int unit code. The class only stores the pair and
     * never converts between units, so goal, initial and finish values may sit in different units.
     */
    private int goal_unit;

    private float initial_value;
    private int initial_unit;

    private long finish_goal_at;
    private float finish_value;
    private int finish_unit;

    /**
     * The no-argument constructor leaves numbers at 0 and girth_type null, so a goal that was
     * never set cannot be told apart from one whose reading is really 0.
     */
    public OnUploadGirthGoalModel() {
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getGirth_type() {
        return girth_type;
    }

    public void setGirth_type(String girth_type) {
        this.girth_type = girth_type;
    }

    public long getSetup_goal_at() {
        return setup_goal_at;
    }

    public void setSetup_goal_at(long setup_goal_at) {
        this.setup_goal_at = setup_goal_at;
    }

    public float getGoal_value() {
        return goal_value;
    }

    public void setGoal_value(float goal_value) {
        this.goal_value = goal_value;
    }

    public int getGoal_unit() {
        return goal_unit;
    }

    public void setGoal_unit(int goal_unit) {
        this.goal_unit = goal_unit;
    }

    public float getInitial_value() {
        return initial_value;
    }

    public void setInitial_value(float initial_value) {
        this.initial_value = initial_value;
    }

    public int getInitial_unit() {
        return initial_unit;
    }

    public void setInitial_unit(int initial_unit) {
        this.initial_unit = initial_unit;
    }

    public long getFinish_goal_at() {
        return finish_goal_at;
    }

    public void setFinish_goal_at(long finish_goal_at) {
        this.finish_goal_at = finish_goal_at;
    }

    public float getFinish_value() {
        return finish_value;
    }

    public void setFinish_value(float finish_value) {
        this.finish_value = finish_value;
    }

    public int getFinish_unit() {
        return finish_unit;
    }

    public void setFinish_unit(int finish_unit) {
        this.finish_unit = finish_unit;
    }

    /**
     * Android finds this static field by name when unparcelling. createFromParcel hands off to the
     * Parcel constructor, and newArray returns an array of the requested length whose slots are
     * all null.
     */
    public static final Creator<OnUploadGirthGoalModel> CREATOR = new Creator<OnUploadGirthGoalModel>() {
        @Override
        public OnUploadGirthGoalModel createFromParcel(Parcel in) {
            return new OnUploadGirthGoalModel(in);
        }

        @Override
        public OnUploadGirthGoalModel[] newArray(int size) {
            return new OnUploadGirthGoalModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the byte layout: long, String, long, float, int, float, int, long, float,
        // int. Any other read order shifts every later value; for example, swapping goal_value and
        // goal_unit on one side would read the float's four bytes as an int.
        dest.writeLong(this.user_id);
        dest.writeString(this.girth_type);
        dest.writeLong(this.setup_goal_at);
        dest.writeFloat(this.goal_value);
        dest.writeInt(this.goal_unit);
        dest.writeFloat(this.initial_value);
        dest.writeInt(this.initial_unit);
        dest.writeLong(this.finish_goal_at);
        dest.writeFloat(this.finish_value);
        dest.writeInt(this.finish_unit);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. girth_type comes back null
     * when null was written, because Parcel string methods carry null through.
     */
    protected OnUploadGirthGoalModel(Parcel in) {
        this.user_id = in.readLong();
        this.girth_type = in.readString();
        this.setup_goal_at = in.readLong();
        this.goal_value = in.readFloat();
        this.goal_unit = in.readInt();
        this.initial_value = in.readFloat();
        this.initial_unit = in.readInt();
        this.finish_goal_at = in.readLong();
        this.finish_value = in.readFloat();
        this.finish_unit = in.readInt();
    }
}
