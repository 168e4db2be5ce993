/*
 * Badger that sends no update: incrementing only passes its arguments to checkBadgeComponent, and
 * resetting leaves everything unchanged.
 */
package badge

import android.content.Context

class DefaultBadger : BaseBadger() {
    override fun incrementBadge(
        context: Context, 
        packageName: String?, 
        className: String?, 
        count: Int
    ) {
        checkBadgeComponent(context, packageName, className, count)
    }

    override fun resetBadge(context: Context) {
        // Default implementation does nothing
    }
}
