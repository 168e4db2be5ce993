/*
 * Posts one reminder notification that opens the app when tapped. On Android 8 and later a channel
 * is created and the builder is tied to it, with the notification's title used as the channel's
 * name. Every call uses the same fixed notification id, so a new reminder replaces one still on
 * screen instead of adding another.
 */
package system;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.tormenix.app.R;

/**
 * Posts the app's reminder notification; tapping it opens the app.
 */
public class SystemOperator {
    private static final String CHANNEL_ID = "weigh_remind";
    private static final int NOTIFICATION_ID = 1001;

    private final Context context;

    public SystemOperator(Context context) {
        // The application context is kept so that the helper never holds on to a short-lived
        // Activity.
        this.context = context.getApplicationContext();
    }

    public void showNotification(String ticker, String title, String content) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            // A fixed request code of 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for
            // every reminder, and Android 12 and later require the mutability flag.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true);
        // Reusing NOTIFICATION_ID swaps out the earlier reminder.
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
