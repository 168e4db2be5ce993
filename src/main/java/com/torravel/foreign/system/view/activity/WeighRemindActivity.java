/*
 * Lets the user set up to three reminders, each made of a time label and an on/off switch numbered
 * 1 to 3, and keeps the alarm scheduler in step with them. RemindStore is attached as presenter,
 * and its load() pushes the stored items back through showRemindItems, which fills the labels and
 * switches and replaces remindItems. Turning a switch on or tapping a row opens a time picker. A
 * picked time is written into the RemindItem, shown as 24-hour text or 12-hour text with AM/PM,
 * saved with setTime and scheduled under the same slot number. Turning a switch off cancels that
 * slot's alarm.
 */
package com.torravel.foreign.system.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.text.format.DateFormat;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torravel.foreign.analytics.Analytics;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.domain.util.date.DateUtil;
import com.torravel.foreign.domain.util.log.LogUtil;
import com.torravel.foreign.other.widget.alarmreceiver.AlarmScheduler;
import com.torravel.foreign.other.widget.datapicker.TimePickerDialog;
import com.torravel.foreign.other.widget.dialog.BaseDialog;
import com.torravel.foreign.other.widget.dialog.ConfirmDialogBuilder;
import com.torravel.foreign.other.widget.tip.PermissionTipDialog;
import com.torravel.foreign.other.widget.switchbutton.SwitchButton;
import com.torravel.foreign.system.model.RemindItem;
import com.torravel.foreign.system.presentation.impl.RemindStore;
import com.torravel.foreign.system.view.behavior.RemindView;
import com.dravanex.tormenix.R;

import java.util.ArrayList;
import java.util.List;

public class WeighRemindActivity extends BaseActivity implements SwitchButton.OnSwitchChangeListener,RemindView {

    @Bind(R.id.showTimeTv1)
    TextView timeOne;
    @Bind(R.id.showTimeTv2)
    TextView timeTwo;
    @Bind(R.id.showTimeTv3)
    TextView timeThree;

    @Bind(R.id.switchButton1)
    SwitchButton switchOne;
    @Bind(R.id.switchButton2)
    SwitchButton switchTwo;
    @Bind(R.id.switchButton3)
    SwitchButton switchThree;

    /**
     * These items come from the first load in setupView; the pickers write hour, minute and time
     * straight into these objects.
     */
    RemindItem remindOne;
    RemindItem remindTwo;
    RemindItem remindThree;

    private Dialog permissionDialog;

    RemindStore remindStore = new RemindStore();

    /**
     * Read once in setupView from the system clock setting; it decides whether the labels and the
     * picker use 24-hour text or 12-hour text with an AM/PM suffix.
     */
    boolean is24Hour;

    AlarmScheduler alarmScheduler;
    /**
     * The labels are kept in slot order, so slot n reads timeViews[n - 1]; for example, slot 2
     * reads timeTwo.
     */
    TextView[] timeViews = null;
    /**
     * Starts empty and is replaced by each showRemindItems call; the store must deliver at least
     * three items.
     */
    List<RemindItem> remindItems = new ArrayList<>();

    public static Intent createIntent(Context context){
        return new Intent(context,WeighRemindActivity.class);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.system_weigh_remind_activity;
    }

    @Override
    protected void setupView() {
        Analytics.trackEvent(this, "weigh_remind");
        is24Hour= DateFormat.is24HourFormat(getContext());
        getTitleBar().setTitle(getContext().getResources().getString(R.string.SystemViewController_remind));
        alarmScheduler=AlarmScheduler.getInstance(this);
        // Target ids 1 to 3 are the slot numbers that onTargetChecked receives, and they also
        // serve as alarm ids and store indexes.
        switchOne.setTargetId(1);
        switchTwo.setTargetId(2);
        switchThree.setTargetId(3);
        switchOne.setChangeListener(this);
        switchTwo.setChangeListener(this);
        switchThree.setChangeListener(this);
        timeViews = new TextView[]{timeOne,timeTwo,timeThree};
        remindStore.attach(this);
        // The reads below expect load() to have already called showRemindItems; otherwise
        // remindItems is still the empty list and get(0) throws.
        remindStore.load();
        remindOne = remindItems.get(0);
        remindTwo = remindItems.get(1);
        remindThree = remindItems.get(2);

        // 通知权限提示
        ConfirmDialogBuilder.DialogBuilder dialogBuilder = new ConfirmDialogBuilder.DialogBuilder();
        dialogBuilder.setMessage(R.string.need_notify_enable);
        dialogBuilder.setButtonTexts(new int[]{R.string.cancel, R.string.sure}).setContext(this);
        // Button 0 (cancel) closes the whole screen; any other index opens this app's system
        // settings page.
        dialogBuilder.setOnButtonClickListener(new BaseDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(int buttonIndex) {
                        if(buttonIndex==0){
                            finish();
                        }else{
                            openAppSettings();
                        }
                    }
                });

        permissionDialog = dialogBuilder.build();
        if(!NotificationManagerCompat.from(this).areNotificationsEnabled()&&permissionDialog!=null){
            new PermissionTipDialog(this).showTip("","","");
            permissionDialog.show();
        }

    }

    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI carrying this app's name makes the settings action open this app's own
        // details page rather than a general list.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading refreshes the labels and switches each time the screen returns to the
        // foreground, for example after a visit to the settings page.
        remindStore.load();
    }

    @Override protected void refreshTheme() {
        getTitleBar().setThemeColor(getThemeColor());
        switchOne.setThemeColor(getThemeColor());
        switchTwo.setThemeColor(getThemeColor());
        switchThree.setThemeColor((getThemeColor()));
    }

    @Override
    public void onChecked(boolean checked) {

    }

    @Override
    public void onTargetChecked(int targetId, boolean checked) {
        // The switch state is saved first, and the alarm is then scheduled or cancelled under the
        // same slot id.
        remindStore.setEnabled(targetId,checked);
        if(checked){
            if(targetId==1){
                showTimePicker(remindOne , 1);
            }else if(targetId==2){
                showTimePicker(remindTwo , 2);
            }else{
                showTimePicker(remindThree , 3);
            }

            //根据存储的时间来返回覆盖checkt返回的时间
            String timeStr = remindStore.adjustTime(targetId,timeViews[targetId - 1].getText().toString());
            // The picker's show() returns at once, so this schedules from the label as it stood
            // before any pick, and the picker's listener reschedules once a time is chosen. Slot
            // 3, for example, reads timeViews[2].
            String time = remindOne.to24Hour(timeStr);
            LogUtil.log("WeighRemindActivity",new Object[]{"onChangeState--time:"+time});
            alarmScheduler.schedule(targetId, DateUtil.toAlarmTime(time));

        }else{
            // Switching off only cancels this slot's alarm; the stored time and the label are left
            // as they are.
            alarmScheduler.cancel(targetId);
        }

    }

    /**
     * When the slot is on, the alarm is re-armed from the displayed time before the picker opens,
     * so the alarm matches the label even if no new time is picked.
     */
    @OnClick(R.id.onClickOne)
    public void onClickTimeOne(){
        // 开关打开时按当前显示的时间重新设置闹钟
        if(remindStore.isEnabled(1)){
            String timeString = timeOne.getText().toString();
            String time = remindOne.to24Hour(timeString);
            alarmScheduler.schedule(1, DateUtil.toAlarmTime(remindStore.adjustTime(1,time)));
        }
        showTimePicker(remindOne , 1);
    }

    /**
     * Follows the same flow as slot 1, using timeTwo, remindTwo and alarm id 2.
     */
    @OnClick(R.id.onClickTwo)
    public void onClickTimeTwo(){
        if(remindStore.isEnabled(2)){
            String timeString = timeTwo.getText().toString();
            String time = remindTwo.to24Hour(timeString);
            alarmScheduler.schedule(2, DateUtil.toAlarmTime(remindStore.adjustTime(2,time)));
        }
        showTimePicker(remindTwo,2);
    }

    @OnClick(R.id.onClickThree)
    public void onClickTimeThree(){
        if(remindStore.isEnabled(3)){
            String timeString = timeThree.getText().toString();
            String time = remindThree.to24Hour(timeString);
            alarmScheduler.schedule(3, DateUtil.toAlarmTime(remindStore.adjustTime(3,time)));
        }
        showTimePicker(remindThree,3);
    }

    /**
     * Opens a time picker for slot index (1 to 3) and applies the chosen time to item, its label,
     * its switch, the store and the alarm. The dialog is preset from item.time, which must be
     * "hour:minute" digits; "07:30" presets 7 and 30, and a null time leaves the hour and minute
     * unset on the builder.
     */
    public void showTimePicker(final RemindItem item ,final int index){
        TimePickerDialog.TimePickerBuilder builder = new TimePickerDialog.TimePickerBuilder()
                .setUse24Hour(is24Hour)
                .setListener(new TimePickerDialog.OnTimeSelectedListener() {
                    @Override
                    public void onTimeSelected(int hour, int minute) {

                        // formatTime rebuilds the stored string from the new hour and minute, so
                        // item.time feeds both the 24-hour label and the alarm below.
                        item.hour = hour;
                        item.minute = minute;
                        item.time = item.formatTime();
                        switch (index) {
                            case 1:
                                if (is24Hour) {
                                    timeOne.setText(item.time);
                                } else {
                                    // The suffix comes from the 24-hour value: hours 0 to 11 give
                                    // AM and 12 to 23 give PM, so 12 shows PM and 0 shows AM.
                                    timeOne.setText(item.get12HourTime() + (hour < 12 ? " AM" : " PM"));
                                }
                                switchOne.setChecked(true);
                                break;
                            case 2:
                                if (is24Hour) {
                                    timeTwo.setText(item.time);
                                } else {
                                    timeTwo.setText(item.get12HourTime() + (hour < 12 ? " AM" : " PM"));
                                }
                                switchTwo.setChecked(true);
                                break;
                            case 3:
                                if (is24Hour) {
                                    timeThree.setText(item.time);
                                } else {
                                    timeThree.setText(item.get12HourTime() + (hour < 12 ? " AM" : " PM"));
                                }
                                switchThree.setChecked(true);
                                break;
                        }
                        LogUtil.log("WeighRemindActivity",new Object[]{"selectTime--get12HourTime:"+item.get12HourTime()});
                        // The store and the alarm are updated for any index; an index outside 1 to
                        // 3 only skips the label and switch update.
                        remindStore.setTime(index,item.time,true);

                        alarmScheduler.schedule(index, DateUtil.toAlarmTime(item.time));
                    }
                });

        // All three cases run the same preset, and an index outside 1 to 3 opens the picker
        // without one.
        switch (index) {
            case 1:
                if (item.time != null) {
                    String[] times = item.time.split(":");
                    builder.setHour(Integer.parseInt(times[0])).setMinute(Integer.parseInt(times[1]));
                }
                break;
            case 2:
                if (item.time != null) {
                    String[] times = item.time.split(":");
                    builder.setHour(Integer.parseInt(times[0])).setMinute(Integer.parseInt(times[1]));
                }
                break;
            case 3:
                if (item.time != null) {
                    String[] times = item.time.split(":");
                    builder.setHour(Integer.parseInt(times[0])).setMinute(Integer.parseInt(times[1]));
                }
                break;
        }
        builder.setThemeColor(getThemeColor()).setContext(this).build().show();
    }

    /**
     * Requires at least three items, matched to slots by position; the list reference is kept only
     * after all three rows are bound.
     */
    @Override
    public void showRemindItems(List<RemindItem> remindItems) {

        bindRemindItem(timeOne,switchOne,remindItems.get(0));
        bindRemindItem(timeTwo,switchTwo,remindItems.get(1));
        bindRemindItem(timeThree,switchThree,remindItems.get(2));

        this.remindItems = remindItems;
    }

    /**
     * Fills one slot's label and switch from item. A null time leaves the label's current text
     * untouched. In 12-hour mode, "14:05" gives hour 14, so to12Hour's result gets " PM" appended.
     * The switch always follows item.enabled.
     */
    void bindRemindItem(TextView timeView,SwitchButton switchButton,RemindItem item){
        if(item.time != null){
            //记录的时间必须显示出来，不管开关关不关
            if(is24Hour){
                timeView.setText(item.time);
            }else{
                int hour = Integer.parseInt(item.time.split(":")[0]);
                String ampm = hour>=12? " PM" : " AM";
                timeView.setText(item.to12Hour(item.time)+ampm);
            }
        }
        switchButton.setChecked(item.enabled);

    }
    @Override
    protected void onDestroy() {
        // Dismissing before super keeps the prompt's window from outliving the activity.
        if(permissionDialog!=null)
            permissionDialog.dismiss();
        super.onDestroy();
    }
}
