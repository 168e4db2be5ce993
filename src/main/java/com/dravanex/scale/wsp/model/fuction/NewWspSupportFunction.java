/*
 * Records which optional modes a scale supports: pregnancy calculation, goal setting and weighing
 * while holding a baby. The three flags pass through an Android Parcel one byte each, 1 for true
 * and 0 for false. Their order is pregnant mode, set goal, then hold baby.
 */
package com.dravanex.scale.wsp.model.fuction;

import android.os.Parcel;
import android.os.Parcelable;

public class NewWspSupportFunction implements Parcelable {
    /**
     * 称是否支持孕妇模式运算
     */
    private boolean isSupportPregnantMode;

    /**
     * 称是否支持设置目标功能
     */
    private boolean isSupportSetGoal;

    /**
     * 称是否支持抱婴模式
     */
    private boolean isSupportHoldBabyMode;

    protected NewWspSupportFunction(Parcel in) {
        // Any nonzero byte reads as true, so only 0 means unsupported. The reads follow
        // writeToParcel's order, not the field order or the toString order.
        this.isSupportPregnantMode = in.readByte() != 0;
        this.isSupportSetGoal = in.readByte() != 0;
        this.isSupportHoldBabyMode = in.readByte() != 0;
    }

    @Override
    public String toString() {
        // Lists hold-baby before set-goal, which only affects the text and has no effect on the
        // parcel layout.
        return "NewWspSupportFunction{" +
                "isSupportPregnantMode=" + isSupportPregnantMode +
                ", isSupportHoldBabyMode=" + isSupportHoldBabyMode +
                ", isSupportSetGoal=" + isSupportSetGoal +
                '}';
    }

    public static final Creator<NewWspSupportFunction> CREATOR = new Creator<NewWspSupportFunction>() {
        @Override
        public NewWspSupportFunction createFromParcel(Parcel in) {
            return new NewWspSupportFunction(in);
        }

        @Override
        public NewWspSupportFunction[] newArray(int size) {
            return new NewWspSupportFunction[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.isSupportPregnantMode ? 1 : 0));
        dest.writeByte((byte) (this.isSupportSetGoal ? 1 : 0));
        dest.writeByte((byte) (this.isSupportHoldBabyMode ? 1 : 0));
    }

    public NewWspSupportFunction() {
    }
}
