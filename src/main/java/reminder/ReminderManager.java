package reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.tormenix.app.other.widget.alarmreceiver.AlarmReceiver;

import java.util.Calendar;

/**
 * The daily weigh-in reminders (ids 1 to 3): each is a repeating alarm that fires AlarmReceiver,
 * which posts the reminder notification.
 */
public final class ReminderManager {
    private static ReminderManager instance;

    private final Context context;
    private final AlarmManager alarmManager;

    private ReminderManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
    }

    public static synchronized ReminderManager getInstance(Context context) {
        if (instance == null) {
            instance = new ReminderManager(context);
        }
        return instance;
    }

    private PendingIntent pendingIntent(int id) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        return PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Schedules reminder id every day at the time of day of timeSeconds (unix seconds); a time
     * already past today starts tomorrow. Replaces an earlier alarm of the same id.
     */
    public void setReminder(int id, long timeSeconds) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(timeSeconds * 1000L);
        Calendar next = Calendar.getInstance();
        next.set(Calendar.HOUR_OF_DAY, at.get(Calendar.HOUR_OF_DAY));
        next.set(Calendar.MINUTE, at.get(Calendar.MINUTE));
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        if (next.getTimeInMillis() <= System.currentTimeMillis()) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        if (alarmManager != null) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, next.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, pendingIntent(id));
        }
    }

    public void cancelReminder(int id) {
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent(id));
        }
    }
}
