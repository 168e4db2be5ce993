/*
 * Reports the app's badge count by broadcasting the running total together with the context's
 * package name and the launcher class name.
 */
package badge

import android.content.Context
import android.content.Intent

class BroadcastBadger : BaseBadger() {
    private val action = "android.intent.action.BADGE_COUNT_UPDATE"
    private val countKey = "badge_count"
    private val packageKey = "badge_count_package_name"
    private val classKey = "badge_count_class_name"
    private var badgeCount = 0

    override fun incrementBadge(
        context: Context, 
        packageName: String?, 
        className: String?, 
        count: Int
    ) {
        checkBadgeComponent(context, packageName, className, count)

        // Counts add up on this instance, so calls with 2 and then 3 broadcast 2 and then 5.
        badgeCount += count

        val intent = Intent(action).apply {
            putExtra(countKey, badgeCount)
            putExtra(packageKey, context.packageName)
            putExtra(classKey, getLauncherClassName(context))
        }
        context.sendBroadcast(intent)
    }

    /**
     * Zeroes the running total so that the next increment starts from its own count, and
     * broadcasts 0.
     */
    override fun resetBadge(context: Context) {
        badgeCount = 0
        val intent = Intent(action).apply {
            putExtra(countKey, 0)
            putExtra(packageKey, context.packageName)
            putExtra(classKey, getLauncherClassName(context))
        }
        context.sendBroadcast(intent)
    }
}
