/*
 * Schedules and cancels exact wake-up broadcasts to AlarmReceiver through the system AlarmManager,
 * keyed by an integer request code. One lazily created instance holds the context and the
 * AlarmManager. scheduleAlarm and cancelAlarm both build an intent for the same receiver class, so
 * a request code given to cancelAlarm refers to the pending intent that scheduleAlarm created with
 * it. On Android 12 and later, if exact alarms are not allowed, scheduling opens the system
 * permission screen and sets no alarm.
 */
package alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.tormenix.app.other.widget.alarmreceiver.AlarmReceiver;

import utils.PendingIntentFlags;

public class AlarmScheduler {
    private Context context;
    private AlarmManager alarmManager;
    private static AlarmScheduler instance;

    private AlarmScheduler(Context context) {
        this.context = context;
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * The context from the first call is kept for the life of the instance; contexts passed on
     * later calls are ignored.
     */
    public static AlarmScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new AlarmScheduler(context);
        }
        return instance;
    }

    private void requestExactAlarmPermission() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        // startActivity from a context that is not an activity requires FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void cancelAlarm(int requestCode) {
        Intent intent1 = new Intent();
        intent1.setClass(context, AlarmReceiver.class);

        alarmManager.cancel(PendingIntent.getBroadcast(context, requestCode, intent1, PendingIntentFlags.immutableFlag()));
    }

    public void scheduleAlarm(int requestCode, long timeInMillis) {
        Intent intent1 = new Intent();
        intent1.setClass(context, AlarmReceiver.class);

        // With FLAG_UPDATE_CURRENT, an existing pending intent for this request code is reused and
        // its extras are replaced rather than a second one being created.
        PendingIntent pIntent = PendingIntent.getBroadcast(context, requestCode, intent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntentFlags.immutableFlag());
        // Without exact-alarm permission, send the user to the settings screen instead
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            requestExactAlarmPermission();
            return;
        }
        // RTC_WAKEUP takes timeInMillis as wall-clock epoch milliseconds and wakes the device; the
        // AllowWhileIdle variant also fires during Doze.
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeInMillis, pIntent);
    }

}
