/*
 * Selects and plays sound resources tied to weight changes, and stores a chosen voice index. Both
 * playVoice overloads read a stored index from SpStore, map it through fetchSoundResource to a raw
 * resource and hand it to SoundPlayer. They skip playback when the index is negative. One overload
 * chooses its preference key from the weight difference between the current user's two most recent
 * records.
 */
package com.tormenix.app.system.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.tormenix.app.R;
import com.tormenix.app.user.model.UserModel;

import java.util.List;

import session.UserSession;

import prefs.SpStore;

import record.WeightRecord;

import repository.WeightRecordRepository;

import app.settings.SoundPlayer;

/**
 * Describe:声音数据
 */
public class VoiceDataModel implements Parcelable {
    /**声音开关*/
    public static boolean VOICE_SWITCH = true;
    public static final int VOICE_TYPE_ADD = 1; //增长
    public static final int VOICE_TYPE_STEADY = 2;  //平稳
    public static final int VOICE_TYPE_REDUCE = 3;//减少
    public static final String VOICE_TYPE = "voice_type";
    public int index;               //声音id

    public String voiceName;        //声音名字

    public int voicePath;

    public int resId;               //声音资源地址

    /**
     * Maps a zero-based index to one of seven raw resources by shifting it to 1..7, so index 0
     * gives R.raw.one and index 6 gives R.raw.seven. Any other value, including 7 or a negative
     * number, falls back to R.raw.one.
     */
    private static int fetchSoundResource(int index) {
        int resourceId;
        switch (index + 1) {
            case 1:
                resourceId = R.raw.one;
                break;
            case 2:
                resourceId = R.raw.two;
                break;
            case 3:
                resourceId = R.raw.three;
                break;
            case 4:
                resourceId = R.raw.four;
                break;
            case 5:
                resourceId = R.raw.five;
                break;
            case 6:
                resourceId = R.raw.six;
                break;
            case 7:
                resourceId = R.raw.seven;
                break;
            default:
                resourceId = R.raw.one;
                break;
        }
        return resourceId;
    }

    public static void playVoice(Context context ,String voiceType) {
        // Uses voiceType directly as the preference key, and uses index 0 when nothing is stored.
        int index = SpStore.getInstance().getInt(voiceType, 0, true);
        if (index>=0) {
            SoundPlayer.INSTANCE.play(context, fetchSoundResource(index));
        }
    }

    public static void playVoice(Context context) {
        SpStore spStore = SpStore.getInstance();
        UserModel userModel = UserSession.Companion.getCurrentUser();
        // Without a current user there are no records to compare, so nothing plays.
        if (userModel == null) {
            return;
        }

        List<WeightRecord> list = WeightRecordRepository.Companion.getRecentTwoRecords(userModel.serverId);
        if (list.size() == 2) {
            WeightRecord weightinent1 = list.get(0);
            WeightRecord weightinent2 = list.get(1);
            // The difference is the first record's weight minus the second's. Beyond plus or minus
            // 0.5 it reads the gain or loss key, and otherwise the smooth key. For example, 70.8
            // and 70.0 give 0.8, so type_weight_gain is read, while a difference of exactly 0.5
            // falls through to type_weight_smooth.
            float diffc0 = weightinent1.getWeight() - weightinent2.getWeight();
            int index = 0;
            if (diffc0 > 0.5) {
                index = spStore.getInt("type_weight_gain", 0, true);
            } else if (diffc0 < -0.5) {
                index = spStore.getInt("type_weight_loss", 0, true);
            } else {
                index = spStore.getInt("type_weight_smooth", 0, true);
            }
            if (index>=0) {
                SoundPlayer.INSTANCE.play(context, fetchSoundResource(index));
            }
        } else if (list.size() == 1) {
            int index = spStore.getInt("type_weight_gain", 0, true);
            if (index>=0){
                SoundPlayer.INSTANCE.play(context, fetchSoundResource(index));
            }
        }
    }

    /**
     * Stores this instance's index under a key picked by voiceType: 1, 2 and 3 map to the add,
     * steady and reduce keys, and any other number keeps voice_baby_name. apply() commits
     * asynchronously, so the value may not be on disk yet when this returns.
     */
    public void saveToSp(SpStore spStore,int voiceType){
        String key = "voice_baby_name";
        switch (voiceType){
            case VOICE_TYPE_ADD:
                key = "voice_add_name";
                break;
            case VOICE_TYPE_STEADY:
                key = "voice_steady_name";
                break;
            case VOICE_TYPE_REDUCE:
                key = "voice_reduce_name";
        }
        SharedPreferences.Editor editor = spStore.edit();
        editor.putInt(key,index);
        editor.apply();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.index);
        dest.writeString(this.voiceName);
        dest.writeInt(this.voicePath);
        dest.writeInt(this.resId);
    }

    public VoiceDataModel() {
    }

    /**
     * Reads index, voiceName, voicePath and resId in the same order writeToParcel writes them.
     */
    private VoiceDataModel(Parcel in) {
        this.index = in.readInt();
        this.voiceName = in.readString();
        this.voicePath = in.readInt();
        this.resId = in.readInt();
    }

    public static final Parcelable.Creator<VoiceDataModel> CREATOR = new Parcelable.Creator<VoiceDataModel>() {
        @Override
        public VoiceDataModel createFromParcel(Parcel source) {
            return new VoiceDataModel(source);
        }

        @Override
        public VoiceDataModel[] newArray(int size) {
            return new VoiceDataModel[size];
        }
    };
}
