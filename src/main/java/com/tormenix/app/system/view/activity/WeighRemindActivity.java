/*
 * Shows three weigh-in reminders, each a time label with an on/off switch, and keeps
 * AlarmScheduler's alarms in step with them. The presenter loads the reminders and hands them back
 * through showWeighReminds, which fills the rows. Each switch's tag, 1 to 3, is the reminder id
 * shared by the presenter, the scheduler and the time labels. Switching on saves the state, opens
 * a time picker and sets an alarm; switching off cancels it; a picked time is saved and scheduled
 * again. initData must tag the switches before loading and load before reading the three models;
 * onResume reloads and re-arms every enabled reminder.
 */
package com.tormenix.app.system.view.activity;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.switchbutton.XSwitchButton;
import com.tormenix.app.system.model.WeighRemindModel;

import java.util.ArrayList;
import java.util.List;

import firebase.EventTracker;

import utils.LocaleUtils;

import permission.PermissionRequest;
import permission.PermissionResult;

import dialog.CommonDialog;
import dialog.DialogListeners;

import loading.LoadingDialog;

import com.tormenix.app.other.widget.datapicker.TimePickerDialog;

import app.settings2.WeighRemindPresenter;

import app.ui.callback.WeighRemindView;

import alarm.AlarmScheduler;

import logging.AppLog;

import schedulers.SchedulerProvider;

import activity.BaseBindingActivity;

import databinding.WeighRemindBinding;

/**
 * @desc 称重提醒界面
 */
public class WeighRemindActivity extends BaseBindingActivity<WeighRemindBinding> implements
        WeighRemindView, XSwitchButton.OnCheckedChangeListener {

    /**
     * Holds the three time labels, so reminder id n reads its text at n - 1; stays null until
     * initData builds it.
     */
    TextView[] timeViews = null;
    /**
     * Starts empty and is replaced on each showWeighReminds call; entry i belongs to reminder id i
     * + 1, which the loop in onResume relies on.
     */
    List<WeighRemindModel> weighReminds = new ArrayList<>();
    /**
     * Models the time picker edits in place; initData takes them from entries 0 to 2 of
     * weighReminds.
     */
    WeighRemindModel firstRemind;
    WeighRemindModel secondRemind;
    WeighRemindModel thirdRemind;

    /**
     * Its view is attached in initData before the first load, because loaded reminders come back
     * through showWeighReminds.
     */
    WeighRemindPresenter presenter = new WeighRemindPresenter();
    /**
     * Obtained in initData; its alarm ids are the reminder ids 1 to 3.
     */
    AlarmScheduler reminderManager;
    /**
     * Read once in initData from the system clock setting; picks between the stored 24-hour string
     * and a 12-hour text with AM or PM, on the labels and in the picker.
     */
    boolean is24Hour;

    /** The views and handlers WeighRemindActivity_ViewBinding binds. */
    TextView timeOne;
    TextView timeTwo;
    TextView timeThree;
    XSwitchButton switchOne;
    XSwitchButton switchTwo;
    XSwitchButton switchThree;

    /**
     * Same path as a click on the first row: re-arm reminder 1 if it is on, then show its picker.
     */
    void onClickTimeOne() {
        pickFirstTime();
    }

    void onClickTimeTwo() {
        pickSecondTime();
    }

    void onClickTimeThree() {
        pickThirdTime();
    }

    /**
     * 弹框
     */
    private Dialog confirmDialog;

    /**
     * 系统设置Intent
     */
    private void openAppSettings() {
        // Points at this app's own system details page through a package URI built from the
        // package name, where notifications can be allowed by hand.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", WeighRemindActivity.this.getPackageName(), null));
        WeighRemindActivity.this.startActivity(intent);
    }

    /**
     * 获取开启通知权限
     *
     * @param activity
     */
    static void requestPermission(WeighRemindActivity activity) {
        // Called by the confirm dialog built in initData when any button other than 0 is pressed.
        activity.requestNotificationPermission();
    }

    /**
     * newIntent returns this same intent.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, WeighRemindActivity.class);
    }

    public static Intent newIntent(Context context) {
        return getStartIntent(context);
    }

    /**
     * Row listeners set in bindListeners; each opens the picker path for its own reminder.
     */
    private void onRow1Click(View view) {
        pickFirstTime();
    }

    private void onRow2Click(View view) {
        pickSecondTime();
    }

    private void onRow3Click(View view) {
        pickThirdTime();
    }

    /**
     * Whatever the result, the reminders are loaded again so the rows match the stored state.
     */
    private void onPermissionResult(PermissionResult permissionResult) {
        //权限请求回调之后刷新界面
        presenter.loadReminders();
    }

    /**
     * 请求通知权限
     */
    private void requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13; below that no prompt
        // exists, so the app's settings page is opened instead. The result is handled on the main
        // thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionRequest.Companion.request(WeighRemindActivity.this, Manifest.permission.POST_NOTIFICATIONS)
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(permissionResult -> onPermissionResult(permissionResult));
        } else {
            openAppSettings();
        }
    }

    @Override
    public void showWeighReminds(List<WeighRemindModel> weighReminds) {
        // Needs at least three entries; entries 0 to 2 fill rows 1 to 3.
        bindRemind(getBinding().showTimeTv1, getBinding().switchButton1, weighReminds.get(0));
        bindRemind(getBinding().showTimeTv2, getBinding().switchButton2, weighReminds.get(1));
        bindRemind(getBinding().showTimeTv3, getBinding().switchButton3, weighReminds.get(2));

        this.weighReminds = weighReminds;
    }

    @Override
    public void onCheckedChanged(XSwitchButton view, boolean checked) {
        // Tags 1 to 3 are set in initData. The same number is the reminder id passed to the
        // presenter and reminderManager.
        Integer index = (Integer) view.getTag();
        // A state already stored (the reminders loaded, a picked time) is only shown: no picker.
        if (presenter.isClockEnabled(index.intValue()) == checked) return;
        presenter.saveClockStatus(index.intValue(), checked);

        // The picker is only shown and returns at once; the alarm below uses the label's current
        // time, and a time picked later schedules the same id again.
        if (checked) {
            if (index.intValue() == 1) {
                showTimePicker(firstRemind, 1);
            } else if (index.intValue() == 2) {
                showTimePicker(secondRemind, 2);
            } else {
                showTimePicker(thirdRemind, 3);
            }
            String formatTime = presenter.getClockTime(index.intValue(), timeViews[index.intValue() - 1].getText().toString());
            String localTime = firstRemind.get24HourTimeFrom12TimeStr(formatTime);
            AppLog.debug("WeighRemindActivity", "onChangeState--time:" + localTime);
            reminderManager.scheduleAlarm(index.intValue(), LocaleUtils.nextTimeMillis(localTime));
        } else {
            // Switching off only cancels the alarm; the label keeps its time.
            reminderManager.cancelAlarm(index.intValue());
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after initData and on every return to the screen, and refreshes weighReminds for
        // the loop below.
        presenter.loadReminders();
        // Back from the exact-alarm page too: AlarmScheduler set nothing without the access, so the
        // reminders switched on are set now that it is given.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ((AlarmManager) getSystemService(ALARM_SERVICE)).canScheduleExactAlarms()) {
            for (int i = 0; i < weighReminds.size(); i++) {
                // Position i maps to id i + 1, matching the switch tags; the stored time string is
                // used directly.
                if (weighReminds.get(i).remind) reminderManager.scheduleAlarm(i + 1, LocaleUtils.nextTimeMillis(weighReminds.get(i).time));
            }
        }
    }

    @Override
    protected void applyTheme() {
        // The title bar and the three switches take the current theme color.
        getTitleBar().setBackgroundColor(getThemeColor());
        getBinding().switchButton1.setThemeColor(getThemeColor());
        getBinding().switchButton2.setThemeColor(getThemeColor());
        getBinding().switchButton3.setThemeColor(getThemeColor());
    }

    @Override
    protected void initData() {
        EventTracker.trackEvent(this, "weigh_remind");
        is24Hour = DateFormat.is24HourFormat(getContext());
        getTitleBar().setTitle(getContext().getResources().getString(R.string.SystemViewController_remind));

        reminderManager = AlarmScheduler.getInstance(this);
        // Tags and listeners come before loadReminders: bindRemind calls setChecked during the
        // load, and onCheckedChanged unboxes the tag, which throws if the tag is null.
        getBinding().switchButton1.setTag(Integer.valueOf(1));
        getBinding().switchButton2.setTag(Integer.valueOf(2));
        getBinding().switchButton3.setTag(Integer.valueOf(3));
        getBinding().switchButton1.setOnCheckedChangeListener(this);
        getBinding().switchButton2.setOnCheckedChangeListener(this);
        getBinding().switchButton3.setOnCheckedChangeListener(this);

        timeViews = new TextView[]{getBinding().showTimeTv1, getBinding().showTimeTv2, getBinding().showTimeTv3};

        presenter.setView(this);
        presenter.loadReminders();

        // Reading entries 0 to 2 needs the load above to have called showWeighReminds with at
        // least three entries before returning; the initial empty list has none.
        firstRemind = weighReminds.get(0);
        secondRemind = weighReminds.get(1);
        thirdRemind = weighReminds.get(2);

        CommonDialog.Builder builder = new CommonDialog.Builder();
        builder.setMessage(R.string.need_notify_enable);
        builder.setButtons(R.string.cancel, R.string.sure)
                .setContext(this);
        builder.setOnButtonClickListener(new DialogListeners.OnButtonClickListener() {
            @Override
            public void onButtonClick(int which) {
                // Button 0, the first passed to setButtons, closes the screen; any other asks for
                // notification access.
                if (which == 0) {
                    WeighRemindActivity.this.finish();
                } else {
                    WeighRemindActivity.requestPermission(WeighRemindActivity.this);
                }
            }
        });
        confirmDialog = builder.create();
        //判断是否开启通知
        boolean isNotify = NotificationManagerCompat.from(this).areNotificationsEnabled();
        // Shown only when the app's notifications are off, checked once each time the screen is
        // created.
        if (!isNotify && confirmDialog != null) {
            confirmDialog.show();
        }
    }

    @Override
    public void initBinding() {
        // Must run before any getBinding call, since every view access goes through this binding.
        setBinding(WeighRemindBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.system_weigh_remind_activity;
    }

    @Override
    public void bindListeners() {
        // The base listeners are kept by calling super first.
        super.bindListeners();
        getBinding().onClickOne.setOnClickListener(this::onRow1Click);
        getBinding().onClickTwo.setOnClickListener(this::onRow2Click);
        getBinding().onClickThree.setOnClickListener(this::onRow3Click);
    }

    void bindRemind(TextView timeView, XSwitchButton xSwitchButton, WeighRemindModel remind) {
        // A null time leaves the label unchanged; the switch is still set.
        if (remind.time != null) {
            if (is24Hour) {
                timeView.setText(remind.time);
            } else {
                String t = "";
                // The hour is the text before the first colon: "18:05" gives 18, so " PM"; "00:30"
                // gives 0, so " AM". A non-numeric hour throws NumberFormatException.
                if (Integer.parseInt(remind.time.split(":")[0]) >= 12) {
                    t = " PM";
                } else {
                    t = " AM";
                }
                timeView.setText(remind.get12HourTimeFromTimeStr(remind.time) + t);

            }
        }
        // If setChecked notifies onCheckedChanged, its early return keeps a loaded state from
        // opening a picker.
        xSwitchButton.setChecked(remind.remind);
    }

    public void pickFirstTime() {
        // When on, the alarm is set again from the label's text, turned into 24-hour form and
        // passed through presenter.getClockTime, before the picker opens; cancelling the picker
        // leaves that alarm as set.
        if (presenter.isClockEnabled(1)) {
            String timeStr = getBinding().showTimeTv1.getText().toString();
            timeStr = firstRemind.get24HourTimeFrom12TimeStr(timeStr);
            timeStr = presenter.getClockTime(1, timeStr);
            reminderManager.scheduleAlarm(1, LocaleUtils.nextTimeMillis(timeStr));
        }
        showTimePicker(firstRemind, 1);
    }

    /**
     * Same steps as pickFirstTime for reminder 3 and its label.
     */
    public void pickThirdTime() {
        if (presenter.isClockEnabled(3)) {
            String timeStr = getBinding().showTimeTv3.getText().toString();
            timeStr = thirdRemind.get24HourTimeFrom12TimeStr(timeStr);
            timeStr = presenter.getClockTime(3, timeStr);
            reminderManager.scheduleAlarm(3, LocaleUtils.nextTimeMillis(timeStr));
        }
        showTimePicker(thirdRemind, 3);
    }

    /**
     * Same steps as pickFirstTime for reminder 2 and its label.
     */
    public void pickSecondTime() {
        if (presenter.isClockEnabled(2)) {
            String timeStr = getBinding().showTimeTv2.getText().toString();
            timeStr = secondRemind.get24HourTimeFrom12TimeStr(timeStr);
            timeStr = presenter.getClockTime(2, timeStr);
            reminderManager.scheduleAlarm(2, LocaleUtils.nextTimeMillis(timeStr));
        }
        showTimePicker(secondRemind, 2);
    }

    public void showTimePicker(WeighRemindModel remind, int index) {
        // The listener captures remind and index and edits the model in place, so firstRemind and
        // its siblings hold the new time.
        TimePickerDialog.Builder builder = new TimePickerDialog.Builder()
                .set24Hour(is24Hour)
                .setListener(new TimePickerDialog.Listener() {
                    @Override
                    public void onTimeSelected(int hourOfDay, int minute) {
                        remind.hour = hourOfDay;
                        remind.minute = minute;
                        // getTime builds the stored string from the hour and minute just set.
                        remind.time = remind.getTime();
                        // The presenter is updated before the switch is set and the alarm is
                        // scheduled, so both use the same 24-hour time string.
                        presenter.saveClock(index, remind.time, true);
                        // Only ids 1 to 3 update a row; any other index is still saved and
                        // scheduled.
                        switch (index) {
                            case 1:
                                if (is24Hour) {
                                    getBinding().showTimeTv1.setText(remind.time);
                                } else {
                                    // The suffix comes from the raw hour: 0 to 11 is AM, 12 to 23
                                    // is PM, so 12:10 shows PM and 0:10 shows AM.
                                    getBinding().showTimeTv1.setText(remind.get12HourTime() + (hourOfDay < 12 ? " AM" : " PM"));
                                }
                                getBinding().switchButton1.setChecked(true);
                                break;
                            case 2:
                                if (is24Hour) {
                                    getBinding().showTimeTv2.setText(remind.time);
                                } else {
                                    getBinding().showTimeTv2.setText(remind.get12HourTime() + (hourOfDay < 12 ? " AM" : " PM"));
                                }
                                getBinding().switchButton2.setChecked(true);
                                break;
                            case 3:
                                if (is24Hour) {
                                    getBinding().showTimeTv3.setText(remind.time);
                                } else {
                                    getBinding().showTimeTv3.setText(remind.get12HourTime() + (hourOfDay < 12 ? " AM" : " PM"));
                                }
                                getBinding().switchButton3.setChecked(true);
                                break;
                        }
                        AppLog.debug("WeighRemindActivity", "selectTime--get12HourTime:" + remind.get12HourTime());
                        // Scheduled after the views are updated, under the same id as the row.
                        reminderManager.scheduleAlarm(index, LocaleUtils.nextTimeMillis(remind.time));
                    }
                });

        // Presets the stored time: "07:45" splits into hour 7 and minute 45. A null time, or an
        // index outside 1 to 3, leaves the picker's own defaults.
        switch (index) {
            case 1:
                if (remind.time != null) {
                    String[] time = remind.time.split(":");
                    builder.setDefaultHour(Integer.parseInt(time[0]))
                            .setDefaultMinute(Integer.parseInt(time[1]));
                }
                break;
            case 2:
                if (remind.time != null) {
                    String[] time = remind.time.split(":");
                    builder.setDefaultHour(Integer.parseInt(time[0]))
                            .setDefaultMinute(Integer.parseInt(time[1]));
                }
                break;
            case 3:
                if (remind.time != null) {
                    String[] time = remind.time.split(":");
                    builder.setDefaultHour(Integer.parseInt(time[0]))
                            .setDefaultMinute(Integer.parseInt(time[1]));
                }
                break;
            default:
                break;
        }
        // show returns before a time is picked; all work on selection happens in the listener
        // above.
        builder.color(getThemeColor()).context(this).build().show();
    }
}
