/*
 * Opens a user's measurement history screen at the current day, handing the date over as a
 * formatted text string.
 */
package navigation

import android.content.Context
import com.tormenix.app.history.view.NewHistoryActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DataNavigator {
    /** Opens the user's measurement history at today's date. */
    @JvmStatic
    fun openDetail(context: Context, userId: Long) {
        // Locale.US keeps the digits Western whatever the device language, so the history screen
        // receives a fixed "yyyy-MM-dd" string.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        context.startActivity(NewHistoryActivity.createIntent(context, today, userId))
    }
}
