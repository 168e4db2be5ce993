/*
 * Stores three weigh-in reminders in SpStore as clock_time_N and clock_status_N pairs, with N a
 * 1-based slot number, and loads them into a WeighRemindView.
 */
package app.settings2;

import android.content.SharedPreferences;

import com.tormenix.app.system.model.WeighRemindModel;

import java.util.ArrayList;
import java.util.List;

import app.ui.callback.WeighRemindView;

import prefs.SpStore;

public class WeighRemindPresenter {
    WeighRemindView view;
    SpStore spStore=SpStore.getInstance();


    public boolean isClockEnabled(int num) {
        return spStore.getBoolean("clock_status_"+num, false);
    }

    public String getClockTime(int num, String defaultValue) {
        return spStore.getString("clock_time_"+num,defaultValue);
    }

    public void saveClock(int num, String time, boolean enable) {
        SharedPreferences.Editor editor= spStore.edit();
        editor.putString("clock_time_"+num,time);
        editor.putBoolean("clock_status_"+num, enable);
        editor.commit();
    }

    public void loadReminders() {
        List<WeighRemindModel> list=new ArrayList<>(3);
        // Slots that were never saved fall back to these times and to disabled; list index i maps
        // to slot i+1, so index 0 reads clock_time_1.
        String []defaults=new String[]{"07:00", "13:00", "19:00"};
        for (int i=0;i<3;i++){
            WeighRemindModel w=new WeighRemindModel();
            w.time= spStore.getString("clock_time_"+(i+1),defaults[i]);
            w.remind= spStore.getBoolean("clock_status_"+(i+1),false);
            list.add(w);
        }
        view.showWeighReminds(list);
    }

    /**
     * position is used as the slot number unchanged, so callers must pass 1 to 3 to match the keys
     * loadReminders reads; position 1 updates the first list entry.
     */
    public void saveClockStatus(int position, boolean checked) {
        SharedPreferences.Editor editor=spStore.edit();
        editor.putBoolean("clock_status_"+position,checked);
        editor.commit();
    }

    public void setView(WeighRemindView view) {
        this.view = view;
    }
}
