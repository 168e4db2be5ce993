/*
 * Exercises the weigh-in reminder screen with Robolectric's alarm, dialog and notification
 * shadows. Each case signs in its own user and sets whether exact alarms may be scheduled. It then
 * builds the screen from WeighRemindActivity.newIntent and drives its switches, time rows and
 * picker dialog. Results are read back from several places: the shown times, the switch state on a
 * rebuilt screen, the shadow alarm queue and the posted notifications.
 */
package com.tormenix.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.other.widget.switchbutton.XSwitchButton;
import com.tormenix.app.system.view.activity.WeighRemindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import utils.LocaleUtils;

/** Weigh-in reminders: switching one on opens its time picker and schedules its alarm, whose receiver posts the reminder. */
@RunWith(RobolectricTestRunner.class)
public class WeighRemindTest {

    @Test
    public void aReminderSwitchedOnFiresItsNotification() {
        StandIn.signIn("remind@example.com");
        // With exact alarms allowed, confirming a time schedules the alarm at once; the last case
        // covers the refused state.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Application app = RuntimeEnvironment.getApplication();
        WeighRemindActivity screen = Robolectric.buildActivity(WeighRemindActivity.class, WeighRemindActivity.newIntent(app)).setup().get();
        screen.findViewById(R.id.switchButton1).performClick();
        // the switch opens the time picker on the reminder's time; confirming keeps it and shows it
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
        assertEquals("07:00 AM", ((TextView) screen.findViewById(R.id.showTimeTv1)).getText().toString());
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The trigger must equal what LocaleUtils.nextTimeMillis gives for 07:00, the time that
        // was just shown.
        assertEquals(LocaleUtils.nextTimeMillis("07:00"), alarm.getTriggerAtMs());
        // Firing hands the alarm's intent to its receiver; idling the main looper lets that work
        // finish before notifications are read.
        alarms.fireAlarm(alarm);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification's title must be the reminder string.
        assertEquals(app.getString(R.string.SystemViewController_remind),
                Shadows.shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.title"));
    }

    /** A time picked from its row switches the reminder on without a second picker; reopened, the screen shows it on. */
    @Test
    public void aPickedReminderIsShownOnWhenTheScreenIsReopened() {
        StandIn.signIn("remind2@example.com");
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Application app = RuntimeEnvironment.getApplication();
        WeighRemindActivity screen = Robolectric.buildActivity(WeighRemindActivity.class, WeighRemindActivity.newIntent(app)).setup().get();
        // Tapping reminder 2's time row opens the picker while its switch is still off.
        screen.findViewById(R.id.onClickTwo).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The first picker child is the hour and the last is the minute. Hour 21 and minute 30 are
        // expected back as 09:30 PM.
        ViewGroup pickers = picker.findViewById(R.id.pickerContainer);
        ((NumberPicker) pickers.getChildAt(0)).setValue(21);
        ((NumberPicker) pickers.getChildAt(pickers.getChildCount() - 1)).setValue(30);
        picker.findViewById(R.id.confirmBtn).performClick();
        // The newest dialog is still the picker, now closed, so confirming opened no second one.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A second screen instance has to read the reminder from storage, so what it shows was
        // persisted rather than held by the first screen.
        WeighRemindActivity again = Robolectric.buildActivity(WeighRemindActivity.class, WeighRemindActivity.newIntent(app)).setup().get();
        assertTrue(((XSwitchButton) again.findViewById(R.id.switchButton2)).isChecked());
        assertEquals("09:30 PM", ((TextView) again.findViewById(R.id.showTimeTv2)).getText().toString());
        // Rebuilding the screen must not pop a picker for a reminder that is already on.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A reminder picked at noon shows PM beside the hour when its picker opens again. */
    @Test
    public void aNoonReminderIsPmInItsPicker() {
        StandIn.signIn("remind4@example.com");
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Application app = RuntimeEnvironment.getApplication();
        WeighRemindActivity screen = Robolectric.buildActivity(WeighRemindActivity.class, WeighRemindActivity.newIntent(app)).setup().get();
        screen.findViewById(R.id.onClickThree).performClick();
        // Only the hour is changed, to 12. In 12-hour time noon belongs to the afternoon, which
        // the reopened picker must show.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) ((ViewGroup) picker.findViewById(R.id.pickerContainer)).getChildAt(0)).setValue(12);
        picker.findViewById(R.id.confirmBtn).performClick();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); // the confirm's click guard lets go
        // Reopening the same row must build the picker from the stored time, so the label reflects
        // hour 12.
        screen.findViewById(R.id.onClickThree).performClick();
        ViewGroup pickers = ShadowDialog.getLatestDialog().findViewById(R.id.pickerContainer);
        assertEquals("PM", ((TextView) pickers.getChildAt(1)).getText().toString()); // the label after the hour
        screen.findViewById(R.id.switchButton3).performClick(); // off again: the stored reminders outlive the case
    }

    /** A time picked before exact alarms were allowed is set when the screen comes back from the system's page. */
    @Test
    public void aReminderPickedBeforeExactAlarmsAreAllowedIsSetOnReturn() {
        StandIn.signIn("remind3@example.com");
        // Exact alarms are refused, so confirming can schedule nothing yet.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<WeighRemindActivity> screen = Robolectric.buildActivity(WeighRemindActivity.class, WeighRemindActivity.newIntent(app)).setup();
        screen.get().findViewById(R.id.onClickOne).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // No alarm may be queued while the permission is missing.
        assertNull(alarms.peekNextScheduledAlarm());
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // Stopping and restarting runs onResume again, where the pending reminder is expected to
        // be scheduled now that exact alarms are allowed.
        screen.pause().stop().restart().start().resume();
        assertEquals(LocaleUtils.nextTimeMillis("07:00"), alarms.peekNextScheduledAlarm().getTriggerAtMs());
    }
}
