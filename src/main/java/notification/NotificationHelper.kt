/*
 * Posts a pushed message as a notification on the "push" channel, first creating that channel on
 * Android 8 and later if it does not exist yet. Tapping it starts LauncherActivity in a new task,
 * and the notification then cancels itself.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.tormenix.app.R
import com.tormenix.app.main.view.activity.LauncherActivity

/** Shows a pushed message in the notification bar; tapping it opens the app. */
object NotificationHelper {

    private const val CHANNEL_ID = "push"

    @JvmStatic
    fun show(context: Context, title: String?, body: String?) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val open = Intent(context, LauncherActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Every notification uses request code 0 and the same intent, so they all share one
        // PendingIntent, which FLAG_UPDATE_CURRENT updates in place. FLAG_IMMUTABLE is added only
        // from API 23, where the flag exists.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, 0, open, flags))
            .build()
        // The id is the current time in milliseconds cut to an int, so each call normally gets a
        // new id and adds a notification instead of replacing the last one.
        manager.notify(System.currentTimeMillis().toInt(), notification)
    }
}
